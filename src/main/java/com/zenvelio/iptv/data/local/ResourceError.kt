package com.zenvelio.iptv.data.local

import com.zenvelio.iptv.data.remote.responses.ErrorCode

/**
 * The error the server sent with a failed call.
 */
data class ResourceError(val message: String?, val messageCode: ErrorCode?)
