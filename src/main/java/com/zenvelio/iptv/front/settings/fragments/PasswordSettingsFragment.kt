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
import com.zenvelio.iptv.front.base.BaseFragment
import com.zenvelio.iptv.front.password.PasswordChangeActivity

/** The password tab: opens the password change for the logged-in number. */
class PasswordSettingsFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val button = MaterialButton(requireContext()).apply {
            setText(R.string.change_password)
            setOnClickListener {
                startActivity(
                    Intent(requireContext(), PasswordChangeActivity::class.java).putExtra("phone_number", prefs.username)
                )
            }
        }
        return FrameLayout(requireContext()).apply {
            addView(button, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }
    }
}
