package com.zenvelio.iptv.front.settings.fragments

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.button.MaterialButton
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.viewmodels.user.RequestOTPViewModel
import com.zenvelio.iptv.front.base.BaseFragment
import com.zenvelio.iptv.front.password.PasswordChangeActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The password tab: asks for an SMS code for the logged-in number, then opens the password change for it. */
class PasswordSettingsFragment : BaseFragment() {
    private val requestOtpViewModel by viewModel<RequestOTPViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observed for the fragment's life, not its view's, so a page shown again does not reopen the change.
        requestOtpViewModel.data.observe(this) {
            if (it is DataResource.Success) {
                startActivity(
                    Intent(requireContext(), PasswordChangeActivity::class.java).putExtra("phone_number", prefs.username)
                )
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val button = MaterialButton(requireContext()).apply {
            setText(R.string.change_password)
            setOnClickListener { requestOtpViewModel.requestOtpFor(prefs.username, prefs.username, appFlavor().value) }
        }
        return FrameLayout(requireContext()).apply {
            addView(button, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }
    }
}
