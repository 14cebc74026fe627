/*
 * Binds a remember-me checkbox to prefs.rememberMe. onCreateView inflates the binding, and
 * onViewCreated attaches a RememberMeListener to the checkbox. Each onResume then reloads the
 * checkbox from prefs.
 */
package com.zenvelio.iptv.front.settings.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenvelio.iptv.databinding.FragmentSettingsLoginBinding
import com.zenvelio.iptv.front.base.BaseFragment
import unnamed.RememberMeListener

class LoginSettingsFragment : BaseFragment() {

    private lateinit var binding: FragmentSettingsLoginBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSettingsLoginBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The listener is already attached by onViewCreated, so if the stored value differs from
        // the box, this assignment changes the checked state and the listener is called.
        binding.rememberMeCheckBox.isChecked = prefs.rememberMe
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rememberMeCheckBox.setOnCheckedChangeListener(RememberMeListener(this, 0))
    }
}
