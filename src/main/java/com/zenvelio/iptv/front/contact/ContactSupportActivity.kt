/*
 * Shows a support contact screen. On create it inflates the layout, sets up the toolbar and
 * navigation drawer, observes the account-info view model, then asks it to load account info for
 * the app flavor. A successful result fills the support email, stores the body in cachedData and
 * the login in prefs, and hands the country list to a new ContactSupportAdapter, while errors are
 * only logged. Drawer taps close the drawer and open other screens or dialogs, and back closes an
 * open drawer before it finishes the activity.
 */
package com.zenvelio.iptv.front.contact

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.core.view.GravityCompat
import com.google.android.material.navigation.NavigationView
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.viewmodels.user.AccountInfoViewModel
import com.zenvelio.iptv.databinding.ActivityContactBinding
import com.zenvelio.iptv.dialogs.DialogManager
import com.zenvelio.iptv.dialogs.StoreInfoDialogFragment
import com.zenvelio.iptv.front.base.AppBaseActivity
import com.zenvelio.iptv.navigation.Navigation
import com.zenvelio.iptv.shared.utils.addDecoration
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class ContactSupportActivity : AppBaseActivity(), NavigationView.OnNavigationItemSelectedListener {

    private val viewModel by viewModel<AccountInfoViewModel>()

    private var adapter: ContactSupportAdapter? = null

    private lateinit var binding: ActivityContactBinding

    override fun onBackPressed() {
        // Back first closes an open drawer and only finishes the activity when the drawer is
        // already shut.
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityContactBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.supportToolbar)

        setTitle(R.string.activity_info_text)
        setTitle(getString(R.string.menu_contact))

        binding.supportToolbarTitle.visibility = View.GONE
        binding.countrySupportText.text = getString(R.string.call_our_support).format(getString(R.string.app_name))

        // The observer is tied to this activity's lifecycle, so results are delivered only while
        // it is active and stop when it is destroyed.
        viewModel.data.observe(this, { dataResource ->
            when (dataResource) {
                is DataResource.Success -> {
                    binding.countrySupportEmail.text = getString(R.string.email_our_support).format(dataResource.body.email)
                    cachedData.info = dataResource.body
                    // A null login is stored as an empty string, so prefs never holds null here.
                    prefs.username = dataResource.body.login ?: ""

                    // Each Success creates and attaches a fresh adapter and adds a decoration
                    // before the countries are passed to update.
                    adapter = ContactSupportAdapter()
                    binding.countrySupportList.adapter = adapter
                    binding.countrySupportList.addDecoration()
                    adapter?.update(dataResource.body.countries)
                }
                is DataResource.Error -> {
                    Timber.d("ApiError ${dataResource.body}")
                }
                is DataResource.UnknownError -> {
                    Timber.d("NetworkError")
                }
                else -> {
                }
            }
        })

        val toggleLeft = ActionBarDrawerToggle(this, binding.drawerLayout, binding.supportToolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close)
        binding.drawerLayout.addDrawerListener(toggleLeft)
        toggleLeft.syncState()
        // The safe calls skip any id the menu lacks, so a menu without one of these items does not
        // throw.
        binding.navView.menu.findItem(R.id.menu_shop)?.isVisible = false
        binding.navView.menu.findItem(R.id.menu_home)?.isVisible = false
        binding.navView.menu.findItem(R.id.menu_my_account)?.isVisible = false
        binding.navView.menu.findItem(R.id.menu_radio)?.isVisible = true
        binding.navView.menu.findItem(R.id.menu_tv)?.isVisible = true
        binding.navView.menu.findItem(R.id.menu_video_club)?.isVisible = true

        binding.navView.setNavigationItemSelectedListener(this)

        // The flavor value is logged at error level before it is used to request the account info.
        val appFlavor = appFlavor()
        Timber.e(appFlavor.value)
        viewModel.getAccountInfoFor(appFlavor)
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // The TV item is marked checked before routing, and onResume marks contact again once this
        // screen returns.
        binding.navView.setCheckedItem(R.id.menu_tv)
        binding.drawerLayout.closeDrawer(GravityCompat.START)
        when (item.itemId) {
            R.id.menu_home -> Navigation.navigateToHomeActivity(this)
            R.id.menu_radio -> Navigation.navigateToRadioListActivity(this)
            R.id.menu_video_club -> Navigation.navigateToVodHomeActivity(this)
            R.id.menu_my_account -> openAccountManagementMenu()
            R.id.menu_info -> Navigation.navigateToInfoActivity(this)
            R.id.menu_contact -> Navigation.navigateToContactActivity(this)
            R.id.menu_settings -> Navigation.navigateToSettingsActivity(this)
            // Logout only shows a confirmation dialog here, and callLogout runs from that dialog's
            // callback.
            R.id.menu_logout -> { setDialog(DialogManager.showInfo(this, getString(R.string.logout_message), true) { callLogout() }) }
            R.id.menu_shop -> {
                StoreInfoDialogFragment.newInstance().show(supportFragmentManager, "storeInfoDialogFragment")
            }
        }

        // True is returned for every id, including ones no branch matches, so every tap counts as
        // handled.
        return true
    }

    override fun onResume() {
        super.onResume()
        // Marking contact each time the screen resumes overrides the TV check made when an item
        // was selected.
        binding.navView.setCheckedItem(R.id.menu_contact)
    }
}
