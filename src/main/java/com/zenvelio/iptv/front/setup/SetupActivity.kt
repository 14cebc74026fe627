package com.zenvelio.iptv.front.setup

import android.os.Bundle
import com.zenvelio.iptv.databinding.ActivitySetupBinding
import com.zenvelio.iptv.front.base.AppBaseActivity
import com.zenvelio.iptv.navigation.Navigation

/**
 * First start. Nothing is asked here: setup is marked done and the loader, which opened this
 * screen, takes over again.
 */
class SetupActivity : AppBaseActivity() {

    private lateinit var binding: ActivitySetupBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySetupBinding.inflate(layoutInflater)
        setContentView(binding.root)

        prefs.isSetupCompleted = true
        Navigation.startLoaderActivity(this)
    }
}
