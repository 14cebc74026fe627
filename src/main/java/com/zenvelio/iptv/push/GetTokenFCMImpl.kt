/*
 * Implements GetToken on Firebase Cloud Messaging. Each call starts a new background thread that
 * asks FirebaseMessaging for the token, or for its deletion, and attaches a completion listener.
 * Both methods therefore return at once, and results arrive only through those listeners.
 * Exceptions thrown while the request is being set up are logged and not rethrown.
 */
package com.zenvelio.iptv.push

import com.google.firebase.messaging.FirebaseMessaging
import timber.log.Timber
import unnamed.FcmTokenDeleteListener
import unnamed.TaskCompleteListener

class GetTokenFCMImpl : GetToken {

    override fun getToken(tokenManager: PushServiceTokenManager?) {
        GetTokenThread(tokenManager).start()
    }

    override fun deleteToken() {
        DeleteTokenThread().start()
    }


    //    getting token inherit from fcm
    private class GetTokenThread(private val tokenManager: PushServiceTokenManager?) : Thread() {
        override fun run() {
            try {
                FirebaseMessaging.getInstance().token.addOnCompleteListener(TaskCompleteListener(tokenManager, 0))
            } catch (e: Exception) {
                Timber.e("get token failed, $e")
            }
        }
    }

    private class DeleteTokenThread : Thread() {
        override fun run() {
            try {
                FirebaseMessaging.getInstance().deleteToken().addOnCompleteListener(FcmTokenDeleteListener())
            } catch (e: Exception) {
                Timber.e("delete token failed, $e")
            }
        }
    }
}
