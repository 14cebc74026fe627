/*
 * Abstracts how a push token is fetched, handed to a PushServiceTokenManager, and deleted.
 */
package com.zenvelio.iptv.push

interface GetToken {

    fun getToken(tokenManager: PushServiceTokenManager?)
    fun deleteToken()
}
