package com.zenvelio.iptv.data.repository

import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.local.ResourceError

interface UserRepository {
    suspend fun deleteFcmToken(token: String): DataResource<Unit, ResourceError>

    /** Registers the token in place of oldToken; the body of a success is the token stored. */
    suspend fun registerHuaweiToken(token: String, oldToken: String): DataResource<String, ResourceError>
}
