package com.zenvelio.iptv.front.main.sync

/**
 * Forwards scroll data to the helper's scroll callback
 */
class ScrollCallbackReference(private val helper: ListsScrollSyncHelper) : (ScrollData) -> Unit {
    /**
     * Passes each ScrollData to the helper's handleScrollCallback unchanged.
     */
    override fun invoke(data: ScrollData) {
        helper.handleScrollCallback(data)
    }
}
