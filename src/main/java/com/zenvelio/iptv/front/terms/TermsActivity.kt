package com.zenvelio.iptv.front.terms

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.annotation.StringRes
import com.zenvelio.iptv.R
import com.zenvelio.iptv.databinding.ActivityTermsBinding
import com.zenvelio.iptv.front.base.AppBaseActivity
import com.zenvelio.iptv.navigation.Navigation
import com.zenvelio.iptv.shared.utils.toHtmlSpan

/**
 * Shows the terms of use. Opened by the loader the terms must be accepted first: accepting
 * stores it and hands back to the loader. Opened from sign-up they are only read.
 */
open class TermsActivity : AppBaseActivity() {

    companion object {
        const val ACCEPTANCE_REQUIRED = "acceptance_required"
    }

    private lateinit var binding: ActivityTermsBinding

    @get:StringRes
    protected open val textResId: Int
        get() = R.string.terms_of_use_text

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTermsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.termsText.text = getString(textResId).toHtmlSpan()
        binding.termsText.movementMethod = LinkMovementMethod.getInstance()

        val acceptanceRequired = intent.getBooleanExtra(ACCEPTANCE_REQUIRED, false)
        binding.termsAcceptButton.visibility = if (acceptanceRequired) View.VISIBLE else View.GONE
        binding.termsAcceptButton.setOnClickListener {
            prefs.areTermsAccepted = true
            Navigation.startLoaderActivity(this)
        }
    }
}
