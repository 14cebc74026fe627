/*
 * Reads and writes the app's settings and login session as typed properties over one private
 * SharedPreferences file. Every getter falls back to a default when its key is absent: an empty
 * string, false, 0, or the value named in the getter. Every setter commits with apply(), which
 * changes the in-memory copy at once and writes to disk in the background, so a read right after a
 * set sees the new value. setCredentials and setSid write the session keys together, and
 * resetCredentials clears them together.
 */
package com.zenvelio.iptv.data

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's stored settings and session, in one SharedPreferences file.
 */
class Prefs(context: Context) {
    /**
     * MODE_PRIVATE keeps the file readable only by this app, and every Prefs opened on the same
     * name reads and writes the same data.
     */
    private val preferences: SharedPreferences =
        context.getSharedPreferences("prefs", Context.MODE_PRIVATE)

    /**
     * If a key holds a value of another type, the getter throws ClassCastException instead of
     * returning the default.
     */
    private fun string(key: String, default: String = "") = preferences.getString(key, default) ?: default
    /**
     * A null value makes SharedPreferences remove the key, so the getter then returns the default.
     */
    private fun putString(key: String, value: String?) = preferences.edit().putString(key, value).apply()
    private fun boolean(key: String, default: Boolean = false) = preferences.getBoolean(key, default)
    private fun putBoolean(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()
    private fun int(key: String, default: Int = 0) = preferences.getInt(key, default)
    private fun putInt(key: String, value: Int) = preferences.edit().putInt(key, value).apply()

    var username: String
        get() = string(USERNAME)
        set(value) = putString(USERNAME, value)
    var userPassword: String
        get() = string(PASSWORD)
        set(value) = putString(PASSWORD, value)
    var sid: String
        get() = string(SID)
        set(value) = putString(SID, value)
    var sidName: String
        get() = string(SID_NAME)
        set(value) = putString(SID_NAME, value)
    /** "en", "de", or language and country such as "sr_RS"; English when unset. */
    var locale: String
        get() = string(LOCALE, "en")
        set(value) = putString(LOCALE, value)
    /** The language part of the locale, as the server takes it. */
    val localeForRequest: String
        get() = locale.substringBefore('_')
    var pushToken: String
        get() = string(PUSH_TOKEN)
        set(value) = putString(PUSH_TOKEN, value)
    var promoCodeOnRegister: String
        get() = string(PROMO_CODE_ON_REGISTER)
        set(value) = putString(PROMO_CODE_ON_REGISTER, value)
    /**
     * Prefs has no setter for this key, so it reads as an empty string until something writes it.
     */
    val userLastNick: String
        get() = string(USER_LAST_NICK)
    /** Reading it records the time of this login. */
    val lastLogin: Long
        get() = System.currentTimeMillis().also { preferences.edit().putLong(LAST_LOGIN, it).apply() }

    /**
     * resetCredentials reads this to decide whether the username survives the end of a session.
     */
    var rememberMe: Boolean
        get() = boolean(REMEMBER_ME)
        set(value) = putBoolean(REMEMBER_ME, value)
    var isMuted: Boolean
        get() = boolean(MUTED)
        set(value) = putBoolean(MUTED, value)
    var isEpgMode: Boolean
        get() = boolean(EPG_MODE)
        set(value) = putBoolean(EPG_MODE, value)
    var startedFromNotification: Boolean
        get() = boolean(STARTED_FROM_NOTIFICATION)
        set(value) = putBoolean(STARTED_FROM_NOTIFICATION, value)
    var notificationsEnabled: Boolean
        get() = boolean(NOTIFICATIONS_ENABLED)
        set(value) = putBoolean(NOTIFICATIONS_ENABLED, value)
    var askedNotifications: Boolean
        get() = boolean(ASKED_NOTIFICATIONS)
        set(value) = putBoolean(ASKED_NOTIFICATIONS, value)
    var adultAllowed: Boolean
        get() = boolean(ADULT_ALLOWED)
        set(value) = putBoolean(ADULT_ALLOWED, value)
    var postpaid: Boolean
        get() = boolean(POSTPAID)
        set(value) = putBoolean(POSTPAID, value)
    /**
     * Stored under the key code_required.
     */
    var codeRequested: Boolean
        get() = boolean(CODE_REQUIRED)
        set(value) = putBoolean(CODE_REQUIRED, value)
    var acceptSupportContact: Boolean
        get() = boolean(ACCEPT_SUPPORT_CONTACT)
        set(value) = putBoolean(ACCEPT_SUPPORT_CONTACT, value)
    var returnedFromAction: Boolean
        get() = boolean(RETURNED_FROM_ACTION)
        set(value) = putBoolean(RETURNED_FROM_ACTION, value)
    var isSetupCompleted: Boolean
        get() = boolean(SETUP_COMPLETED)
        set(value) = putBoolean(SETUP_COMPLETED, value)
    var areTermsAccepted: Boolean
        get() = boolean(TERMS_ACCEPTED)
        set(value) = putBoolean(TERMS_ACCEPTED, value)

    /**
     * -1 means no channel is stored; epgId below uses the same default.
     */
    var channelId: Int
        get() = int(CHANNEL_ID, -1)
        set(value) = putInt(CHANNEL_ID, value)
    var epgId: Int
        get() = int(EPG_ID, -1)
        set(value) = putInt(EPG_ID, value)
    var selectedChannelPosition: Int
        get() = int(SELECTED_CHANNEL_POSITION)
        set(value) = putInt(SELECTED_CHANNEL_POSITION, value)
    var selectedGroupPosition: Int
        get() = int(SELECTED_GROUP_POSITION)
        set(value) = putInt(SELECTED_GROUP_POSITION, value)
    var resizeMode: Int
        get() = int(RESIZE_MODE)
        set(value) = putInt(RESIZE_MODE, value)
    /** When previews play: 0 never, 1 on Wi-Fi only, 2 always. */
    var preview: Int
        get() = int(PREVIEW, 1)
        set(value) = putInt(PREVIEW, value)
    var partnerId: Int
        get() = int(PARTNER_ID)
        set(value) = putInt(PARTNER_ID, value)

    /**
     * Returns a fixed fallback when nothing is stored; Prefs has no setter for this key, and only
     * remove("adult_pass") clears a stored value.
     */
    fun getAdultPass(): String = string(ADULT_PASS, "0000")

    /**
     * One editor writes both keys in a single apply, so no reader sees a new username next to the
     * old password.
     */
    fun setCredentials(username: String, password: String) {
        preferences.edit().putString(USERNAME, username).putString(PASSWORD, password).apply()
    }

    /**
     * Passing null for either argument removes that key, so sid or sidName then reads as an empty
     * string.
     */
    fun setSid(sid: String?, sidName: String?) {
        preferences.edit().putString(SID, sid).putString(SID_NAME, sidName).apply()
    }

    /** Ends the session; the username stays only when the user asked to be remembered. */
    fun resetCredentials() {
        // The session id, its name and the password are always removed. With rememberMe false, the
        // username is removed too, so all four keys go.
        val editor = preferences.edit().remove(SID).remove(SID_NAME).remove(PASSWORD)
        if (!rememberMe) editor.remove(USERNAME)
        editor.apply()
    }

    /**
     * Takes the raw key string as stored, such as "sid", because the key constants are private.
     */
    fun remove(key: String) = preferences.edit().remove(key).apply()

    /**
     * These strings are the names in the stored file; renaming one leaves the old value
     * unreachable and makes the getter fall back to its default.
     */
    private companion object {
        const val USERNAME = "username"
        const val PASSWORD = "user_password"
        const val SID = "sid"
        const val SID_NAME = "sid_name"
        const val LOCALE = "locale"
        const val PUSH_TOKEN = "push_token"
        const val PROMO_CODE_ON_REGISTER = "promo_code_on_register"
        const val USER_LAST_NICK = "user_last_nick"
        const val LAST_LOGIN = "last_login"
        const val REMEMBER_ME = "remember_me"
        const val MUTED = "muted"
        const val EPG_MODE = "epg_mode"
        const val STARTED_FROM_NOTIFICATION = "started_from_notification"
        const val NOTIFICATIONS_ENABLED = "notifications_enabled"
        const val ASKED_NOTIFICATIONS = "asked_notifications"
        const val ADULT_ALLOWED = "adult_allowed"
        const val POSTPAID = "postpaid"
        const val CODE_REQUIRED = "code_required"
        const val ACCEPT_SUPPORT_CONTACT = "accept_support_contact"
        const val RETURNED_FROM_ACTION = "returned_from_action"
        const val SETUP_COMPLETED = "setup_completed"
        const val TERMS_ACCEPTED = "terms_accepted"
        const val CHANNEL_ID = "channel_id"
        const val EPG_ID = "epg_id"
        const val SELECTED_CHANNEL_POSITION = "selected_channel_position"
        const val SELECTED_GROUP_POSITION = "selected_group_position"
        const val RESIZE_MODE = "resize_mode"
        const val PREVIEW = "preview"
        const val PARTNER_ID = "partner_id"
        const val ADULT_PASS = "adult_pass"
    }
}
