package com.zenvelio.iptv.data.remote

import com.zenvelio.iptv.data.Prefs
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the stored session with every call, as the cookie sidName=sid; nothing before login.
 */
class SessionInterceptor(private val prefs: Prefs) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (prefs.sid.isEmpty()) return chain.proceed(request)
        return chain.proceed(request.newBuilder().header("Cookie", "${prefs.sidName}=${prefs.sid}").build())
    }
}
