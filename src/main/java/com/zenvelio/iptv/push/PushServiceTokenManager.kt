/*
 * Keeps the server's copy of this device's push token in step with the one reported by the token
 * provider. requestToken asks the provider and passes it this manager, and new tokens enter
 * through handleNewToken. That work runs on the IO dispatcher in a scope tied to one Job, so once
 * clean cancels that Job no further registration runs.
 */
package com.zenvelio.iptv.push

import com.zenvelio.iptv.data.Prefs
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.repository.UserRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

class PushServiceTokenManager(
    private val prefs: Prefs,
    private val userRepository: UserRepository,
    private val tokenProvider: GetToken?,
) {
    private val job = Job()
    private val scope = CoroutineScope(job + Dispatchers.Main)

    private fun registerPushToken(token: String) {
        scope.launch(Dispatchers.IO) {
            try {
              // Any previously stored token is removed on the server first; a failure there is
              // only logged, and registration still goes ahead.
              if (prefs.pushToken!=""){
                  userRepository.deleteFcmToken(prefs.pushToken)
              }
            } catch (e: Exception) {
                Timber.e(e)
            }

            // An empty token skips registration, leaving the stored token as it is even though its
            // server deletion was already attempted.
            if (token != "")
                try {
                    when (val response = userRepository.registerHuaweiToken(token, prefs.pushToken)) {
                        is DataResource.Success -> {
                            // Only success updates the stored token, using the value the server
                            // returns; error, loading and unknown-error results leave prefs
                            // unchanged.
                            prefs.pushToken = response.body
                            Timber.e("push token registered")
                        }
                        is DataResource.Error -> {

                        }
                        is DataResource.Loading -> {

                        }
                        is DataResource.UnknownError -> {

                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

        }
    }

    fun handleNewToken(token: String) {
        registerPushToken(token)
    }

    fun requestToken() {
        tokenProvider?.getToken(this)
    }

    fun clean() {
        job.cancel()
    }
}
