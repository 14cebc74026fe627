package com.zenvelio.iptv.front.settings.fragments

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import com.zenvelio.iptv.R
import com.zenvelio.iptv.databinding.FragmentSettingsPreviewBinding
import com.zenvelio.iptv.front.base.BaseFragment
import com.zenvelio.iptv.push.PushServiceTokenManager
import org.koin.android.ext.android.inject
import unnamed.DelegatingListener
import unnamed.SettingsRadioListener

/** When previews play, how the player fills the screen, and whether notifications are shown. */
class AppSettingsFragment : BaseFragment() {

    lateinit var binding: FragmentSettingsPreviewBinding

    /** Asked for a push token once notifications are allowed. */
    val tokenManager: Lazy<PushServiceTokenManager> = inject()

    private val permissionResult = DelegatingListener(this, 1)

    // From Android 13 notifications need the user's permission; the answer updates the switch.
    private val notificationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { permissionResult.onActivityResult(it) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSettingsPreviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The stored values are shown before the listeners are set, so showing them stores nothing.
        binding.previewPlaybackSelection.check(
            when (prefs.preview) {
                0 -> R.id.preview_playback_never
                1 -> R.id.preview_playback_only_on_wifi
                else -> R.id.preview_playback_always
            }
        )
        binding.previewPlaybackSelection.setOnCheckedChangeListener(SettingsRadioListener(this, 0))

        // Stored resize modes as the players read them: 1 fit, 2 fixed width, 3 fixed height,
        // 4 zoom, anything else fill.
        binding.settingsResizeGroup.check(
            when (prefs.resizeMode) {
                1 -> R.id.settings_ratio_fit
                2 -> R.id.settings_ratio_width
                3 -> R.id.settings_ratio_height
                4 -> R.id.settings_ratio_zoom
                else -> R.id.settings_ratio_fill
            }
        )
        binding.settingsResizeGroup.setOnCheckedChangeListener { _, checkedId ->
            prefs.resizeMode = when (checkedId) {
                R.id.settings_ratio_fit -> 1
                R.id.settings_ratio_width -> 2
                R.id.settings_ratio_height -> 3
                R.id.settings_ratio_zoom -> 4
                else -> 0
            }
        }

        binding.settingsNotifications.isChecked = prefs.notificationsEnabled
        binding.settingsNotifications.setOnCheckedChangeListener { _, checked ->
            if (checked && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            } else {
                prefs.notificationsEnabled = checked
                if (checked) tokenManager.value.requestToken()
            }
        }
    }
}
