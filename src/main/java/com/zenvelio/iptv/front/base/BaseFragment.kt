/*
 * Gives subclassing fragments injected cache and preferences, dialog and toast helpers, the flavor
 * and the player resize mode. The dialog and toast helpers first check for a context, since a
 * detached fragment has none. showDialog dismisses any held dialog before replacing it, and
 * onDestroy dismisses whatever remains, so only one dialog is tracked at a time.
 */
package com.zenvelio.iptv.front.base

import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.Prefs
import com.zenvelio.iptv.data.local.cache.CachedData
import com.zenvelio.iptv.data.models.AppFlavor
import org.koin.android.ext.android.inject
import unnamed.DispatchingClickListener

open class BaseFragment : Fragment() {
    internal val cachedData: CachedData by inject()
    internal val prefs: Prefs by inject()

    // Screens set it through setDialog(...), so the property's own setter takes another JVM name.
    @set:JvmName("assignDialog")
    var dialog: AlertDialog? = null

    fun setDialog(dialog: AlertDialog?) {
        this.dialog = dialog
    }
    /**
     * Inflated once, on first access, with the activity's toast_layout_root as parent. When that
     * parent is found, the layout is attached to it and the parent itself is returned; otherwise
     * it is the bare inflated layout.
     */
    val toastView: View by lazy {
        layoutInflater.inflate(
            R.layout.toast_channel_text,
            activity?.findViewById<ViewGroup>(R.id.toast_layout_root)
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unlike the activity, which dismisses on pause, the fragment keeps its dialog until it is
        // destroyed.
        dismissDialog()
    }

    private fun dismissDialog() {
        dialog?.dismiss()
        dialog = null
    }

    fun showDialog(message: String? = "") {
        if (context != null) {
            // The previous dialog is dismissed before it is replaced; without a context nothing is
            // built and the field is just cleared.
            dialog?.dismiss()
            dialog = AlertDialog.Builder(context!!)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(getText(R.string.ok_text), DispatchingClickListener(this, 3))
                .create()
            dialog?.show()
        } else {
            dialog = null
        }
    }

    fun showMessage(message: String?) {
        if (context == null) {
            return
        }
        // Shows at once on the calling thread, unlike the activity version, which posts to the
        // main looper.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Fixed to GO4YU, matching the activity.
     */
    fun appFlavor(): AppFlavor {
        return AppFlavor.GO4YU
    }

    // Maps the stored preference to the player's resize mode value
    internal fun getResizeMode(): Int {
        // Same mapping as the activity; anything else becomes FILL.
        return when (prefs.resizeMode) {
            1 -> AspectRatioFrameLayout.RESIZE_MODE_FIT
            2 -> AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
            3 -> AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
            4 -> AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            else -> AspectRatioFrameLayout.RESIZE_MODE_FILL
        }
    }
}
