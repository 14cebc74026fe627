/*
 * Exercises live TV screens: channel details with group switching, favourites and the day-by-day
 * guide, chat creation, the full-screen player with archive seeking, channel lookup by id and its
 * progress timers, and the previews on the TV screen. Server-side state is read back through
 * ChannelRepository from Koin inside runBlocking, so assertions compare what a screen did with
 * what the server now holds. Screens that Navigation starts are opened by launched, which runs the
 * navigation from a bare Activity and builds the target from the captured intent. Controllers are
 * kept wherever a test drives lifecycle steps such as pause, resume or recreate.
 */
package com.zenvelio.iptv.front

import android.app.Activity
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.material.tabs.TabLayout
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.repository.ChannelRepository
import com.zenvelio.iptv.front.channels.ChannelDetailsActivity
import com.zenvelio.iptv.front.channels.ChannelPlayerActivity
import com.zenvelio.iptv.front.channels.portrait.chat.ChatActivity
import com.zenvelio.iptv.front.channels.portrait.chat.ChatCreateFragment
import com.zenvelio.iptv.front.main.MainActivity
import com.zenvelio.iptv.navigation.Navigation
import com.zenvelio.iptv.shared.utils.Time
import com.zenvelio.iptv.shared.utils.cetNowTime
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import kotlin.math.abs

/** Live TV: the channel details screen, the full-screen player and the TV screen's previews. */
class LiveTvScreensTest : ScreenTest() {

    /** The screen a Navigation call starts from another one, opened from the intent it builds. */
    private fun <A : Activity> launched(type: Class<A>, navigate: (Activity) -> Unit): A {
        // A plain Activity is the context the Navigation call needs; the intent it starts is then
        // taken by nextScreen and used to build the target screen.
        navigate(Robolectric.buildActivity(Activity::class.java).setup().get())
        return Robolectric.buildActivity(type, nextScreen()).setup().get()
    }

    /**
     * The cast to DataResource.Success throws, failing the test, whenever the repository answers
     * with any other result.
     */
    private fun groups() = runBlocking {
        (koin.get<ChannelRepository>().getChannelGroupsBy(false, 1, 1) as DataResource.Success).body
    }

    /**
     * Fetches the groups again on each call, so the flag reflects the server after the latest tap;
     * first throws when no channel has that id.
     */
    private fun favouriteAtServer(channelId: Int) = groups().flatMap { it.channels }.first { it.id == channelId }.favorite

    @Test
    fun channelDetailsSwitchesGroupsEitherWayAndSendsTheFavouriteTapToTheServer() {
        signIn()
        val details = open(ChannelDetailsActivity::class.java)
        // Reads the view on every call, so each assertion sees the name after the preceding click.
        val name = { details.findViewById<TextView>(R.id.switch_group_name).text.toString() }
        // The header shows group names in upper case, so the expected names are upper-cased to
        // match.
        val domestic = app.getString(R.string.domestic_channels).uppercase()
        val foreign = app.getString(R.string.foreign_channels).uppercase()
        until("group name") { name().takeIf { it == domestic } }
        details.findViewById<View>(R.id.switch_group_next).performClick()
        assertEquals(foreign, name())
        // The rows show each channel's logo and programme: the foreign group has two channels.
        until("foreign channels") { details.findViewById<RecyclerView>(R.id.channel_port_epg_list).adapter?.itemCount?.takeIf { it == 2 } }
        // With two groups, next from the last group wraps to the first, and previous from the
        // first below wraps to the last.
        details.findViewById<View>(R.id.switch_group_next).performClick()
        assertEquals(domestic, name())
        details.findViewById<View>(R.id.switch_group_prev).performClick()
        assertEquals(foreign, name())
        details.findViewById<View>(R.id.switch_group_prev).performClick()
        assertEquals(domestic, name())

        // The first channel of the first group is shown; its favourite item is in the toolbar.
        val menu = details.findViewById<Toolbar>(R.id.channel_activity_toolbar).menu
        val favourite = until("favourite item") { menu.findItem(R.id.action_favorite) }
        // Each pass taps the favourite item once: the first tap marks channel 1 so the item now
        // offers removal and the server holds true; the second tap undoes both.
        for ((title, atServer) in listOf(R.string.remove_text to true, R.string.add_text to false)) {
            menu.performIdentifierAction(R.id.action_favorite, 0)
            until("favourite icon") { favourite.title.takeIf { it == app.getString(title) } }
            assertEquals(atServer, favouriteAtServer(1))
        }
    }

    @Test
    fun channelEpgOpensOnTodayAndItsDayButtonsStepToEitherEnd() {
        signIn()
        // EPG mode is set before the screen is built so it starts in that mode.
        prefs.isEpgMode = true
        // The first channel's archive reaches two days back; its guide runs to tomorrow.
        val days = (-2..1).map { Time.sdfDate.format(cetNowTime().withTimeAtStartOfDay().plusDays(it).toDate()) }
        // The controller is kept so the screen can be paused and resumed below.
        val screen = Robolectric.buildActivity(ChannelDetailsActivity::class.java).setup()
        val details = screen.get()
        val day = { details.findViewById<TextView>(R.id.epg_date_text).text.toString() }
        val prev = details.findViewById<View>(R.id.prev_epg_date)
        val next = details.findViewById<View>(R.id.next_epg_date)
        // Index 2 is today in a list that runs from two days back at index 0 to tomorrow at index
        // 3.
        assertEquals(days[2], until("EPG day") { day().takeIf { it in days } })
        prev.performClick()
        assertEquals(days[1], day())
        prev.performClick()
        assertEquals(days[0], day())
        // Two steps back reach the oldest archive day, index 0, where the previous button is
        // disabled.
        assertFalse(prev.isEnabled)
        // Three steps forward go from index 0 to index 3, tomorrow, where next is disabled and
        // previous is enabled again.
        repeat(3) { next.performClick() }
        assertEquals(days[3], day())
        assertFalse(next.isEnabled)
        assertTrue(prev.isEnabled)

        // Each resume reloads the guide into a new adapter; the list keeps one divider.
        val guide = details.findViewById<RecyclerView>(R.id.channel_port_epg_list)
        val shown = guide.adapter
        screen.pause().resume()
        // The adapter is compared by identity, so the wait ends only when a new adapter replaces
        // the one shown before the resume.
        until("guide reloaded") { guide.adapter?.takeIf { it !== shown } }
        // A single decoration after the reload shows the divider is not added once more on each
        // resume.
        assertEquals(1, guide.itemDecorationCount)
    }

    @Test
    fun chatCreationShowsItsChannelAndKeepsTheChosenOneWhenTheScreenIsRecreated() {
        signIn()
        // Destructuring takes the first two channels of the first group and throws if that group
        // has fewer than two.
        val (first, second) = groups().first().channels
        val screen = Robolectric.buildActivity(ChatActivity::class.java).setup()
        // The label is looked up again on each call because recreate builds a new view hierarchy.
        val label = { until("channel label") { screen.get().findViewById<TextView>(R.id.chat_create_choose_channel) }.text.toString() }
        screen.get().openChatCreate(first)
        assertEquals(first.name, label())
        (screen.get().supportFragmentManager.findFragmentById(R.id.fragment_container) as ChatCreateFragment).onChannelSelected(second)
        // After recreation the label must show the chosen channel, not the one passed to
        // openChatCreate.
        screen.recreate()
        assertEquals(second.name, label())
    }

    @Test
    fun playerSeeksAcrossTheWholeProgrammeAndFindsAChannelOfAnyGroupById() {
        signIn()
        // The group and its first channel's guide are fetched through the repository, as the
        // screen would get them, so the programme object matches what the player expects.
        val (group, epg) = runBlocking {
            val repository = koin.get<ChannelRepository>()
            val group = (repository.getChannelGroupsBy(false, 1, 1) as DataResource.Success).body.first()
            group to (repository.getEpgDataViaNetwork(false, group.channels.first(), false) as DataResource.Success)
                .body.first.epgCacheEntry
        }
        // Yesterday's morning news, four hours long, from the archive.
        val programme = epg[cetNowTime().withTimeAtStartOfDay().minusDays(1).toDate()]!!.first { it.title == "Morning News" }
        val player = launched(ChannelPlayerActivity::class.java) {
            Navigation.navigateToChannelPlayer(it, group.channels.first(), group, programme, programme.startInDateTime)
        }
        // Parses the number after offset= in the current stream URL; it stays null while the play
        // URL is not a Success or carries no numeric offset.
        val offsetAsked = {
            (player.playUrlViewModel.playUrl.value as? DataResource.Success)?.body?.playUrlResponse?.streamUrl
                ?.substringAfter("offset=")?.toLongOrNull()
        }
        until("first play URL") { offsetAsked() }
        val bar = player.findViewById<SeekBar>(R.id.controls_progress_bar)
        // The listener is waited for, since it is set only once the bar is bound to the programme.
        val finger = until("seek bar on the programme") { shadowOf(bar).onSeekBarChangeListener }
        finger.onStartTrackingTouch(bar)
        // Progress is in seconds from the programme start, so 30 * 60 = 1800 puts the thumb 30
        // minutes in.
        bar.progress = 30 * 60
        finger.onStopTrackingTouch(bar)
        // The offset is seconds back from now: a programme that started 100000 s ago, seeked 1800
        // s in, should ask for an offset of 98200.
        val expected = (System.currentTimeMillis() - programme.start!!.time) / 1000 - 30 * 60
        // Five seconds of tolerance absorbs the time that passes between computing expected and
        // the player building its URL.
        until("play URL 30 minutes in") { offsetAsked()?.takeIf { abs(it - expected) <= 5 } }

        // A push names World News of the second group by its id; an unknown id is refused.
        val news = launched(ChannelPlayerActivity::class.java) { Navigation.navigateToFullScreenPlayerActivity(4, null, it) }
        until("World News") { news.findViewById<TextView>(R.id.fullscreen_channel_name).text.takeIf { it == "World News" } }
        // Taken before the launch so dialogAfter can tell the new refusal dialog from any earlier
        // one.
        val before = ShadowDialog.getLatestDialog()
        launched(ChannelPlayerActivity::class.java) { Navigation.navigateToFullScreenPlayerActivity(99, null, it) }
        assertEquals(app.getString(R.string.location_unsupported_message), dialogAfter(before).message())
    }

    @Test
    fun playerStaysOnTheLastChannelGoingDown() {
        signIn()
        val group = groups().first()
        val player = launched(ChannelPlayerActivity::class.java) {
            // The player starts on the group's last channel, so the down arrow has nowhere further
            // to go.
            Navigation.navigateToChannelPlayer(it, group.channels.last(), group, null, null)
        }
        val name = { player.findViewById<TextView>(R.id.fullscreen_channel_name).text.toString() }
        until("Info 24") { name().takeIf { it == "Info 24" } }
        player.findViewById<View>(R.id.overlay_arrow_down).performClick()
        // Going down from the last channel does not wrap round; the same name stays shown.
        assertEquals("Info 24", name())
    }

    @Test
    fun playerPausedLeftAndPlayedOnComingBackRunsOneProgressTimer() {
        signIn()
        val group = groups().first()
        // Counts only live threads with the player's timer name, from every thread in the JVM.
        val timers = { Thread.getAllStackTraces().keys.filter { it.name == ChannelPlayerActivity.UPDATE_TIMER && it.isAlive } }
        // Timers already running before this screen, such as those of earlier tests, are excluded
        // from the counts below.
        val earlier = timers()
        // Navigation is run by hand instead of through launched so the player's controller is kept
        // for pause and resume.
        Navigation.navigateToChannelPlayer(Robolectric.buildActivity(Activity::class.java).setup().get(), group.channels.first(), group, null, null)
        val screen = Robolectric.buildActivity(ChannelPlayerActivity::class.java, nextScreen()).setup()
        val playPause = screen.get().findViewById<View>(R.id.controls_play_pause_button)
        // Exactly one new timer must start once the player is playing.
        until("first timer") { timers().filter { it !in earlier }.takeIf { it.size == 1 } }
        // The first tap pauses playback.
        playPause.performClick()
        // Play is tapped again before the stream of the resumed screen answers.
        screen.pause().resume()
        playPause.performClick()
        // After pause, resume and a second play tap, still just one new timer may be alive, so
        // neither step may leave an extra one running.
        until("one progress timer") { timers().filter { it !in earlier }.takeIf { it.size == 1 } }
    }

    @Test
    fun tvScreenPlaysTheFirstPreviewOnOpeningThePlayedOneOnComingBackAndTheFirstOfAGroupAfterATabSwitch() {
        signIn()
        prefs.preview = 2
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        val previews = screen.get().findViewById<RecyclerView>(R.id.channel_preview_list)
        // Yields null for a position whose card is not currently bound to a view holder.
        val card = { position: Int -> previews.findViewHolderForAdapterPosition(position)?.itemView }
        // Returns the path of the media item the card's player holds, or null while any step of
        // that chain is missing.
        val playing = { position: Int ->
            card(position)?.findViewById<StyledPlayerView>(R.id.preview_player_view)
                ?.player?.currentMediaItem?.localConfiguration?.uri?.path
        }
        until("first channel's preview") { playing(0)?.takeIf { it.startsWith("/live/1/") } }
        // The third card's play button opens the full-screen player, on mobile data once Play is
        // confirmed; coming back plays that card.
        previews.scrollToPosition(2)
        // Taken before the tap so dialogAfter waits for the mobile data dialog rather than an
        // older one.
        val before = ShadowDialog.getLatestDialog()
        until("third card") { card(2) }.findViewById<View>(R.id.preview_play_button).performClick()
        // Confirming Play on the dialog lets the full-screen player start.
        dialogAfter(before).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertEquals(ChannelPlayerActivity::class.java.name, nextScreen().component?.className)
        // The full return path from another screen, so the preview logic runs as it would on
        // coming back.
        screen.pause().stop().restart().resume()
        until("third channel's preview") { playing(2)?.takeIf { it.startsWith("/live/3/") } }
        // Tab 1 is the second, foreign group; after switching, the first card of that group must
        // be the one playing.
        screen.get().findViewById<TabLayout>(R.id.main_activity_tab_layout).getTabAt(1)!!.select()
        until("foreign channel's preview") { playing(0)?.takeIf { it.startsWith("/live/4/") } }
    }
}
