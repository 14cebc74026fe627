/*
 * Exercises movie and show screens against the server through VodRepository: playback position
 * saved on pause, favourite toggling, the show preview's mute and delayed start, and the continue
 * watching row filtered by the adult setting. Server data is read or written with runBlocking
 * before or after the screen steps, and body() unwraps a result that must be Success. Where a
 * screen waits on time, the shadowed main looper is advanced in small steps, so players and
 * delayed previews make progress only when the test idles it.
 */
package com.zenvelio.iptv.front

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.models.vod.VodContentType
import com.zenvelio.iptv.data.repository.VodRepository
import com.zenvelio.iptv.front.newvod.movies.MovieDetailsActivity
import com.zenvelio.iptv.front.newvod.shows.ShowDetailsActivity
import com.zenvelio.iptv.front.vod.VodHomeActivity
import com.zenvelio.iptv.front.vod.movies.MoviePlayerActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Movies and shows through their screens: playing, favourites, continue watching. */
class VodScreensTest : ScreenTest() {
    /**
     * Resolved from Koin on each access, the same repository the screens use.
     */
    private val vod: VodRepository get() = koin.get()

    /**
     * The cast throws, failing the test, when the result is not a Success.
     */
    private fun <T> DataResource<T, *>.body(): T = (this as DataResource.Success).body

    @Test
    fun aMoviePlayedFromItsDetailsAndPausedLeavesItsPositionAtTheServer() {
        signIn()
        val movie = runBlocking { vod.getVodMovies(false) }.body().first()
        // The details screen gets the movie in its movie extra; tapping play starts the player
        // screen picked up below.
        Robolectric.buildActivity(MovieDetailsActivity::class.java, Intent(app, MovieDetailsActivity::class.java).putExtra("movie", movie))
            .setup().get().findViewById<View>(R.id.vod_play_item).performClick()
        val screen = Robolectric.buildActivity(MoviePlayerActivity::class.java, nextScreen()).setup()
        // The player runs on its own thread by the shadowed clock, which only moves on here.
        val position = until("five seconds played") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // Each pass moves the clock 100 ms; the block yields null until at least 5000 ms have
            // played.
            screen.get().player?.currentPosition?.takeIf { it >= 5000 }
        }
        // Pausing the player screen is what stores the position at the server.
        screen.pause()
        val watched = until("stored position") { runBlocking { vod.getWatchedVodMovieItems("false") }.body().firstOrNull() }
        // Position is in milliseconds and watchedLength in seconds: 5230 ms played is stored as 5.
        assertEquals(movie.itemId to position / 1000, watched.itemId to watched.watchedLength)
    }

    @Test
    fun aShowsFavouriteTurnsOverAtTheServerWithEachTap() {
        signIn()
        // 201 is the show id passed in the tv_show extra and expected in favourites after the
        // first tap.
        val show = Robolectric.buildActivity(ShowDetailsActivity::class.java, Intent(app, ShowDetailsActivity::class.java).putExtra("tv_show", 201))
            .setup().get()
        until("show") { shown(show.findViewById(R.id.vod_title)).takeIf { it == listOf("Harbour Lights") } }
        val button = show.findViewById<ImageView>(R.id.vod_add_to_user_list)
        // The first tap adds the show and selects the icon; the second removes it and leaves the
        // list empty.
        for ((favourites, icon) in listOf(listOf(201) to R.drawable.ic_favorite_selected, listOf<Int>() to R.drawable.ic_favorite_unselected)) {
            button.performClick()
            until("favourites $favourites") { runBlocking { vod.getAllFavorites() }.body().map { it.itemId }.takeIf { it == favourites } }
            // createdFromResId tells which drawable resource the button now shows.
            until("icon") { shadowOf(button.drawable).createdFromResId.takeIf { it == icon } }
        }
    }

    /**
     * Returns the controller, not the activity, so callers can drive the screen's lifecycle.
     */
    private fun openShow() = Robolectric.buildActivity(ShowDetailsActivity::class.java, Intent(app, ShowDetailsActivity::class.java).putExtra("tv_show", 201))
        .setup().also { screen ->
            until<Any>("show") { shown(screen.get().findViewById(R.id.vod_title)).takeIf { it == listOf("Harbour Lights") } }
        }

    @Test
    fun aShowsMutedPreviewSoundsOnTheFirstTapOfTheMuteButton() {
        signIn()
        val show = openShow().get()
        val mute = show.findViewById<View>(R.id.vod_mute_preview)
        // The preview starts 3 s after opening and shows the mute button once it is ready.
        until("preview") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            mute.takeIf { it.visibility == View.VISIBLE }
        }
        val player = show.findViewById<StyledPlayerView>(R.id.vod_preview_player_view).player!!
        // The preview starts muted at volume 0.
        assertEquals(0f, player.volume)
        mute.performClick()
        // A single tap restores full volume 1.
        assertEquals(1f, player.volume)
    }

    @Test
    fun aShowClosedWithinThreeSecondsStartsNoPreview() {
        signIn()
        val screen = openShow()
        // The screen is destroyed before the 3 s delay runs out, then the clock moves past it.
        screen.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        // No player was ever attached to the preview view.
        assertNull(screen.get().findViewById<StyledPlayerView>(R.id.vod_preview_player_view).player)
    }

    @Test
    fun continueWatchingHoldsAdultMoviesOnlyWhenAdultContentIsAllowed() {
        signIn()
        runBlocking {
            // Two movies get watched lengths at the server before the home screen opens.
            vod.updateLength(300, 101, VodContentType.MOVIES)
            vod.updateLength(600, 111, VodContentType.MOVIES)
        }
        // Builds a fresh VodHomeActivity each call, so the second call sees the changed adult
        // preference.
        fun continueWatching(): Pair<Int, List<String>> {
            val list = open(VodHomeActivity::class.java).findViewById<RecyclerView>(R.id.vod_continue_watching_list)
            val count = until("continue watching") { list.adapter!!.itemCount.takeIf { it > 0 } }
            // Returns the row's item count and the texts currently shown by its bound items.
            return count to until("first title") { shown(list).takeIf { it.isNotEmpty() } }
        }
        // With adult content not allowed, only one movie is listed.
        assertEquals(1 to listOf("The Long Summer"), continueWatching())
        prefs.adultAllowed = true
        // Allowing adult content adds the second movie, and its title is shown first.
        assertEquals(2 to listOf("After Midnight"), continueWatching())
    }
}
