package com.zenvelio.iptv.front.login.billing.choose_activation

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.zenvelio.iptv.R
import com.zenvelio.iptv.front.base.AppBaseActivity

/**
 * Tells what activating the package means: the activation text as title and the package's
 * duration or renewal as message. Closing the dialog closes the screen.
 */
class BillingDialogActivity : AppBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dialog = AlertDialog.Builder(this)
            .setTitle(intent.getStringExtra("activation_type"))
            .setMessage(intent.getStringExtra("aproximately_type"))
            .setPositiveButton(R.string.ok_text) { _, _ -> finish() }
            .setOnCancelListener { finish() }
            .show()
    }
}
