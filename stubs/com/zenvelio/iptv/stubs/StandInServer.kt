// Stand-in for the app's server (the API, EPG, registration and push endpoints), which can't be
// had here. It serves on 127.0.0.1 from stand-in-data.json beside it and keeps sessions,
// favourites and watched positions in memory. SMS, billing and push are plain stand-ins.
package com.zenvelio.iptv.stubs

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors

class StandInServer {
    val gson = Gson()
    val data: JsonObject = javaClass.getResourceAsStream("stand-in-data.json")!!.reader().use {
        gson.fromJson(it, JsonObject::class.java)
    }
    /** sid to username. */
    val sessions = ConcurrentHashMap<String, String>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val routes = mutableListOf<Route>()
    // A stalled connection (such as an https request to this plain-http server) holds one thread only.
    private val executor = Executors.newCachedThreadPool()

    val url: String get() = "http://127.0.0.1:${server.address.port}/"

    init {
        server.createContext("/") { exchange -> handle(exchange) }
        server.executor = executor
        contentRoutes()
        userRoutes()
    }

    fun start(): StandInServer = apply { server.start() }

    fun stop() {
        server.stop(0)
        executor.shutdown()
    }

    /** pattern is a path such as "channels/{id}/epg"; each {name} matches one segment. */
    fun route(method: String, pattern: String, handler: (Call) -> Reply) {
        routes += Route(method, pattern.trim('/').split('/'), handler)
    }

    /** A new session for username; any session it had before ends. */
    fun newSession(username: String): String {
        sessions.values.removeIf { it == username }
        return UUID.randomUUID().toString().also { sessions[it] = username }
    }

    fun user(username: String): JsonObject? =
        data.getAsJsonArray("users").map { it.asJsonObject }.firstOrNull { it["username"].asString == username }

    private fun handle(exchange: HttpExchange) {
        val segments = exchange.requestURI.path.trim('/').split('/')
        val reply = try {
            val match = routes.firstNotNullOfOrNull { route -> route.match(exchange.requestMethod, segments)?.let { route to it } }
            if (match == null) Reply.error(404, "Not found") else match.first.handler(Call(this, exchange, match.second))
        } catch (unauthorized: Unauthorized) {
            Reply.error(401, "Session expired")
        } catch (exception: RuntimeException) {
            Reply.error(400, exception.message ?: "Bad request")
        }
        val bytes = (if (reply.contentType == null) gson.toJson(reply.body) else reply.body.toString()).toByteArray()
        exchange.responseHeaders.add("Content-Type", reply.contentType ?: "application/json")
        exchange.sendResponseHeaders(reply.status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private class Route(val method: String, val pattern: List<String>, val handler: (Call) -> Reply) {
        fun match(requestMethod: String, segments: List<String>): Map<String, String>? {
            if (requestMethod != method || segments.size != pattern.size) return null
            val parameters = mutableMapOf<String, String>()
            for ((part, segment) in pattern.zip(segments)) {
                if (part.startsWith("{")) parameters[part.trim('{', '}')] = URLDecoder.decode(segment, "UTF-8")
                else if (part != segment) return null
            }
            return parameters
        }
    }

    class Unauthorized : RuntimeException()

    class Reply(val status: Int, val body: Any?, val contentType: String? = null) {
        companion object {
            fun ok(body: Any?) = Reply(200, body)
            /** A body sent as it is, such as a playlist or a text segment. */
            fun text(body: String, contentType: String) = Reply(200, body, contentType)
            /** The body the app reads as ResourceError. */
            fun error(status: Int, message: String, messageCode: Int? = null) =
                Reply(status, mapOf("message" to message, "messageCode" to messageCode))
        }
    }

    class Call(val server: StandInServer, private val exchange: HttpExchange, val path: Map<String, String>) {
        val query: Map<String, String> = parameters(exchange.requestURI.rawQuery)
        val body: String = exchange.requestBody.readBytes().decodeToString()
        /** A form body's fields, or a JSON body's top-level fields. */
        val fields: Map<String, String> by lazy {
            if (body.trimStart().startsWith("{")) {
                json.asJsonObject.entrySet()
                    .associate { (key, value) -> key to (if (value.isJsonNull) "" else if (value.isJsonPrimitive) value.asString else value.toString()) }
            } else parameters(body)
        }
        val json: JsonElement by lazy { server.gson.fromJson(body, JsonElement::class.java) }

        fun header(name: String): String? = exchange.requestHeaders.getFirst(name)

        /** The signed-in user of the session cookie, if the session is live. */
        val username: String?
            get() = header("Cookie")?.split(';')?.map { it.trim().substringAfter('=') }
                ?.firstNotNullOfOrNull { server.sessions[it] }

        fun requireUser(): String = username ?: throw Unauthorized()

        fun int(name: String): Int = (path[name] ?: query[name] ?: fields[name])!!.toInt()

        private fun parameters(raw: String?): Map<String, String> =
            raw.orEmpty().split('&').filter { it.contains('=') }.associate {
                URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
            }
    }
}
