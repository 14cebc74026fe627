/*
 * Carries the self-care page URL that getSelfCareUrl answers with.
 */
package com.zenvelio.iptv.data.remote.responses

data class SelfCareResponse(
    val selfCareUrl: String,
)
