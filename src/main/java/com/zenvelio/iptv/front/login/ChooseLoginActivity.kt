/*
 * Shows the login entry screen, where the user chooses standard login, partner login or
 * registration, and each button calls its navigate helper. The binding is inflated in onCreate
 * before any listener is attached. Leaving by back clears a shared preference flag. The push token
 * is requested only from the permission launcher's callback.
 */
package com.zenvelio.iptv.front.login

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import com.zenvelio.iptv.databinding.ActivityChooseLoginBinding
import com.zenvelio.iptv.front.base.AppBaseActivity
import com.zenvelio.iptv.push.PushServiceTokenManager
import org.koin.android.ext.android.inject

class ChooseLoginActivity : AppBaseActivity() {
    /**
     * Assigned in onCreate before any view access, so it must not be read earlier.
     */
    lateinit var binding: ActivityChooseLoginBinding
    /**
     * Koin's inject resolves lazily, so the manager is first created when the permission callback
     * reads it.
     */
    internal val tokenManager by inject<PushServiceTokenManager>()

    // Requests a push token once the notification permission request completes
    @SuppressLint("InlinedApi")
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            // Runs whatever the permission result is, because the callback ignores the granted
            // flag.
            tokenManager.requestToken()
        }

    override fun onBackPressed() {
        super.onBackPressed()
        // Resets the flag after the default back handling, so it does not stay set once this
        // screen is left.
        if (prefs.startedFromNotification){
            prefs.startedFromNotification = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChooseLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.loginSettings.visibility = View.GONE



        binding.loginSettings.visibility = View.GONE
        binding.loginStandard.setOnClickListener { navigateStandardLogin() }
        binding.loginPartner.setOnClickListener { navigatePartnerLogin() }
        binding.newUser.setOnClickListener { navigateRegister() }
    }

}
