package com.zenvelio.iptv.data.viewmodels.user

import com.zenvelio.iptv.StandInTest
import com.zenvelio.iptv.data.Prefs
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.remote.responses.AuthResponse

/** Makes one call on a fresh view model and returns its result. */
fun <T, E, V : CallViewModel<T, E>> StandInTest.result(viewModel: V, call: V.() -> Unit): DataResource<T, E> {
    viewModel.call()
    return await(viewModel.data)
}

/** Logs in through the app's LoginViewModel and keeps the session as the login screens do. */
fun StandInTest.signIn(username: String, password: String): AuthResponse {
    val auth = (result(koin.get<LoginViewModel>()) { loginUser(username, password) } as DataResource.Success).body
    koin.get<Prefs>().setSid(auth.sid, auth.sidName)
    return auth
}
