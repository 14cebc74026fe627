/*
 * Runs the home screen, which shows a list of adverts, offers a side navigation drawer and
 * activates promo codes. onCreate sets up the drawer and subscribes to two view models. Each
 * onResume shows the loading indicator and requests adverts again. The adverts response either
 * builds a RowAdvertsAdapter or logs the user out, and onPause cancels that adapter's timers. A
 * promo code typed in through the drawer goes to promoCodeViewModel, and confirming its success
 * dialog clears cached data.
 */
package com.zenvelio.iptv.front.home

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.core.view.GravityCompat
import com.google.android.material.navigation.NavigationView
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.remote.responses.AdvertAction
import com.zenvelio.iptv.data.remote.responses.ErrorResponse
import com.zenvelio.iptv.data.remote.responses.MobAdvertsResponse
import com.zenvelio.iptv.data.viewmodels.user.ActivatePromoCodeViewModel
import com.zenvelio.iptv.data.viewmodels.user.GetMobAdvertsViewModel
import com.zenvelio.iptv.databinding.ActivityHomeBinding
import com.zenvelio.iptv.dialogs.DialogManager
import com.zenvelio.iptv.dialogs.StoreInfoDialogFragment
import com.zenvelio.iptv.front.base.AppBaseActivity
import com.zenvelio.iptv.navigation.Navigation
import java.net.HttpURLConnection
import org.koin.androidx.viewmodel.ext.android.viewModel

class HomeActivity : AppBaseActivity(), NavigationView.OnNavigationItemSelectedListener {
    private val advertsViewModel by viewModel<GetMobAdvertsViewModel>()
    private val promoCodeViewModel by viewModel<ActivatePromoCodeViewModel>()
    private lateinit var mBinding: ActivityHomeBinding
    private var advertsAdapter: RowAdvertsAdapter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        mBinding = ActivityHomeBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        // When launched from a notification, it opens the player with the stored channel and EPG
        // ids, then resets both to -1. The flag is cleared on every launch, so a later onCreate
        // does not repeat the jump.
        if (prefs.startedFromNotification) {
            Navigation.navigateToFullScreenPlayerActivity(prefs.channelId, prefs.epgId, this)
            prefs.channelId = -1
            prefs.epgId = -1
        }
        prefs.startedFromNotification = false
        setSupportActionBar(mBinding.content.mainActivityToolbar)
        mBinding.content.toolbarIcon.visibility = GONE
        title = getString(R.string.home_text)
        mBinding.content.toolbarTitle.visibility = GONE
        val drawerToggle = ActionBarDrawerToggle(
            this,
            mBinding.drawerLayout,
            mBinding.content.mainActivityToolbar,
            R.string.navigation_drawer_open,
            R.string.navigation_drawer_close
        )
        mBinding.drawerLayout.addDrawerListener(drawerToggle)
        drawerToggle.syncState()
        // Shop and My account are hidden, and radio, TV and video club are shown, whatever the
        // menu resource declares.
        mBinding.navView.menu.findItem(R.id.menu_shop)?.isVisible = false
        mBinding.navView.menu.findItem(R.id.menu_my_account)?.isVisible = false
        mBinding.navView.menu.findItem(R.id.menu_radio)?.isVisible = true
        mBinding.navView.menu.findItem(R.id.menu_tv)?.isVisible = true
        mBinding.navView.menu.findItem(R.id.menu_video_club)?.isVisible = true
        mBinding.navView.setNavigationItemSelectedListener(this)
        // The observers follow this activity's lifecycle. The adverts request itself is made in
        // onResume, not here.
        advertsViewModel.data.observe(this, ::handleAdvertsResponse)
        promoCodeViewModel.data.observe(this, ::handlePromoCodeResponse)
    }

    private fun handleAdvertsResponse(resource: DataResource<*, *>) {
        when (resource) {
            is DataResource.Loading -> {}
            is DataResource.Success<*> -> {
                // Only this branch hides the loading indicator that onResume shows.
                mBinding.content.mainActivityLoading.visibility = GONE
                val data = resource.body as MobAdvertsResponse
                // An empty row list triggers logout, but the adapter below is still built with
                // that empty list.
                if (data.rows.isEmpty())
                    callLogout()
                // The first callback routes advert actions through handleRowsCallback. The second
                // opens an advert's URL through attemptActionViewFor.
                advertsAdapter = RowAdvertsAdapter(
                    data.rows,
                    this::handleRowsCallback,
                    { attemptActionViewFor(this, it) }
                )
                mBinding.content.advertsList.adapter = advertsAdapter
            }
            is DataResource.Error<*> -> {
                // Only HTTP 401 logs out; other HTTP errors leave the screen unchanged.
                if (resource.code == HttpURLConnection.HTTP_UNAUTHORIZED)
                    callLogout()
            }
            is DataResource.UnknownError -> callLogout()
            else -> {}
        }
    }

    private fun handlePromoCodeResponse(resource: DataResource<*, *>) {
        when (resource) {
            is DataResource.Loading -> {}
            is DataResource.Success<*> -> {
                // The promo code saved at registration is dropped once activation succeeds. The
                // success body is read as an ErrorResponse whose message and server code fill the
                // dialog; the code is -1 when either is absent.
                prefs.remove("promo_code_on_register")
                dialog = DialogManager.showPromoCodeAcceptedDialog(
                    this,
                    (resource.body as ErrorResponse).error?.message,
                    (resource.body as ErrorResponse).error?.serverErrorCode?.toValue() ?: -1,
                    { refreshData() }
                )
            }
            is DataResource.Error<*> -> dialog = DialogManager.showError(this, (resource.body as ResourceError?)?.message)
            is DataResource.UnknownError -> dialog = DialogManager.showError(this, getString(R.string.network_error))
            else -> {}
        }
    }

    /**
     * TV, radio, VOD and self care are mapped to screens; any other action is ignored.
     */
    internal fun handleRowsCallback(action: AdvertAction) {
        when (action) {
            AdvertAction.OPEN_TV -> Navigation.navigateToMainActivity(this, false)
            AdvertAction.OPEN_RADIO -> Navigation.navigateToRadioListActivity(this)
            AdvertAction.OPEN_VOD -> Navigation.navigateToVodHomeActivity(this)
            AdvertAction.OPEN_SELF_CARE -> openAccountManagementMenu()
            else -> {}
        }
    }

    // Opens the given link in a browser, if any app can handle it
    private fun attemptActionViewFor(activity: Activity?, url: String) {
        if (activity != null) {
            // Uri.encode keeps only the characters in its second argument unencoded, and
            // Uri.decode reverses it, so the parsed URI is built from the original url text.
            val encodedUrl = Uri.encode(url, "UTF-8")
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(Uri.decode(encodedUrl)))
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            // Starting only when some activity resolves the intent avoids a crash when no browser
            // is installed; otherwise nothing happens.
            if (intent.resolveActivity(activity.packageManager) != null)
                activity.startActivity(intent)
        }
    }

    /**
     * Clears the in-memory TV groups and asks the cleanup view model to clear the database, so the
     * data is loaded again later.
     */
    private fun refreshData() {
        cachedData.tvGroups.clear()
        cleanupViewModel.clearDb()
    }

    override fun onBackPressed() {
        // An open drawer takes the back press first.
        if (mBinding.drawerLayout.isDrawerOpen(GravityCompat.START))
            mBinding.drawerLayout.closeDrawer(GravityCompat.START)
        else
            // Keep the app alive in the background instead of finishing the home screen
            try {
                moveTaskToBack(true)
            } catch (e: Exception) {
                // If moving the task to the back throws, the default back behaviour runs instead.
                super.onBackPressed()
            }
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Every selection marks the TV item as checked before navigating; onResume sets the check
        // back to Home.
        mBinding.navView.setCheckedItem(R.id.menu_tv)
        mBinding.drawerLayout.closeDrawer(GravityCompat.START)
        when (item.itemId) {
            R.id.menu_tv -> Navigation.navigateToMainActivity(this, false)
            R.id.menu_radio -> Navigation.navigateToRadioListActivity(this)
            R.id.menu_video_club -> Navigation.navigateToVodHomeActivity(this)
            // The entered code is sent to activateBy, and its result arrives in
            // handlePromoCodeResponse.
            R.id.menu_promo_code -> dialog = DialogManager.showInputPromoCodeDialog(this) {
                promoCodeViewModel.activateBy(it)
            }

            R.id.menu_my_account -> openAccountManagementMenu()
            R.id.menu_contact -> Navigation.navigateToContactActivity(this)
            R.id.menu_info -> Navigation.navigateToInfoActivity(this)
            R.id.menu_settings -> Navigation.navigateToSettingsActivity(this)
            R.id.menu_shop -> StoreInfoDialogFragment.newInstance()
                .show(supportFragmentManager, "storeInfoDialogFragment")

            R.id.menu_logout -> {
                // Logout runs only after the user confirms the dialog.
                dialog = DialogManager.showInfo(
                    this, getString(R.string.logout_message),
                    true
                ) {
                    callLogout()
                }
            }
        }
        // Returns true for every item, including ids with no branch above.
        return true
    }

    override fun onPause() {
        super.onPause()
        // Each adapter timer is cancelled and purged so nothing keeps running while paused. A new
        // adapter is built when the adverts request from the next onResume succeeds.
        advertsAdapter?.timers?.forEach {
            it.cancel()
            it.purge()
        }
    }

    override fun onResume() {
        super.onResume()
        mBinding.navView.setCheckedItem(R.id.menu_home)
        // The loading indicator is shown on every resume and hidden only by a successful adverts
        // response.
        mBinding.content.mainActivityLoading.visibility = VISIBLE
        advertsViewModel.getAdverts()
    }
}
