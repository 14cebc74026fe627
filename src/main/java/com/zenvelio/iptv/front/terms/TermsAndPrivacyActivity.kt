package com.zenvelio.iptv.front.terms

import com.zenvelio.iptv.R

/** The privacy policy, on the terms screen; it is only read, never accepted here. */
class TermsAndPrivacyActivity : TermsActivity() {
    override val textResId: Int
        get() = R.string.privacy_policy_text
}
