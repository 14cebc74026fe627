/*
 * Implements GetToken with both methods returning without doing anything.
 */
package com.zenvelio.iptv.push

class GetTokenHCMImpl : GetToken {
    override fun getToken(tokenManager: PushServiceTokenManager?) {
    }

    override fun deleteToken() {
    }
}
