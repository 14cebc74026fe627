package com.zenvelio.iptv.data.viewmodels

import androidx.lifecycle.LiveData
import com.zenvelio.iptv.StandInTest
import com.zenvelio.iptv.data.Prefs
import com.zenvelio.iptv.data.local.DataResource

/** The view models of live TV, radio and the video club, signed in as ana. */
abstract class ContentTest : StandInTest() {

    fun signIn() = koin.get<Prefs>().setSid(server.newSession("ana"), "SID")

    /** The body of the success the LiveData gets next; fails on anything else. */
    fun <T> body(live: LiveData<out DataResource<T, *>>): T = when (val resource = await(live)) {
        is DataResource.Success -> resource.body
        else -> throw AssertionError("Expected a success, got $resource")
    }
}
