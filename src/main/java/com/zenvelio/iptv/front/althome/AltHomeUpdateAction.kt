/*
 * Wraps an activity as a no-argument callback that triggers its in-app update.
 */
package com.zenvelio.iptv.front.althome

import kotlin.jvm.functions.Function0

class AltHomeUpdateAction(private val activity: AltHomeActivity) : Function0<Unit> {
    override fun invoke() {
        activity.inAppUpdate.update()
    }
}
