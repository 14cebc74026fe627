/*
 * Wraps a ListsScrollSyncHelper as a function value, so every call hands the ScrollData to
 * handleScrollCallback.
 */
package com.zenvelio.iptv.front.main.sync

/**
 * Delegate class for scroll callbacks
 */
class ScrollCallbackDelegate(private val helper: ListsScrollSyncHelper) : (ScrollData) -> Unit {
    override fun invoke(data: ScrollData) {
        helper.handleScrollCallback(data)
    }
}
