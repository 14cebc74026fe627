package com.zenvelio.iptv.navigation

import android.app.Activity
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.data.models.channel.ChannelEpgProgramme
import com.zenvelio.iptv.data.models.channel.ChannelGroup
import com.zenvelio.iptv.data.models.vod.VodGroup
import com.zenvelio.iptv.data.models.vod.VodItem
import com.zenvelio.iptv.data.models.vod.shows.TvShow
import com.zenvelio.iptv.data.models.vod.shows.TvShowEpisode
import com.zenvelio.iptv.data.remote.responses.PaymentPackagesResponseItem
import com.zenvelio.iptv.front.channels.ChannelDetailsActivity
import com.zenvelio.iptv.front.channels.ChannelPlayerActivity
import com.zenvelio.iptv.front.channels.portrait.chat.ChatActivity
import com.zenvelio.iptv.front.contact.ContactSupportActivity
import com.zenvelio.iptv.front.home.HomeActivity
import com.zenvelio.iptv.front.info.InfoActivity
import com.zenvelio.iptv.front.loader.LoaderActivity
import com.zenvelio.iptv.front.login.ChooseLoginActivity
import com.zenvelio.iptv.front.login.ChoosePartnerActivity
import com.zenvelio.iptv.front.login.LoginActivity
import com.zenvelio.iptv.front.login.billing.choose_activation.BillingActivationActivity
import com.zenvelio.iptv.front.login.billing.choose_package.BillingPackageActivity
import com.zenvelio.iptv.front.main.MainActivity
import com.zenvelio.iptv.front.newuser.CodeVerificationActivity
import com.zenvelio.iptv.front.newuser.NewUserActivity
import com.zenvelio.iptv.front.newvod.PreviewPlayerActivity
import com.zenvelio.iptv.front.newvod.movies.MovieDetailsActivity
import com.zenvelio.iptv.front.newvod.shows.ShowDetailsActivity
import com.zenvelio.iptv.front.radio.RadioListActivity
import com.zenvelio.iptv.front.settings.SettingsActivity
import com.zenvelio.iptv.front.setup.SetupActivity
import com.zenvelio.iptv.front.terms.TermsActivity
import com.zenvelio.iptv.front.terms.TermsAndPrivacyActivity
import com.zenvelio.iptv.front.vod.VodHomeActivity
import com.zenvelio.iptv.front.vod.VodListActivity
import com.zenvelio.iptv.front.vod.movies.MoviePlayerActivity
import com.zenvelio.iptv.front.vod.tvshows.player.TvShowPlayerActivity
import org.joda.time.DateTime
import timber.log.Timber

/**
 * Opens the app's screens with the extras each screen reads. Screens that start a new flow (the
 * loader, login, the start screen after login) clear the back stack, so back never returns into
 * the flow that led there.
 */
object Navigation {
    /** The request code the channel screens read the player's result under. */
    const val CHANNEL_PLAYER_REQUEST = 135

    private const val CLEAR_TASK = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
    // Back-handlers of the login screens go to a screen that may be below them in the stack.
    private const val BRING_BACK = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP

    fun startLoaderActivity(activity: Activity) {
        activity.startActivity(Intent(activity, LoaderActivity::class.java).addFlags(CLEAR_TASK))
    }

    fun navigateToLoaderActivity(activity: Activity, mode: LoaderActivity.LoaderMode) {
        activity.startActivity(
            Intent(activity, LoaderActivity::class.java).putExtra("loader_mode", mode).addFlags(CLEAR_TASK)
        )
    }

    fun navigateToSetupActivity(activity: Activity) {
        activity.startActivity(Intent(activity, SetupActivity::class.java).addFlags(CLEAR_TASK))
    }

    /** With [acceptanceRequired] the terms must be accepted before the app goes on. */
    fun navigateToTermsActivity(activity: Activity, acceptanceRequired: Boolean) {
        val intent = Intent(activity, TermsActivity::class.java)
            .putExtra(TermsActivity.ACCEPTANCE_REQUIRED, acceptanceRequired)
        if (acceptanceRequired) intent.addFlags(CLEAR_TASK)
        activity.startActivity(intent)
    }

    fun navigateToTermsAndPrivacyActivity(activity: Activity) {
        activity.startActivity(Intent(activity, TermsAndPrivacyActivity::class.java))
    }

    fun navigateToLogin(activity: Activity) {
        activity.startActivity(Intent(activity, LoginActivity::class.java).addFlags(CLEAR_TASK))
    }

    fun navigateChooseLogin(activity: Activity) {
        activity.startActivity(Intent(activity, ChooseLoginActivity::class.java).addFlags(BRING_BACK))
    }

    fun navigateChoosePartnerLogin(activity: Activity) {
        activity.startActivity(Intent(activity, ChoosePartnerActivity::class.java).addFlags(BRING_BACK))
    }

    fun navigateToNewUserActivity(activity: Activity) {
        activity.startActivity(Intent(activity, NewUserActivity::class.java))
    }

    /** The sign-up's start, from the login screen: the number, then its SMS code. */
    fun navigateToVerificationCodeActivity(activity: Activity) {
        activity.startActivity(Intent(activity, NewUserActivity::class.java))
    }

    /** Entering the SMS code of a sign-up still waiting for it, from the loader. */
    fun navigateToCodeVerificationActivity(activity: Activity) {
        activity.startActivity(Intent(activity, CodeVerificationActivity::class.java).addFlags(CLEAR_TASK))
    }

    /** Where a sign-up goes once its SMS code has been sent. */
    fun getAccountActivityIntent(activity: Activity): Intent =
        Intent(activity, CodeVerificationActivity::class.java)

    /**
     * The start screen after login. The home screen also opens the player when the app was
     * started from a notification.
     */
    fun chooseAndStartActivity(activity: Activity) {
        activity.startActivity(Intent(activity, HomeActivity::class.java).addFlags(CLEAR_TASK))
    }

    fun navigateToHomeActivity(activity: Activity) {
        activity.startActivity(Intent(activity, HomeActivity::class.java))
    }

    /** With [clearStack] the TV screen becomes the only screen, e.g. leaving a player opened by a push. */
    fun navigateToMainActivity(activity: Activity, clearStack: Boolean) {
        val intent = Intent(activity, MainActivity::class.java)
        if (clearStack) intent.addFlags(CLEAR_TASK)
        activity.startActivity(intent)
    }

    fun navigateToVodHomeActivity(activity: Activity) {
        activity.startActivity(Intent(activity, VodHomeActivity::class.java))
    }

    fun navigateToRadioListActivity(activity: Activity) {
        activity.startActivity(Intent(activity, RadioListActivity::class.java))
    }

    fun navigateToInfoActivity(activity: Activity) {
        activity.startActivity(Intent(activity, InfoActivity::class.java))
    }

    fun navigateToContactActivity(activity: Activity) {
        activity.startActivity(Intent(activity, ContactSupportActivity::class.java))
    }

    fun navigateToSettingsActivity(activity: Activity) {
        activity.startActivity(Intent(activity, SettingsActivity::class.java))
    }

    fun navigateToChatActivity(activity: Activity) {
        activity.startActivity(Intent(activity, ChatActivity::class.java))
    }

    /** A link no installed app can open is ignored. */
    fun navigateToBrowser(activity: Activity, url: String) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            Timber.e(e)
        }
    }

    /** Without [partnerId] the package screen uses its default partner. */
    fun navigateToBillingPackageActivity(activity: Activity, partnerId: Int?, navId: Int) {
        val intent = Intent(activity, BillingPackageActivity::class.java).putExtra("nav_id", navId)
        partnerId?.let { intent.putExtra("partner_id", it) }
        activity.startActivity(intent)
    }

    fun navigateToBillingActivation(activity: Activity, partnerId: Int, item: PaymentPackagesResponseItem) {
        activity.startActivity(
            Intent(activity, BillingActivationActivity::class.java)
                .putExtra("partner_id", partnerId)
                .putExtra("payment_package", item)
        )
    }

    fun navigateToChannelActivity(
        activity: Activity,
        group: ChannelGroup?,
        channel: Channel?,
        programme: ChannelEpgProgramme?,
        requestedTime: DateTime,
    ) {
        activity.startActivity(
            Intent(activity, ChannelDetailsActivity::class.java)
                .putExtra("group", group)
                .putExtra("channel", channel)
                .putExtra("programme", programme)
                .putExtra("requested_time", requestedTime)
        )
    }

    /**
     * The player hands back the channel, programme and time it ended on, under request code
     * 135. [fullScreen] keeps it in landscape; otherwise turning the device
     * back to portrait closes it.
     */
    fun navigateToChannelPlayer(
        activity: Activity,
        channel: Channel?,
        group: ChannelGroup?,
        programme: ChannelEpgProgramme?,
        requestedTime: DateTime?,
        fullScreen: Boolean = true,
    ) {
        val intent = Intent(activity, ChannelPlayerActivity::class.java)
            .putExtra("channel", channel)
            .putExtra("group", group)
            .putExtra("programme", programme)
            .putExtra("requested_time", requestedTime)
            .putExtra("full_screen", fullScreen)
        activity.startActivityForResult(intent, CHANNEL_PLAYER_REQUEST)
    }

    /** The player for a channel known by id, and the programme to play if it has ended. */
    fun navigateToFullScreenPlayerActivity(channelId: Int, epgId: Int?, context: Context) {
        val intent = Intent(context, ChannelPlayerActivity::class.java)
            .putExtra("channel_id", channelId)
            .putExtra("epg_id", epgId ?: -1)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /** The player for the channel and programme of a push; the screen reads these extras. */
    fun navigatePendingToFullScreenPlayerActivity(channelId: Int, epgId: Int, context: Context): PendingIntent {
        val intent = Intent(context, ChannelPlayerActivity::class.java)
            .putExtra("channel_id", channelId)
            .putExtra("epg_id", epgId)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    fun navigatePendingToHomeActivity(context: Context): PendingIntent {
        val intent = Intent(context, HomeActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    fun navigateToMovieDetailsActivity(activity: Activity, movie: VodItem) {
        activity.startActivity(Intent(activity, MovieDetailsActivity::class.java).putExtra("movie", movie))
    }

    /** The show screen loads the show by its id. */
    fun navigateShowDetailsActivity(activity: Activity, item: VodItem) {
        activity.startActivity(Intent(activity, ShowDetailsActivity::class.java).putExtra("tv_show", item.itemId))
    }

    fun navigateWithGroupToVodListActivity(activity: Activity, group: VodGroup) {
        activity.startActivity(
            Intent(activity, VodListActivity::class.java)
                .putExtra("list_type", VodListActivity.ListType.GROUP)
                .putExtra("group", group)
        )
    }

    fun navigateToMoviePlayerActivity(activity: Activity, movie: VodItem) {
        activity.startActivity(Intent(activity, MoviePlayerActivity::class.java).putExtra("movie", movie))
    }

    /** Without [episode] the player starts the show; [position] is the episode's place in its season. */
    fun navigateToShowPlayerActivity(activity: Activity, show: TvShow?, episode: TvShowEpisode?, position: Int) {
        activity.startActivity(
            Intent(activity, TvShowPlayerActivity::class.java)
                .putExtra("tv_show", show)
                .putExtra("episode", episode)
                .putExtra("episode_index", position)
        )
    }

    /** [position] is where the preview stopped, in milliseconds; -1 when it never played. */
    fun navigateToPreviewPlayerActivity(activity: Activity, movie: VodItem?, position: Long) {
        activity.startActivity(
            Intent(activity, PreviewPlayerActivity::class.java)
                .putExtra("movie", movie)
                .putExtra("position", position)
        )
    }
}
