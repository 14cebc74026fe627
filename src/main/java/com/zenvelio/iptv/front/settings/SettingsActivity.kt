/*
 * Sets up the settings screen: a toolbar with a navigation drawer, four tabs kept in step with a
 * view pager, and the activation of a promo code. Drawer selections either start other screens
 * through Navigation or open dialogs. The promo code dialog hands the entered code to
 * ActivatePromoCodeViewModel. Its results come back through PromoCodeResponseHandler into
 * handlePromoCodeResponse, which turns each state into a dialog or ignores it.
 */
package com.zenvelio.iptv.front.settings

import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.core.view.GravityCompat

import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.remote.responses.ErrorResponse
import com.zenvelio.iptv.data.viewmodels.user.ActivatePromoCodeViewModel
import com.zenvelio.iptv.databinding.ActivitySettingsBinding
import com.zenvelio.iptv.dialogs.DialogManager
import com.zenvelio.iptv.dialogs.StoreInfoDialogFragment
import com.zenvelio.iptv.front.base.AppBaseActivity
import com.zenvelio.iptv.front.settings.fragments.SettingsPagerAdapter
import com.zenvelio.iptv.navigation.Navigation

import org.koin.androidx.viewmodel.ext.android.viewModel

import unnamed.PromoAcceptedLambda

class SettingsActivity :
    AppBaseActivity(),
    NavigationView.OnNavigationItemSelectedListener {

    /**
     * Assigned in onCreate, so it must not be read before onCreate has run.
     */
    private lateinit var binding : ActivitySettingsBinding
    /**
     * Koin resolves this lazily, on first access, and it is first read at the observe call in
     * onCreate.
     */
    private val activatePromoCodeViewModel: ActivatePromoCodeViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.mainActivityToolbar)

        binding.toolbarIcon.visibility = View.GONE

        title = getString(R.string.activity_info_text)

        // The toggle ties the toolbar's drawer indicator to the drawer, and syncState makes the
        // indicator match the drawer's current open or closed state.
        val toggle: ActionBarDrawerToggle = ActionBarDrawerToggle(this, binding.drawerLayout, binding.mainActivityToolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close)
        binding.drawerLayout.addDrawerListener(toggle)
        toggle.syncState()

        // The safe calls skip any id the menu lacks, so hiding or showing items never throws when
        // an item is absent.
        binding.navView.menu.findItem(R.id.menu_shop)?.isVisible = false
        binding.navView.menu.findItem(R.id.menu_home)?.isVisible = false
        binding.navView.menu.findItem(R.id.menu_my_account)?.isVisible = false
        binding.navView.menu.findItem(R.id.menu_radio)?.isVisible = true
        binding.navView.menu.findItem(R.id.menu_tv)?.isVisible = true
        binding.navView.menu.findItem(R.id.menu_video_club)?.isVisible = true

        binding.navView.setNavigationItemSelectedListener(this)


        // hide the toolbar title
        binding.toolbarTitle.visibility = View.GONE

        // The lookup can return null, so the padding is only applied when the view exists.
        val homeView = findViewById<View>(android.R.id.home)
        homeView?.let {
            it.setPadding(10,0,0, 0)
        }

        binding.mainActivityTabLayout.apply {
            addTab(newTab().setText(R.string.label_language).setIcon(R.drawable.ic_language))
            addTab(newTab().setText(R.string.label_login).setIcon(R.drawable.ic_login_options))
            addTab(newTab().setText(R.string.label_password).setIcon(R.drawable.ic_password))
            addTab(newTab().setText(R.string.settings_app).setIcon(R.drawable.ic_settings))
            // GRAVITY_FILL spreads the four tabs across the full width of the tab bar.
            tabGravity = TabLayout.GRAVITY_FILL
        }

        val adapter = SettingsPagerAdapter(supportFragmentManager)

        binding.pager.adapter = adapter
        // This listener and the tab listener below keep the two controls in sync both ways: a
        // swipe moves the tab indicator, and a tab tap moves the pager.
        binding.pager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(binding.mainActivityTabLayout))

        binding.mainActivityTabLayout.addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // The tab position is used directly as the pager index, so tab 0 opens page 0,
                    // and the order of the tabs above must match the adapter's page order.
                    binding.pager.currentItem = tab.position
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {

                }

                override fun onTabReselected(tab: TabLayout.Tab) {

                }
            }
        )

        // Every value emitted while this activity's lifecycle is active goes through
        // PromoCodeResponseHandler into handlePromoCodeResponse.
        activatePromoCodeViewModel.data.observe(this, PromoCodeResponseHandler(this))

    }

    /**
     * Success shows the accepted dialog, Error and UnknownError an error; Loading is ignored.
     */
    private fun handlePromoCodeResponse(response: DataResource<ErrorResponse, *>) {
        when(response) {
            is DataResource.Loading -> {
                // do nothing
            }

            is DataResource.Success -> {

                // clear saved promo code
                prefs.remove("promo_code_on_register")

                // The message may be null, and the code falls back to -1: if body.error is null,
                // the dialog gets a null message and code -1.
                val message = response.body.error?.message
                val code = response.body.error?.serverErrorCode?.toValue() ?: -1
                setDialog(
                    DialogManager.showPromoCodeAcceptedDialog(
                        this,
                        message,
                        code,
                        PromoAcceptedLambda()
                    )
                )
            }

            is DataResource.Error -> {
                // The nullable cast turns a null body into a null message for the error dialog.
                setDialog(DialogManager.showError(this, (response.body as ResourceError?)?.message))
            }

            is DataResource.UnknownError -> {
                // The network error text is fixed because no body is read in this case.
                setDialog(DialogManager.showError(this, getString(R.string.network_error)))
            }
        }
    }


    override fun onNavigationItemSelected(item: MenuItem): Boolean {

        // Settings is re-checked before routing because this activity remains the settings screen
        // whichever item was tapped.
        binding.navView.setCheckedItem(R.id.menu_settings)
        binding.drawerLayout.closeDrawer(GravityCompat.START)

        when (item.itemId) {
            R.id.menu_radio -> {
                Navigation.navigateToRadioListActivity(this)
            }
            R.id.menu_home -> {
                Navigation
                    .navigateToHomeActivity(this)
            }
            R.id.menu_tv -> {
                Navigation
                    .navigateToMainActivity(this, false)
            }
            R.id.menu_my_account -> {
                openAccountManagementMenu()
            }
            R.id.menu_video_club -> {
                Navigation
                    .navigateToVodHomeActivity(this)
            }
            R.id.menu_contact -> {
                Navigation
                    .navigateToContactActivity(this)
            }
            R.id.menu_info -> {
                Navigation
                    .navigateToInfoActivity(this)
            }
            R.id.menu_shop -> {
                val dialog = StoreInfoDialogFragment.newInstance()
                dialog.show(supportFragmentManager, "storeInfoDialogFragment")
            }
            R.id.menu_promo_code -> {
                setDialog(
                    DialogManager.showInputPromoCodeDialog(
                        this
                    ) {
                        // The dialog's callback gets the entered code, and the outcome arrives
                        // later through the observer set up in onCreate.
                        activatePromoCodeViewModel.activateBy(it)
                    }
                )
            }
            R.id.menu_logout -> {
                // Logout runs only from the dialog's callback, after the user confirms the logout
                // message.
                setDialog(DialogManager.showInfo(this, getString(R.string.logout_message), true) {
                    callLogout()
                })
            }
        }
        // Returning true marks every selection as handled, including ids that none of the branches
        // match.
        return true
    }


    override fun onResume() {
        super.onResume()
        // Restores the settings highlight when the user returns here from another screen.
        binding.navView.setCheckedItem(R.id.menu_settings)
    }

    companion object {
        const val defaultInt = 0
    }

    /**
     * As a nested, non-inner class, it holds the activity explicitly; as a member of
     * SettingsActivity it may call the private handlePromoCodeResponse.
     */
    private class PromoCodeResponseHandler(val activity: SettingsActivity) : (DataResource<ErrorResponse, *>)->Unit {
        override fun invoke(response: DataResource<ErrorResponse, *>) {
            activity.handlePromoCodeResponse(response)
        }
    }

}
