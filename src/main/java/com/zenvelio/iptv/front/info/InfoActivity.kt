/*
 * Shows account and package information in a two-tab pager under a drawer and toolbar, and handles
 * promo code activation. onCreate wires the drawer, tabs and pager, then observes two view models.
 * onResume requests account info only while cachedData.info is empty, and the success observer
 * fills that cache and notifies the pager adapter. Drawer items navigate away or open dialogs; the
 * promo code dialog passes the entered code to activatePromoCodeViewModel, whose result
 * handlePromoCodeResponse turns into an accepted or error dialog.
 */
package com.zenvelio.iptv.front.info

import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.core.view.GravityCompat
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager

import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.remote.responses.ErrorResponse
import com.zenvelio.iptv.data.viewmodels.user.AccountInfoViewModel
import com.zenvelio.iptv.data.viewmodels.user.ActivatePromoCodeViewModel
import com.zenvelio.iptv.databinding.ActivityInfoBinding
import com.zenvelio.iptv.dialogs.DialogManager
import com.zenvelio.iptv.dialogs.StoreInfoDialogFragment
import com.zenvelio.iptv.front.base.AppBaseActivity
import com.zenvelio.iptv.front.info.fragments.InfoPagerAdapter
import com.zenvelio.iptv.navigation.Navigation

import org.koin.androidx.viewmodel.ext.android.viewModel

import timber.log.Timber

import unnamed.DialogCallbacks

class InfoActivity : AppBaseActivity(), NavigationView.OnNavigationItemSelectedListener {

    private val accountInfoViewModel: AccountInfoViewModel by viewModel()
    private val activatePromoCodeViewModel: ActivatePromoCodeViewModel by viewModel()

    /**
     * Null until onCreate creates it; the account info observer calls notifyDataSetChanged on it
     * after each successful load.
     */
    var pagerAdapter: InfoPagerAdapter? = null

    lateinit var binding: ActivityInfoBinding

    companion object {
        const val ZERO = 0
    }

    /**
     * Maps each promo code activation state to a dialog; Loading and any other state show nothing.
     */
    private fun handlePromoCodeResponse(dataResource: DataResource<*, *>) {
        when (dataResource) {
            is DataResource.Success<*> -> {
                // The stored promo code is cleared only on success, so after an error it stays
                // stored.
                prefs.remove("promo_code_on_register")
                val errorResponse = dataResource.body as ErrorResponse
                // The message and code are read from the nested error object; when the code is
                // missing, -1 is passed instead.
                setDialog(DialogManager.showPromoCodeAcceptedDialog(this, errorResponse.error?.message, errorResponse.error?.serverErrorCode?.toValue()
                        ?: -1, DialogCallbacks.promoCodeAccepted))
            }
            is DataResource.Loading -> {
            }
            is DataResource.Error -> {
                // The body is cast as nullable, so an Error with no body still shows the error
                // dialog, just with a null message.
                setDialog(DialogManager.showError(this, (dataResource.body as ResourceError?)?.message))
            }
            is DataResource.UnknownError -> {
                setDialog(DialogManager.showError(this, getString(R.string.network_error)))
            }
            else -> {
            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.mainActivityToolbar)
        binding.toolbarIcon.visibility = View.GONE
        this.title = getString(R.string.activity_info_text)
        val toggle: ActionBarDrawerToggle = ActionBarDrawerToggle(this, binding.drawerLayout, binding.mainActivityToolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close)
        binding.drawerLayout.addDrawerListener(toggle)
        toggle.syncState()
        // Shop, home and my account are hidden here, while radio, TV and video club are shown; the
        // listener below still handles every id.
        binding.navView.menu.findItem(R.id.menu_shop)?.isVisible = false
        binding.navView.menu.findItem(R.id.menu_home)?.isVisible = false
        binding.navView.menu.findItem(R.id.menu_my_account)?.isVisible = false
        binding.navView.menu.findItem(R.id.menu_radio)?.isVisible = true
        binding.navView.menu.findItem(R.id.menu_tv)?.isVisible = true
        binding.navView.menu.findItem(R.id.menu_video_club)?.isVisible = true
        binding.navView.setNavigationItemSelectedListener(this)

        // Tabs are added in order, so account info is position 0 and packages is position 1,
        // matching the pager page indexes.
        val tabLayout: TabLayout = findViewById(R.id.main_activity_tab_layout)
        val accountInfo = tabLayout.newTab().setText(R.string.label_account_info).setIcon(R.drawable.ic_account_circle_white)
        tabLayout.addTab(accountInfo)
        val packagesInfo = tabLayout.newTab().setText(R.string.label_packages_info).setIcon(R.drawable.ic_packages)
        tabLayout.addTab(packagesInfo)
        tabLayout.tabGravity = TabLayout.GRAVITY_FILL
        val viewPager: ViewPager = findViewById(R.id.pager)
        pagerAdapter = InfoPagerAdapter(supportFragmentManager)
        viewPager.adapter = pagerAdapter
        // Together with the tab listener below, this keeps the two in step both ways: swiping
        // updates the tab, and tapping a tab moves the pager.
        viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))
        // Keeps the pager in sync with the selected tab
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                viewPager.currentItem = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
        accountInfoViewModel.data.observe(this, Observer { dataResource ->
            dataResource?.let {
                when (dataResource) {
                    is DataResource.Success -> {
                        // Storing the body here stops onResume from requesting account info again.
                        cachedData.info = dataResource.body
                        pagerAdapter?.notifyDataSetChanged()
                    }
                    is DataResource.Loading -> {
                    }
                    is DataResource.Error -> {
                        // API and network failures are only logged, so the pages keep whatever
                        // cachedData.info held before.
                        Timber.d("ApiError ${dataResource.body}")
                    }
                    is DataResource.UnknownError -> {
                        Timber.d("NetworkError")
                    }

                }
            }
        })
        // The outcome of activateBy, triggered from the promo code menu item, arrives here.
        activatePromoCodeViewModel.data.observe(this, Observer(::handlePromoCodeResponse))
    }


    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Info stays the checked drawer item whatever was tapped, since this screen stays Info
        // until navigation leaves it.
        binding.navView.setCheckedItem(R.id.menu_info)
        binding.drawerLayout.closeDrawer(GravityCompat.START)
        when (item.itemId) {
            R.id.menu_shop -> {
                StoreInfoDialogFragment.newInstance().show(supportFragmentManager, "storeInfoDialogFragment")
            }
            R.id.menu_settings -> {
                Navigation.navigateToSettingsActivity(this)
            }
            R.id.menu_my_account -> {
                openAccountManagementMenu()
            }
            R.id.menu_home -> {
                Navigation.navigateToHomeActivity(this)
            }
            R.id.menu_radio -> {
                Navigation.navigateToRadioListActivity(this)
            }
            R.id.menu_tv -> {
                Navigation.navigateToMainActivity(this, false)
            }
            R.id.menu_video_club -> {
                Navigation.navigateToVodHomeActivity(this)
            }
            R.id.menu_promo_code -> {
                // The lambda receives the code typed into the dialog; the result comes back
                // through the observer set up in onCreate.
                setDialog(DialogManager.showInputPromoCodeDialog(this) {
                    activatePromoCodeViewModel.activateBy(it)
                })
            }
            R.id.menu_logout -> {
                // Logout runs only from the confirmation dialog's callback, not directly on the
                // tap.
                setDialog(DialogManager.showInfo(this, getString(R.string.logout_message), true
                ) { callLogout() })
            }
            R.id.menu_contact -> {
                Navigation.navigateToContactActivity(this)
            }

        }

        // Always returns true, so every tap counts as handled, including ids with no branch above.
        return true
    }


    /**
     * Account info is fetched on the first resume, or on any later resume while a request has not
     * yet succeeded. For example, if the first request fails, cachedData.info is still null, so
     * returning to the screen retries.
     */
    override fun onResume() {
        super.onResume()
        binding.navView.setCheckedItem(R.id.menu_info)
        if (cachedData.info == null) {
            accountInfoViewModel.getAccountInfoFor(appFlavor())
        }
    }


}
