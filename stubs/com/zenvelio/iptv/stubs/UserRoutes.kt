// Stand-in for the server's login, account, sign-up, SMS code, billing and push calls (the app's
// UserApi, RegistrationApi and PushApi). Logins, sessions, sign-up, password change and promo
// codes do the real work on stand-in-data.json. SMS, billing and push are plain stand-ins: a code
// "sent by SMS" is one made here and kept in sentCodes; billing answers unpaid (no package active,
// activation refused) unless a test calls setPackagePaid; push tokens are kept in pushTokens.
package com.zenvelio.iptv.stubs

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.zenvelio.iptv.stubs.StandInServer.Reply
import java.time.LocalDate
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import kotlin.random.Random

/** What the user routes of one server keep in memory. */
private class UserState {
    val sentCodes = ConcurrentHashMap<String, String>()
    val pushTokens: MutableSet<String> = ConcurrentHashMap.newKeySet()
    val usedPromoCodes: MutableSet<String> = ConcurrentHashMap.newKeySet()
    val supportCallsAccepted: MutableSet<String> = ConcurrentHashMap.newKeySet()
    /** username to the ids of the packages paid, and of those active with the day each expires. */
    val paidPackages = ConcurrentHashMap<String, MutableSet<Int>>()
    val activePackages = ConcurrentHashMap<String, MutableMap<Int, LocalDate>>()

    fun sendCode(phone: String): String = "%06d".format(Random.nextInt(1_000_000)).also { sentCodes[phone] = it }
    fun paid(username: String): MutableSet<Int> = paidPackages.getOrPut(username) { ConcurrentHashMap.newKeySet() }
    fun active(username: String): MutableMap<Int, LocalDate> = activePackages.getOrPut(username) { ConcurrentHashMap() }
}

private val states: MutableMap<StandInServer, UserState> = Collections.synchronizedMap(WeakHashMap())
private val StandInServer.state: UserState get() = states.getOrPut(this) { UserState() }

/** phone to the last code sent to it by SMS. */
val StandInServer.sentCodes: Map<String, String> get() = state.sentCodes

val StandInServer.pushTokens: Set<String> get() = state.pushTokens

val StandInServer.usedPromoCodes: Set<String> get() = state.usedPromoCodes

/** usernames of those who accepted support calls. */
val StandInServer.supportCallsAccepted: Set<String> get() = state.supportCallsAccepted

/** For tests only: the user has paid for the package, so billing lets it be activated. */
fun StandInServer.setPackagePaid(username: String, packageId: Int) {
    state.paid(username) += packageId
}

private const val SID_NAME = "sid"

fun StandInServer.userRoutes() {
    val state = this.state

    fun auth(sid: String, user: JsonObject, notice: Map<String, Any>?) = mapOf(
        "sid" to sid,
        "sidName" to SID_NAME,
        // A user without a package in the data has one that expired at the epoch.
        "account" to mapOf("packageExpire" to (user["packageExpire"]?.asLong ?: 0), "partnerId" to user["partnerId"]?.asInt),
        "error" to notice,
    )

    fun addUser(phone: String, password: String) = data.getAsJsonArray("users").add(JsonObject().apply {
        addProperty("username", phone)
        addProperty("password", password)
    })

    fun billing(messageCode: Int, success: Boolean) = Reply.ok(mapOf("messageCode" to messageCode, "success" to success))

    fun packageOf(id: Int) = data.getAsJsonArray("packages").map { it.asJsonObject }.first { it["id"].asInt == id }

    // An activated package runs for its duration in days from today.
    fun activate(username: String, packageId: Int) {
        state.active(username)[packageId] = LocalDate.now().plusDays(packageOf(packageId)["duration"].asLong)
    }

    fun signUpMessage(status: Int, message: String, username: String? = null) =
        Reply(status, mapOf("msg" to mapOf("en" to message), "username" to username))

    route("POST", "login") { call ->
        val username = call.fields["username"].orEmpty()
        // Empty credentials resume the session the device still holds, when it is live.
        val resumed = call.fields["sid"]?.takeIf { username.isEmpty() }?.let { sid -> sessions[sid]?.let { sid to it } }
        if (resumed != null) return@route Reply.ok(auth(resumed.first, user(resumed.second)!!, null))
        val user = user(username)
        val password = call.fields["password"]
        // The code last sent by SMS to a phone is also its password (the operators' SMS login).
        if (user == null || (password != user["password"].asString && password != state.sentCodes[username])) {
            return@route Reply.ok(mapOf("error" to mapOf("messageCode" to 1, "message" to "Incorrect username or password")))
        }
        val elsewhere = username in sessions.values
        val sid = newSession(username)
        Reply.ok(auth(sid, user, if (elsewhere) mapOf("messageCode" to 2, "message" to "You were logged out on your other device") else null))
    }
    route("POST", "logout") { call ->
        val username = call.requireUser()
        sessions.values.removeIf { it == username }
        Reply.ok(null)
    }

    route("GET", "account/info") { call ->
        val username = call.requireUser()
        val countries = data.getAsJsonArray("countries").map { it.asJsonObject }.map {
            mapOf("icon" to it["icon"]?.asString, "name" to it["name"].asString, "numbersList" to it["supportNumbers"])
        }
        val packages = state.active(username).map { (id, expire) ->
            packageOf(id).let { mapOf("name" to it["name"].asString, "price" to it["price"].asString, "expire" to expire.toString()) }
        }
        Reply.ok(mapOf("email" to user(username)!!["email"]?.asString, "login" to username, "countries" to countries, "packages" to packages))
    }
    route("GET", "account/self-care") { call ->
        // The data file names the page by path on this server.
        Reply.ok(mapOf("selfCareUrl" to (user(call.requireUser())!!["selfCareUrl"]?.let { url + it.asString } ?: "")))
    }
    route("POST", "account/support-call") { call ->
        state.supportCallsAccepted += call.requireUser()
        Reply.ok(null)
    }
    route("GET", "adverts") { call ->
        call.requireUser()
        // The data file names images and links by path on this server.
        val rows = data.getAsJsonArray("adverts").map { row ->
            mapOf("adverts" to row.asJsonObject.getAsJsonArray("adverts").map { advert ->
                advert.asJsonObject.entrySet().associate { (key, value) ->
                    key to (if (key == "imageUrl" || key == "url") url + value.asString else value.asString)
                }
            })
        }
        Reply.ok(mapOf("rows" to rows))
    }
    route("POST", "promo-code") { call ->
        call.requireUser()
        val code = call.fields["code"].orEmpty()
        // Each code of the data file is accepted once, for whoever gives it first.
        if (data.getAsJsonArray("promoCodes").none { it.asString == code } || !state.usedPromoCodes.add(code)) {
            return@route Reply.error(400, "This promo code is not valid")
        }
        Reply.ok(mapOf("error" to mapOf("message" to "Promo code accepted", "serverErrorCode" to "4")))
    }

    route("POST", "password/change") { call ->
        val phone = call.fields["phone"].orEmpty()
        val user = user(phone)
        val outcome = when {
            user == null -> "CHANGE_PASSWORD_UNSUCCESS_INVALID_USER_ID"
            call.fields["code"].let { it == null || it != state.sentCodes[phone] } -> "CHANGE_PASSWORD_INVALID_OTP"
            else -> {
                user.addProperty("password", call.fields.getValue("newPassword"))
                state.sentCodes.remove(phone)
                "CHANGE_PASSWORD_SUCCESS"
            }
        }
        // success tells that the request was handled; response tells the outcome.
        Reply.ok(mapOf("success" to true, "response" to outcome))
    }
    route("POST", "otp/request") { call ->
        state.sendCode(call.fields.getValue("phone"))
        billing(30, true)
    }
    route("POST", "otp/confirm") { call ->
        val sent = state.sentCodes[call.fields.getValue("phone")]
        if (sent != null && sent == call.fields["code"]) billing(35, true) else billing(33, false)
    }

    route("GET", "billing/packages") { call ->
        call.requireUser()
        Reply.ok(data["packages"])
    }
    route("POST", "billing/prepaid/activate") { call ->
        val username = call.requireUser()
        val packageId = call.int("packageId")
        // 44 activated; 39 not enough credit.
        if (packageId in state.paid(username)) billing(44, true).also { activate(username, packageId) } else billing(39, false)
    }
    route("GET", "billing/postpaid/accounts") { call ->
        Reply.ok(user(call.requireUser())!!["billingAccounts"] ?: JsonArray())
    }
    route("POST", "billing/postpaid/activate") { call ->
        val username = call.requireUser()
        val packageId = call.int("packageId")
        // 44 activated; 52 not enough credit on the postpaid account.
        if (packageId in state.paid(username)) billing(44, true).also { activate(username, packageId) } else billing(52, false)
    }
    for (kind in listOf("prepaid", "postpaid")) {
        route("POST", "billing/$kind/deactivate") { call ->
            // 47 deactivated; 48 no such package active.
            if (state.active(call.requireUser()).remove(call.int("packageId")) != null) billing(47, true) else billing(48, false)
        }
    }

    route("GET", "reg/countries") { Reply.ok(data["countries"]) }
    route("POST", "reg/signup") { call ->
        val phone = call.fields.getValue("phone")
        if (user(phone) != null) return@route signUpMessage(409, "This number is already registered")
        state.sendCode(phone)
        signUpMessage(200, "An SMS code was sent to $phone")
    }
    route("POST", "reg/signup/verify") { call ->
        val phone = call.fields["phone"].orEmpty()
        when {
            user(phone) != null -> signUpMessage(409, "This number is already registered")
            state.sentCodes[phone] == null || state.sentCodes[phone] != call.fields["code"] -> signUpMessage(400, "The SMS code is not valid")
            else -> {
                addUser(phone, call.fields["password"].orEmpty())
                state.sentCodes.remove(phone)
                signUpMessage(200, "Registration complete", phone)
            }
        }
    }
    route("POST", "reg/signup/top-channel") { call ->
        val phone = call.fields.getValue("phone")
        val message = if (user(phone) != null) "ALREADY_REGISTERED" else "OTP_SENT".also { state.sendCode(phone) }
        Reply.ok(mapOf("message" to message))
    }
    route("POST", "reg/signup/top-channel/verify") { call ->
        val phone = call.fields["phone"].orEmpty()
        val message = when {
            user(phone) != null -> "ALREADY_REGISTERED"
            state.sentCodes[phone] == null || state.sentCodes[phone] != call.fields["code"] -> "INVALID_SMS_CODE"
            else -> "REGISTRATION_SUCCESS".also {
                addUser(phone, call.fields["password"].orEmpty())
                state.sentCodes.remove(phone)
            }
        }
        Reply.ok(mapOf("message" to message))
    }

    route("POST", "push/tokens") { call ->
        val token = call.fields.getValue("token")
        state.pushTokens -= call.fields["oldToken"].orEmpty()
        state.pushTokens += token
        Reply.ok(token)
    }
    route("DELETE", "push/tokens/{token}") { call ->
        state.pushTokens -= call.path.getValue("token")
        Reply.ok(null)
    }
}
