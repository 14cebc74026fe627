// The content part of the stand-in for the app's server: live TV channels, EPG, play URLs and the
// streams at them, radio and the video club, from stand-in-data.json, with each user's favourites
// and watched positions kept in memory.
package com.zenvelio.iptv.stubs

import com.google.gson.JsonObject
import com.zenvelio.iptv.stubs.StandInServer.Reply
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 * Registers the content routes on the server and answers them from the JSON data's arrays, with
 * channel, programme, radio and VOD lists built once when this runs and per-user favourites and
 * watched positions kept in maps keyed by the username that requireUser takes from the session
 * cookie. Programme ids are handed out in order across every schedule and its days, so they change
 * with the data file and with the date the server starts. The play routes return URLs back into
 * this server's live/ and vod/ routes, which need no session and are answered by stream with a
 * playlist or one WebVTT segment. Unknown ids give 404 replies, and adult content is left out
 * unless the query has adult=true.
 */
fun StandInServer.contentRoutes() {
    val cet = ZoneId.of("CET")
    /** Per user: "channel:<id>", "radio:<name>", "MOVIES:<id>" and "TV_SHOWS:<id>". */
    val favorites = ConcurrentHashMap<String, MutableSet<String>>()
    /** Per user: movie id to the seconds watched, the latest last. */
    val watched = ConcurrentHashMap<String, LinkedHashMap<Int, Long>>()
    /** Per user: episode id to the seconds watched. */
    val watchedEpisodes = ConcurrentHashMap<String, MutableMap<Int, Long>>()
    fun favoritesOf(user: String) = favorites.getOrPut(user) { Collections.synchronizedSet(linkedSetOf()) }
    fun array(name: String) = data.getAsJsonArray(name).map { it.asJsonObject }
    fun StandInServer.Call.adult() = query["adult"] == "true"

    val groups = array("channelGroups")
    val channels = groups.flatMap { group -> group.getAsJsonArray("channels").map { it.asJsonObject to group } }
    fun channelOf(id: Int) = channels.firstOrNull { it.first["id"].asInt == id }
    fun channelJson(user: String, channel: JsonObject, group: JsonObject) = channel.deepCopy().apply {
        val id = channel["id"].asInt
        addProperty("iconUrl", "${url}images/channels/$id.png")
        addProperty("iconUrlDark", "${url}images/channels/${id}_dark.png")
        addProperty("favorite", "channel:$id" in favoritesOf(user))
        addProperty("groupId", group["id"].asInt)
    }
    fun channelGroups(user: String, adult: Boolean) = groups.filter { adult || it["typeVodContent"].asString != "ADULT" }.map { group ->
        mapOf(
            "id" to group["id"], "name" to group["name"], "typeVodContent" to group["typeVodContent"],
            "channels" to group.getAsJsonArray("channels").map { channelJson(user, it.asJsonObject, group) }
        )
    }

    // The schedules repeat on each of their days, counted from today (CET) as the server starts;
    // a programme runs until the next one starts, the last until midnight.
    val today = LocalDate.now(cet)
    var nextProgrammeId = 1
    val programmes = array("epg").flatMap { schedule ->
        val channelId = schedule["channelId"].asInt
        val entries = schedule.getAsJsonArray("programmes").map { it.asJsonObject }
        schedule.getAsJsonArray("days").flatMap { dayOffset ->
            val day = today.plusDays(dayOffset.asLong)
            entries.mapIndexed { index, entry ->
                val start = day.atTime(LocalTime.parse(entry["start"].asString)).atZone(cet)
                val stop = entries.getOrNull(index + 1)?.let { day.atTime(LocalTime.parse(it["start"].asString)).atZone(cet) }
                    ?: day.plusDays(1).atStartOfDay(cet)
                val id = nextProgrammeId++
                Triple(channelId, day, mapOf(
                    "id" to id, "contentId" to id, "title" to entry["title"].asString, "desc" to entry["desc"].asString,
                    "image" to "${url}images/epg/$id.jpg", "channelName" to channelOf(channelId)!!.first["name"].asString,
                    "start" to DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(start),
                    "stop" to DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(stop)
                ))
            }
        }
    }

    route("GET", "channels/groups") { call -> Reply.ok(channelGroups(call.requireUser(), call.adult())) }
    route("POST", "channels/{id}/favorite") { call ->
        val user = call.requireUser()
        val id = call.int("id")
        channelOf(id) ?: return@route Reply.error(404, "No such channel")
        if (call.fields["favorite"] == "true") favoritesOf(user) += "channel:$id" else favoritesOf(user) -= "channel:$id"
        Reply.ok(channelGroups(user, call.adult()))
    }
    // offset is seconds behind live; the channel's archive reaches maxDelay seconds back.
    route("GET", "channels/{id}/play") { call ->
        call.requireUser()
        val id = call.int("id")
        val channel = channelOf(id)?.first ?: return@route Reply.error(404, "No such channel")
        val offset = call.query["offset"]?.toLong() ?: 0
        if (offset > channel["maxDelay"].asLong) {
            return@route Reply.ok(mapOf(
                "error" to mapOf("message" to "That time is no longer in the archive"),
                "playUrlResponse" to mapOf("streamUrl" to ""), "secondsToRequest" to 0
            ))
        }
        Reply.ok(mapOf(
            "playUrlResponse" to mapOf("streamUrl" to "${url}live/$id/index.m3u8?offset=$offset"), "secondsToRequest" to offset
        ))
    }
    // The live stream: its segments are numbered from the epoch; the playlist holds the last minute
    // up to offset seconds behind now.
    route("GET", "live/{id}/{file}") { call ->
        val channel = channelOf(call.int("id"))?.first ?: return@route Reply.error(404, "No such channel")
        val end = (Instant.now().epochSecond - (call.query["offset"]?.toLong() ?: 0)) / SEGMENT_SECONDS * SEGMENT_SECONDS
        stream(call.path["file"]!!, "index", end / SEGMENT_SECONDS - 6, end, false, channel["name"].asString)
    }
    route("GET", "epg/channels/{id}") { call ->
        call.requireUser()
        val id = call.int("id")
        channelOf(id) ?: return@route Reply.error(404, "No such channel")
        val from = LocalDate.parse(call.query["from"])
        val to = LocalDate.parse(call.query["to"])
        Reply.ok(programmes.filter { (channelId, day) -> channelId == id && day in from..to }.map { it.third })
    }

    // The user's favourite stations come first, as a group of their own, when there are any.
    val radioGroups = array("radioGroups")
    val radios = radioGroups.flatMap { group -> group.getAsJsonArray("radios").map { it.asJsonObject } }
    fun radioItem(user: String, radio: JsonObject) = mapOf("radio" to mapOf(
        "name" to radio["name"].asString, "radioUrl" to "${url}radio/${radio["stream"].asString}.mp3",
        "favorite" to ("radio:${radio["name"].asString}" in favoritesOf(user))
    ))
    fun radioGroupsOf(user: String): List<Map<String, Any>> {
        val all = radioGroups.map { group ->
            mapOf("id" to group["id"].asInt, "name" to group["name"].asString,
                "radios" to group.getAsJsonArray("radios").map { radioItem(user, it.asJsonObject) })
        }
        val favorite = radios.filter { "radio:${it["name"].asString}" in favoritesOf(user) }
        return if (favorite.isEmpty()) all else listOf(mapOf("id" to 0, "name" to "Favorites", "radios" to favorite.map { radioItem(user, it) })) + all
    }
    route("GET", "radios") { call -> Reply.ok(radioGroupsOf(call.requireUser())) }
    route("POST", "radios/favorite") { call ->
        val user = call.requireUser()
        val name = call.fields["name"]
        radios.firstOrNull { it["name"].asString == name } ?: return@route Reply.error(404, "No such station")
        if (!favoritesOf(user).add("radio:$name")) favoritesOf(user) -= "radio:$name"
        Reply.ok(radioGroupsOf(user))
    }

    val movies = array("movies")
    val shows = array("shows")
    val seasons = shows.flatMap { show -> show.getAsJsonArray("seasons").map { it.asJsonObject } }
    val episodes = seasons.flatMap { season -> season.getAsJsonArray("episodes").map { it.asJsonObject to season } }
    fun isAdult(movie: JsonObject) = movie["category"].asString == "ADULT"
    fun vodItem(user: String, item: JsonObject, type: String): Map<String, Any?> {
        val id = (item["itemId"] ?: item["showId"]).asInt
        return mapOf(
            "itemId" to id, "title" to item["title"], "description" to item["description"],
            "smallPosterUrl" to "${url}images/vod/${id}_small.jpg", "posterUrl" to "${url}images/vod/$id.jpg",
            "trailerUrl" to "${url}vod/$id/trailer.m3u8", "videoPreviewUrl" to "${url}vod/$id/preview.m3u8",
            "director" to item["director"], "castMembers" to item["castMembers"], "rating" to item["rating"],
            "length" to item["length"], "ageRating" to item["ageRating"],
            "isFavorite" to ("$type:$id" in favoritesOf(user)), "vodContentType" to type,
            "watchedLength" to (if (type == "MOVIES") watched[user]?.get(id) else null)
        )
    }
    fun movieItem(user: String, movie: JsonObject) = vodItem(user, movie, "MOVIES")
    fun showItem(user: String, show: JsonObject) = vodItem(user, show, "TV_SHOWS")
    fun episodeJson(user: String, episode: JsonObject, season: JsonObject) = mapOf(
        "episodeId" to episode["episodeId"].asInt, "seasonNumber" to season["seasonNumber"].asInt,
        "episodeNumber" to episode["episodeNumber"].asInt,
        "watchedLength" to watchedEpisodes[user]?.get(episode["episodeId"].asInt)
    )
    fun seasonJson(user: String, season: JsonObject) = mapOf(
        "seasonId" to season["seasonId"].asInt, "seasonNumber" to season["seasonNumber"].asInt,
        "tvShowEpisodes" to season.getAsJsonArray("episodes").map { episodeJson(user, it.asJsonObject, season) }
    )
    fun showOf(id: Int) = shows.firstOrNull { it["showId"].asInt == id }
    fun itemOf(type: String?, id: Int) =
        if (type == "TV_SHOWS") showOf(id) else movies.firstOrNull { it["itemId"].asInt == id }

    route("GET", "vod") { call ->
        val user = call.requireUser()
        Reply.ok(mapOf(
            "groups" to array("vodGroups").filter { call.adult() || it["vodGroupContentType"].asString != "ADULT" },
            "movies" to movies.filter { call.adult() || !isAdult(it) }
                .map { mapOf("vodGroupCategory" to it["category"], "vodItem" to movieItem(user, it)) },
            "shows" to shows.map { mapOf("vodItem" to showItem(user, it)) }
        ))
    }
    route("GET", "vod/groups/{category}") { call ->
        val user = call.requireUser()
        val category = call.path["category"]
        array("vodGroups").firstOrNull { it["vodGroupCategory"].asString == category }
            ?: return@route Reply.error(404, "No such group")
        if (category == "DOMESTIC_SHOWS") return@route Reply.ok(shows.map { showItem(user, it) })
        Reply.ok(movies.filter { it["category"].asString == category && (call.adult() || !isAdult(it)) }.map { movieItem(user, it) })
    }
    route("GET", "vod/movies") { call ->
        val user = call.requireUser()
        Reply.ok(movies.filter { call.adult() || !isAdult(it) }.map { movieItem(user, it) })
    }
    route("GET", "vod/shows/{id}") { call ->
        val user = call.requireUser()
        val show = showOf(call.int("id")) ?: return@route Reply.error(404, "No such show")
        val item = showItem(user, show)
        Reply.ok(mapOf(
            "showId" to show["showId"], "title" to show["title"], "description" to show["description"],
            "smallPosterUrl" to item["smallPosterUrl"], "posterUrl" to item["posterUrl"], "director" to show["director"],
            "castMembers" to show["castMembers"], "rating" to show["rating"], "ageRating" to show["ageRating"],
            "seasonsCount" to show.getAsJsonArray("seasons").size(),
            "tvShowSeasons" to show.getAsJsonArray("seasons").map { seasonJson(user, it.asJsonObject) },
            "vodItem" to item, "favorite" to item["isFavorite"], "vodContentType" to "TV_SHOWS"
        ))
    }
    route("GET", "vod/shows/{id}/seasons") { call ->
        val user = call.requireUser()
        val show = showOf(call.int("id")) ?: return@route Reply.error(404, "No such show")
        Reply.ok(show.getAsJsonArray("seasons").map { seasonJson(user, it.asJsonObject) })
    }
    route("GET", "vod/seasons/{id}") { call ->
        val user = call.requireUser()
        val id = call.int("id")
        val season = seasons.firstOrNull { it["seasonId"].asInt == id && it["seasonNumber"].asString == call.query["seasonNumber"] }
            ?: return@route Reply.error(404, "No such season")
        Reply.ok(seasonJson(user, season))
    }
    route("POST", "vod/episodes/{id}") { call ->
        val user = call.requireUser()
        val id = call.int("id")
        val (episode, season) = episodes.firstOrNull { it.first["episodeId"].asInt == id } ?: return@route Reply.error(404, "No such episode")
        Reply.ok(episodeJson(user, episode, season))
    }
    route("GET", "vod/watched") { call ->
        val user = call.requireUser()
        val positions = watched[user].orEmpty().entries.filter { it.value > 0 }.reversed()
        Reply.ok(positions.mapNotNull { (id, _) -> movies.firstOrNull { it["itemId"].asInt == id } }
            .filter { call.adult() || !isAdult(it) }.map { movieItem(user, it) })
    }
    route("POST", "vod/watched/{type}/{id}") { call ->
        val user = call.requireUser()
        val type = call.path["type"]
        val id = call.int("id")
        val length = call.fields["length"]!!.toLong()
        // Only movies are listed as watched; for a show the id is an episode's, whose position
        // comes back with the episode.
        if (type == "TV_SHOWS") {
            val (_, season) = episodes.firstOrNull { it.first["episodeId"].asInt == id } ?: return@route Reply.error(404, "No such episode")
            watchedEpisodes.getOrPut(user) { ConcurrentHashMap() }[id] = length
            val show = shows.first { show -> show.getAsJsonArray("seasons").any { it == season } }
            return@route Reply.ok(showItem(user, show))
        }
        val item = itemOf(type, id) ?: return@route Reply.error(404, "No such item")
        synchronized(watched) {
            watched.getOrPut(user) { linkedMapOf() }.apply { remove(id); put(id, length) }
        }
        Reply.ok(vodItem(user, item, type!!))
    }
    route("POST", "vod/favorites/{type}/{id}") { call ->
        val user = call.requireUser()
        val type = call.path["type"]!!
        val id = call.int("id")
        val item = itemOf(type, id) ?: return@route Reply.error(404, "No such item")
        if (call.fields["favorite"] == "true") favoritesOf(user) += "$type:$id" else favoritesOf(user) -= "$type:$id"
        Reply.ok(vodItem(user, item, type))
    }
    route("GET", "vod/favorites") { call ->
        val user = call.requireUser()
        Reply.ok(favoritesOf(user).toList().map { it.split(':') }.filter { (type) -> type == "MOVIES" || type == "TV_SHOWS" }
            .mapNotNull { (type, id) -> itemOf(type, id.toInt())?.let { vodItem(user, it, type) } })
    }
    // id is a movie's itemId or an episode's episodeId.
    route("GET", "vod/play/{id}") { call ->
        call.requireUser()
        val id = call.int("id")
        movies.firstOrNull { it["itemId"].asInt == id } ?: episodes.firstOrNull { it.first["episodeId"].asInt == id }
            ?: return@route Reply.error(404, "No such movie or episode")
        Reply.ok(mapOf("forCast" to (call.query["forCast"] == "true"), "currentUrl" to "${url}vod/$id/index.m3u8"))
    }
    // The stream at a play URL (index) lasts the movie's or episode's length in minutes; a
    // trailer or preview of a movie or show lasts PREVIEW_SECONDS.
    route("GET", "vod/{id}/{file}") { call ->
        val id = call.int("id")
        val file = call.path["file"]!!
        val name = file.substringBefore('.').substringBefore('-')
        val item = when (name) {
            "index" -> itemOf("MOVIES", id) ?: episodes.firstOrNull { it.first["episodeId"].asInt == id }?.first
            "trailer", "preview" -> itemOf("MOVIES", id) ?: showOf(id)
            else -> null
        } ?: return@route Reply.error(404, "No such stream")
        val seconds = if (name == "index") item["length"].asLong * 60 else PREVIEW_SECONDS
        stream(file, name, 0, seconds, true, item["title"]?.asString ?: "Episode ${item["episodeNumber"]}")
    }
}

private const val SEGMENT_SECONDS = 10L
private const val PREVIEW_SECONDS = 60L

/**
 * An HLS stream of WebVTT text segments ("name-<n>.vtt", segment n from n * SEGMENT_SECONDS, one
 * cue of text each) up to end seconds: file is its playlist ("name.m3u8", from segment first; a
 * VOD one when ended) or one of its segments.
 */
private fun stream(file: String, name: String, first: Long, end: Long, ended: Boolean, text: String): Reply {
    if (file == "$name.m3u8") return Reply.text(buildString {
        append("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:$SEGMENT_SECONDS\n#EXT-X-MEDIA-SEQUENCE:$first\n")
        if (ended) append("#EXT-X-PLAYLIST-TYPE:VOD\n")
        for (start in first * SEGMENT_SECONDS until end step SEGMENT_SECONDS) {
            append("#EXTINF:${minOf(SEGMENT_SECONDS, end - start)}.0,\n$name-${start / SEGMENT_SECONDS}.vtt\n")
        }
        if (ended) append("#EXT-X-ENDLIST\n")
    }, "application/vnd.apple.mpegurl")
    val start = file.removePrefix("$name-").removeSuffix(".vtt").toLongOrNull()?.times(SEGMENT_SECONDS)
    if (start == null || !file.endsWith(".vtt") || start !in 0 until end) return Reply.error(404, "No such segment")
    fun time(seconds: Long) = "%02d:%02d:%02d.000".format(seconds / 3600, seconds / 60 % 60, seconds % 60)
    return Reply.text("WEBVTT\n\n${time(start)} --> ${time(minOf(start + SEGMENT_SECONDS, end))}\n$text\n", "text/vtt")
}
