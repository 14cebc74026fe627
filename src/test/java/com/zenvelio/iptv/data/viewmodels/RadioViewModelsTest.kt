/*
 * Checks the radio groups as the server sends them, and checks that RadioUpdateViewModel makes a
 * station a favourite and then turns it back.
 */
package com.zenvelio.iptv.data.viewmodels

import com.zenvelio.iptv.data.viewmodels.radio.RadioGroupsViewModel
import com.zenvelio.iptv.data.viewmodels.radio.RadioUpdateViewModel
import org.junit.Assert.assertEquals
import org.junit.Test

class RadioViewModelsTest : ContentTest() {

    @Test
    fun radiosComeByGroupAndAFavouriteStationGetsAGroupUntilTurnedBack() {
        signIn()
        val groups = body(koin.get<RadioGroupsViewModel>().apply { getRadios() }.groups)
        assertEquals(listOf("Srbija", "Hrvatska", "Ostalo"), groups.map { it.name })
        val jug = groups[0].radios[1].radio
        assertEquals(server.url + "radio/jug.mp3", jug.radioUrl)

        // update works as a toggle. The first call puts a Favorites group at the front holding
        // only the station, and the second call removes it, giving the original groups again.
        fun update() = body(koin.get<RadioUpdateViewModel>().apply { update(jug, 1) }.radio).toList()
        val withFavourite = update()
        assertEquals("Favorites", withFavourite[0].name)
        assertEquals(listOf(jug.copy(favorite = true)), withFavourite[0].radios.map { it.radio })
        assertEquals(groups, update())
    }
}
