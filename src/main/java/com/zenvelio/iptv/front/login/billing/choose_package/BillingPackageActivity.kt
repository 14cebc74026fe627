/*
 * Lists a mobile partner's billing packages and runs their activation and deactivation through
 * dialogs. onCreate reads the partner and navigation ids from the intent, connects four view-model
 * LiveData streams to handler methods, and attaches an adapter whose click callback is
 * handlePackageClick. It then requests the package list. A click records the package in
 * selectedPackage. Depending on prefs.postpaid and whether the click asks for activation, it
 * either navigates to the activation screen or shows a confirmation dialog whose positive listener
 * carries the item. The three billing handlers turn the response's messageCode into a dialog,
 * reading partnerText and selectedPackage, so both must already hold the right values when a
 * response arrives.
 */
package com.zenvelio.iptv.front.login.billing.choose_package

import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.remote.responses.BillingServiceResponse
import com.zenvelio.iptv.data.remote.responses.PaymentPackagesResponseItem
import com.zenvelio.iptv.data.viewmodels.user.ActivateBillingPrepaidViewModel
import com.zenvelio.iptv.data.viewmodels.user.PostpaidDeactivateBillingServiceViewModel
import com.zenvelio.iptv.data.viewmodels.user.PrepaidDeactivateBillingServiceViewModel
import com.zenvelio.iptv.data.viewmodels.user.SubscriptionPackagesViewModel
import com.zenvelio.iptv.databinding.ActivityBillingChoosePackageBinding
import com.zenvelio.iptv.front.base.AppBaseActivity
import com.zenvelio.iptv.navigation.Navigation
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.ActivityDialogListener
import unnamed.ActivityObserver
import unnamed.ResponseObserver
import unnamed.ConfirmDialogListener
import unnamed.PackageDialogListener

/**
 * Screen state lives in the fields below. partnerId, navId and partnerText are fixed once in
 * onCreate. selectedPackage is overwritten on every click and read later by the response handlers.
 * Each dialog built here is passed to setDialog after it is shown.
 */
class BillingPackageActivity : AppBaseActivity() {

    /**
     * Each view model comes from Koin's lazy viewModel delegate, so it is created on first access,
     * which happens in onCreate when its data is observed. Internal visibility lets other classes
     * in the same module reach these four view models and the binding.
     */
    internal val subscriptionPackagesViewModel: SubscriptionPackagesViewModel by viewModel()
    internal val activateBillingPrepaidViewModel: ActivateBillingPrepaidViewModel by viewModel()
    internal val postpaidDeactivateViewModel: PostpaidDeactivateBillingServiceViewModel by viewModel()
    internal val prepaidDeactivateViewModel: PrepaidDeactivateBillingServiceViewModel by viewModel()
    /**
     * Created in onCreate; the safe call in handlePackagesResponse means a result arriving while
     * this is still null updates nothing.
     */
    private var adapter: BillingPackageAdapter? = null
    /**
     * Written by handlePackageClick before any dialog appears, then read by the prepaid activation
     * message and by the success dialogs for code 44 and code 47. It stays null until the first
     * click, so those success messages would then be formatted with a null name.
     */
    private var selectedPackage: PaymentPackagesResponseItem? = null

    /**
     * Assigned as the first step of onCreate after super.onCreate; any read before that throws
     * UninitializedPropertyAccessException because the property is lateinit.
     */
    internal lateinit var binding: ActivityBillingChoosePackageBinding

    /**
     * Partner ids: 1 = MTS, 5 = A1
     * */
    private var partnerId: Int = 1
    /**
     * Filled from the "nav_id" extra; onBackPressed gives only the value 1 a behaviour of its own,
     * and -1, 2 and every other value fall back to the default back handling.
     */
    private var navId: Int = -1
    /**
     * Replaced in onCreate only for partner ids 1 and 5; any other id keeps this initial text. It
     * is substituted into the messages for codes 38, 45, 53, 54, 55 and 57.
     */
    private var partnerText = "examplecell"

    /**
     * The order matters: the binding must exist before any handler touches binding views, and the
     * observers are registered before the packages request is issued.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBillingChoosePackageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // With no extras at all both fields keep their initial values; a missing key falls back to
        // defaults 1 and -1, which equal those initial values, so both paths give the same state.
        intent.extras?.let {
            partnerId = it.getInt("partner_id", 1)
            navId = it.getInt("nav_id", -1)
        }

        // The when has no else branch, so a partner id other than 1 or 5 leaves partnerText
        // unchanged rather than failing.
        when (partnerId) {
            1 -> partnerText = getString(R.string.partner_text_mts)
            5 -> partnerText = getString(R.string.partner_text_a1)
        }

        // Observing with this activity as lifecycle owner ties each subscription to the activity's
        // lifecycle, so LiveData stops delivering to it once the activity is destroyed. The
        // package list is delivered to handlePackagesResponse through a ResponseObserver built
        // with the number 16.
        subscriptionPackagesViewModel.data.observe(
            this,
            ResponseObserver(16, ::handlePackagesResponse),
        )
        // Prepaid activation results go through an ActivityObserver built with 17 to
        // handlePrepaidActivateBillingService; no activation call is made in this class.
        activateBillingPrepaidViewModel.data.observe(
            this,
            ActivityObserver(17, ::handlePrepaidActivateBillingService),
        )

        // Postpaid deactivation results reach handlePostpaidDeactivateBilling through a
        // ResponseObserver built with 17; postpaid activation is not handled here because it
        // navigates away in handlePackageClick.
        postpaidDeactivateViewModel.data.observe(
            this,
            ResponseObserver(17, ::handlePostpaidDeactivateBilling),
        )
        // Prepaid deactivation results reach handlePrepaidDeactivateBillingService through an
        // ActivityObserver built with 18.
        prepaidDeactivateViewModel.data.observe(
            this,
            ActivityObserver(18, ::handlePrepaidDeactivateBillingService),
        )

        // The adapter reports each click as the clicked item plus a flag telling activation from
        // deactivation, and the lambda forwards both unchanged.
        adapter = BillingPackageAdapter { item, isActivate ->
            handlePackageClick(item, isActivate)
        }

        binding.mtsPackageList.adapter = adapter
        // A vertical divider goes between rows of the package list.
        val dividerItemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        // ContextCompat.getDrawable can return null; in that case setDrawable is skipped and the
        // decoration keeps the divider it was created with.
        ContextCompat.getDrawable(this, R.drawable.divider)?.let {
            dividerItemDecoration.setDrawable(it)
        }
        // addItemDecoration is called once here, since onCreate runs once per activity instance,
        // so dividers are not stacked.
        binding.mtsPackageList.addItemDecoration(dividerItemDecoration)

        // Starts the only request this activity makes directly; the loader shown next stays
        // visible until handlePackagesResponse receives a Success, Error or UnknownError result,
        // because the Loading branch does nothing.
        subscriptionPackagesViewModel.getSubscriptionPackages()
        binding.mtsLoader.setLoadingText(R.string.loading)
        binding.mtsLoader.visibility = View.VISIBLE
    }

    /**
     * Picks one of four outcomes. Postpaid activation navigates away. Postpaid deactivation shows
     * a dialog whose listeners get 0. Prepaid activation shows a dialog whose listeners get 1.
     * Prepaid deactivation shows a dialog whose listeners get 2. Every dialog is non-cancelable,
     * so only its two buttons close it, and the positive button's PackageDialogListener receives
     * the clicked item.
     */
    private fun handlePackageClick(item: PaymentPackagesResponseItem, isActivation: Boolean) {
        // Stored before the isAlive check, so the selection changes even when no dialog or
        // navigation follows; the response handlers later read this value for the package name.
        selectedPackage = item
        if (isAlive(this)) {
            // The prefs.postpaid flag, not the package, decides between the postpaid and prepaid
            // flows.
            if (prefs.postpaid) {
                if (isActivation) {
                    // Postpaid activation opens no dialog here; the partner id and item are handed
                    // straight to Navigation.navigateToBillingActivation.
                    Navigation.navigateToBillingActivation(this, partnerId, item)
                } else {
                    // The package name is formatted into the title, unlike the prepaid
                    // deactivation title, which is a fixed string.
                    val title = getString(R.string.package_deactivate_postpaid_msg).format(item.name)
                    // The negative button gets an ActivityDialogListener and the positive button a
                    // PackageDialogListener with the item, both built with 0.
                    val dialog = AlertDialog.Builder(this)
                        .setTitle(title)
                        .setMessage(getString(R.string.package_deactivate_info_msg))
                        .setCancelable(false)
                        .setNegativeButton(
                            getText(R.string.cancel_text),
                            ActivityDialogListener(
                                this,
                                0,
                            ),
                        )
                        .setPositiveButton(
                            getString(R.string.package_deactivate_confirmation_msg),
                            PackageDialogListener(
                                this,
                                item,
                                0,
                            ),
                        )
                        .create()
                    dialog.dismiss()
                    dialog.show()

                    // The dialog has already been shown when it is passed to setDialog.
                    setDialog(dialog)
                }
            } else {
                if (isActivation) {
                    val title = getString(R.string.activate_billing_text)
                    // The first true flag wins: a package with oneTimePackage true gets the
                    // one-time text even if subscription is also true, and only when neither flag
                    // is true is the duration text built.
                    val message = when {
                        selectedPackage?.oneTimePackage == true ->
                            getString(R.string.billing_one_time_info_msg)

                        selectedPackage?.subscription == true ->
                            getString(R.string.billing_renewable_info_msg)

                        else -> {
                            // The duration string fills the billing_package_duration template. A
                            // null duration gives an empty string, so the template is formatted
                            // with no length.
                            getString(R.string.billing_package_duration)
                                .format(
                                    if (selectedPackage?.duration != null) {
                                        // The threshold is strictly greater than 3. For example,
                                        // duration 5 gives "5" plus the days string, while
                                        // duration 3 gives 3 * 24 = 72 with the hours string, and
                                        // duration 1 gives 24 hours.
                                        if (selectedPackage!!.duration!! > 3) {
                                            "${selectedPackage!!.duration} ${getString(R.string.days)}"
                                        } else {
                                            "${selectedPackage!!.duration!! * 24} ${getString(R.string.hours)}"
                                        }
                                    } else {
                                        ""
                                    },
                                )
                        }
                    }

                    // Prepaid activation confirmation; both listeners are built with 1, and the
                    // positive one also carries the clicked item.
                    val dialog = AlertDialog.Builder(this)
                        .setTitle(title)
                        .setMessage(message)
                        .setCancelable(false)
                        .setNegativeButton(
                            getText(R.string.cancel_text),
                            ActivityDialogListener(
                                this,
                                1,
                            ),
                        )
                        .setPositiveButton(
                            getString(R.string.billing_confirmation_msg),
                            PackageDialogListener(
                                this,
                                item,
                                1,
                            ),
                        )
                        .create()
                    dialog.dismiss()
                    dialog.show()
                    setDialog(dialog)
                } else {
                    // Unlike the postpaid title, this title does not include the package name.
                    val title = getString(R.string.package_deactivate_prepaid_msg)
                    // Both listeners are built with 2; the message text is the same one used for
                    // postpaid deactivation.
                    val dialog = AlertDialog.Builder(this)
                        .setTitle(title)
                        .setMessage(getString(R.string.package_deactivate_info_msg))
                        .setCancelable(false)
                        .setNegativeButton(
                            getText(R.string.cancel_text),
                            ActivityDialogListener(
                                this,
                                2,
                            ),
                        )
                        .setPositiveButton(
                            getString(R.string.package_deactivate_confirmation_msg),
                            PackageDialogListener(
                                this,
                                item,
                                2,
                            ),
                        )
                        .create()
                    dialog.dismiss()
                    dialog.show()

                    setDialog(dialog)
                }
            }
        }
    }

    /**
     * Handles the package list: the loader is hidden on every non-Loading result, and an error
     * result is shown through showDialog.
     */
    private fun handlePackagesResponse(status: DataResource<*, *>) {
        when (status) {
            is DataResource.Success -> {
                // The cast throws ClassCastException if the body is not a List, and otherwise lets
                // the lines below use status.body as a list of packages. The element type is not
                // checked at runtime because of erasure.
                status.body as List<PaymentPackagesResponseItem>
                binding.mtsLoader.visibility = View.GONE
                // An empty list shows the not-available dialog and leaves the adapter untouched,
                // so the list keeps whatever it showed before, which is nothing on first load.
                if (status.body.isEmpty()) {
                    showDialog(getString(R.string.package_not_available_msg))
                } else {
                    // The safe call skips the update if the adapter has not been created yet.
                    adapter?.update(status.body)
                }
            }

            is DataResource.Loading -> {
            }

            is DataResource.Error -> {
                // The nullable cast passes a null body through as a null message, while a body of
                // any other type throws ClassCastException.
                showDialog((status.body as ResourceError?)?.message)
                binding.mtsLoader.visibility = View.GONE
            }

            is DataResource.UnknownError -> {
                // Shows the generic unknown-error text instead of a server message.
                showDialog(getString(R.string.unknown_error))
                binding.mtsLoader.visibility = View.GONE
            }
        }
    }

    /**
     * Maps the prepaid activation messageCode to a dialog. Codes 36 to 43 and 52, 53 use
     * showDialog. Code 44 is the success case. Codes 54 to 58 build non-cancelable dialogs with
     * their own listeners. A code not listed shows nothing, but the loading indicator is still
     * hidden.
     */
    private fun handlePrepaidActivateBillingService(status: DataResource<*, *>) {
        when (status) {
            is DataResource.Success -> {
                // A body of any other type throws ClassCastException; otherwise status.body is
                // treated as a BillingServiceResponse below.
                status.body as BillingServiceResponse
                // When isAlive returns false, nothing in this branch runs, including hiding the
                // loading indicator.
                if (isAlive(this)) {
                    // Several codes share text: 39 and 52 both show the not-enough-credit message,
                    // and 38 and 53 both show the number-not-found message with partnerText
                    // substituted.
                    when (status.body.messageCode) {
                        36 -> showDialog(getString(R.string.billing_service_error_msg))
                        37 -> showDialog(getString(R.string.billing_service_not_available_msg))
                        38 -> {
                            // partnerText, fixed in onCreate from the partner id, is substituted
                            // into the template.
                            showDialog(getString(R.string.package_msisdn_not_found_msg).format(partnerText))
                        }
                        39 -> showDialog(getString(R.string.billing_not_enough_credit_msg))
                        40 -> showDialog(getString(R.string.unknown_error))
                        41 -> showDialog(getString(R.string.billing_transaction_not_found))
                        42 -> showDialog(getString(R.string.package_deactivation_time_fail_msg))
                        43 -> showDialog(getString(R.string.billing_error_in_payment_msg))
                        // Success: the dialog titled with info_text names the package from
                        // selectedPackage, so the clicked package must still be stored when the
                        // response arrives. Its only button uses a ConfirmDialogListener built
                        // with 3.
                        44 -> {
                            val builder = AlertDialog.Builder(this)
                                .setTitle(getString(R.string.info_text))
                                .setMessage(
                                    getString(R.string.billing_activation_success_msg)
                                        .format(selectedPackage?.name),
                                )
                                .setCancelable(false)
                                .setPositiveButton(
                                    getText(R.string.ok_text),
                                    ConfirmDialogListener(
                                        this,
                                        3,
                                    ),
                                )
                                .create()
                            builder.dismiss()
                            builder.show()

                            setDialog(builder)
                        }
                        // Same text as code 39.
                        52 -> showDialog(getString(R.string.billing_not_enough_credit_msg))
                        // Same text and partnerText substitution as code 38.
                        53 -> showDialog(getString(R.string.package_msisdn_not_found_msg).format(partnerText))
                        // Traffic suspended: this dialog has no title, and its only button uses an
                        // ActivityDialogListener built with 7.
                        54 -> {
                            AlertDialog.Builder(this)
                                .setMessage(
                                    getString(R.string.mobile_number_traffic_suspended_text).format(
                                        partnerText,
                                    ),
                                )
                                .setCancelable(false)
                                .setPositiveButton(
                                    getText(R.string.ok_text),
                                    ActivityDialogListener(
                                        this,
                                        7,
                                    ),
                                )
                                .create()
                                .let { builder ->
                                    builder.dismiss()
                                    builder.show()

                                    setDialog(builder)
                                }
                        }
                        // Payment suspended, with partnerText substituted; its only button uses a
                        // ConfirmDialogListener built with 4.
                        55 -> {
                            AlertDialog.Builder(this)
                                .setMessage(
                                    getString(R.string.mobile_number_playment_suspended_text).format(
                                        partnerText,
                                    ),
                                )
                                .setCancelable(false)
                                .setPositiveButton(
                                    getText(R.string.ok_text),
                                    ConfirmDialogListener(
                                        this,
                                        4,
                                    ),
                                )
                                .create()
                                .let { builder ->
                                    builder.dismiss()
                                    builder.show()

                                    setDialog(builder)
                                }
                        }
                        // Package already active; its only button uses an ActivityDialogListener
                        // built with 8.
                        56 -> {
                            AlertDialog.Builder(this)
                                .setMessage(getString(R.string.billing_package_active_msg))
                                .setCancelable(false)
                                .setPositiveButton(
                                    getText(R.string.ok_text),
                                    ActivityDialogListener(
                                        this,
                                        8,
                                    ),
                                )
                                .create()
                                .let { builder ->
                                    builder.dismiss()
                                    builder.show()

                                    setDialog(builder)
                                }
                        }
                        // Network provider mismatch, with partnerText substituted; its only button
                        // uses a ConfirmDialogListener built with 5.
                        57 -> {
                            AlertDialog.Builder(this).setMessage(
                                getString(R.string.otp_incorrect_network_provider_msg).format(
                                    partnerText,
                                ),
                            )
                                .setCancelable(false)
                                .setPositiveButton(
                                    getText(R.string.ok_text),
                                    ConfirmDialogListener(
                                        this,
                                        5,
                                    ),
                                )
                                .create()
                                .let { alert ->
                                    alert.dismiss()
                                    alert.show()

                                    setDialog(alert)
                                }
                        }
                        // Incorrect OTP; its only button uses an ActivityDialogListener built with
                        // 9.
                        58 -> {
                            AlertDialog.Builder(this)
                                .setMessage(
                                    getString(R.string.incorrect_otp),
                                )
                                .setCancelable(false)
                                .setPositiveButton(
                                    getText(R.string.ok_text),
                                    ActivityDialogListener(
                                        this,
                                        9,
                                    ),
                                )
                                .create()
                                .let { alert ->
                                    alert.dismiss()
                                    alert.show()

                                    setDialog(alert)
                                }
                        }
                    }

                    // Runs after the code has been mapped, whether or not a dialog was shown, so
                    // an unknown code still clears the indicator.
                    binding.loadingIndicator.hide()
                }
            }
            is DataResource.Loading -> {
            }
            is DataResource.Error -> {
                // A null body becomes a null message, and a body that is not a ResourceError
                // throws ClassCastException.
                showDialog((status.body as ResourceError?)?.message)
                binding.loadingIndicator.hide()
            }
            is DataResource.UnknownError -> {
                // The generic unknown-error text is shown before the indicator is hidden.
                showDialog(getString(R.string.unknown_error))
                binding.loadingIndicator.hide()
            }
        }
    }

    /**
     * Maps the prepaid deactivation messageCode to a dialog. The success code is 47, not 44. Codes
     * 46, 48, 50, 51 and 59 are handled here but not on activation. Some codes shared with the
     * activation handler use a different listener type and number, for example 54 uses
     * ConfirmDialogListener 7 here but ActivityDialogListener 7 there.
     */
    private fun handlePrepaidDeactivateBillingService(status: DataResource<*, *>) {
        when (status) {
            is DataResource.Success -> {
                // A body of another type throws ClassCastException; otherwise status.body is read
                // as a BillingServiceResponse below.
                status.body as BillingServiceResponse
                // When isAlive returns false, no dialog is shown and the loading indicator is not
                // hidden either.
                if (isAlive(this)) {
                    when (status.body.messageCode) {
                        36 -> showDialog(getString(R.string.billing_service_error_msg))
                        38 -> {
                            val message = getString(R.string.package_msisdn_not_found_msg)
                            // partnerText is substituted the same way for code 53.
                            showDialog(message.format(partnerText))
                        }
                        40 -> showDialog(getString(R.string.unknown_error))
                        41 -> showDialog(getString(R.string.billing_transaction_not_found))
                        42 -> showDialog(getString(R.string.package_deactivation_time_fail_msg))
                        // Code 43 passes the error_dialog_title string as the dialog message.
                        43 -> showDialog(getString(R.string.error_dialog_title))
                        // The formatted string becomes the apply receiver, so this in the block is
                        // the formatted text handed to showDialog.
                        45 -> getString(R.string.package_error_number_not_supported_msg).format(
                            partnerText,
                        ).apply {
                            showDialog(this)
                        }
                        46 -> showDialog(getString(R.string.billing_number_not_prepaid_msg))
                        // Success: the message names selectedPackage, and its only button uses a
                        // ConfirmDialogListener built with 6.
                        47 -> {
                            AlertDialog.Builder(this)
                                .setTitle(getString(R.string.info_text))
                                .setMessage(getString(R.string.billing_deactivation_success_msg).format(selectedPackage?.name))
                                .setCancelable(false)
                                .setPositiveButton(
                                    getText(R.string.ok_text),
                                    ConfirmDialogListener(
                                        this,
                                        6,
                                    ),
                                )
                                .create()
                                .let { builder ->
                                    builder.dismiss()
                                    builder.show()

                                    setDialog(builder)
                                }
                        }
                        // Subscription not active; this is the only dialog in this handler with an
                        // error title, and its listener is an ActivityDialogListener built with
                        // 10.
                        48 -> {
                            AlertDialog.Builder(this)
                                .setTitle(getString(R.string.error_dialog_title))
                                .setMessage(getString(R.string.billing_subscription_not_active_msg))
                                .setCancelable(false)
                                .setPositiveButton(
                                    getText(R.string.ok_text),
                                    ActivityDialogListener(
                                        this,
                                        10,
                                    ),
                                )
                                .create()
                                .let { builder ->
                                    builder.dismiss()
                                    builder.show()

                                    setDialog(builder)
                                }
                        }
                        // Codes 50 and 51 use two different active-subscription messages and no
                        // partner text.
                        50 -> showDialog(getString(R.string.billing_subscription_active_for_package_msg))
                        51 -> showDialog(getString(R.string.billing_subscription_active_for_package_by_month_msg))
                        // Same text as code 38, with partnerText substituted.
                        53 -> {
                            val message = getString(R.string.package_msisdn_not_found_msg)
                            showDialog(message.format(partnerText))
                        }
                        // Traffic suspended; here its only button uses a ConfirmDialogListener
                        // built with 7.
                        54 -> {
                            AlertDialog.Builder(this)
                                .setMessage(
                                    getString(R.string.mobile_number_traffic_suspended_text).format(
                                        partnerText,
                                    ),
                                )
                                .setCancelable(false)
                                .setPositiveButton(
                                    getText(R.string.ok_text),
                                    ConfirmDialogListener(
                                        this,
                                        7,
                                    ),
                                )
                                .create()
                                .let { builder ->
                                    builder.dismiss()
                                    builder.show()

                                    setDialog(builder)
                                }
                        }
                        // Payment suspended; its only button uses an ActivityDialogListener built
                        // with 11.
                        55 -> {
                            AlertDialog.Builder(this)
                                .setMessage(
                                    getString(R.string.mobile_number_playment_suspended_text).format(
                                        partnerText,
                                    ),
                                )
                                .setCancelable(false)
                                .setPositiveButton(
                                    getText(R.string.ok_text),
                                    ActivityDialogListener(
                                        this,
                                        11,
                                    ),
                                )
                                .create()
                                .let { builder ->
                                    builder.dismiss()
                                    builder.show()

                                    setDialog(builder)
                                }
                        }
                        // Package already active; its only button uses a ConfirmDialogListener
                        // built with 8.
                        56 -> {
                            AlertDialog.Builder(this)
                                .setMessage(getString(R.string.billing_package_active_msg))
                                .setCancelable(false)
                                .setPositiveButton(
                                    getText(R.string.ok_text),
                                    ConfirmDialogListener(
                                        this,
                                        8,
                                    ),
                                )
                                .create()
                                .let { builder ->
                                    builder.dismiss()
                                    builder.show()

                                    setDialog(builder)
                                }
                        }
                        // Network provider mismatch; its only button uses an
                        // ActivityDialogListener built with 12.
                        57 -> {
                            AlertDialog.Builder(this).setMessage(
                                getString(R.string.otp_incorrect_network_provider_msg).format(
                                    partnerText,
                                ),
                            )
                                .setCancelable(false)
                                .setPositiveButton(
                                    getText(R.string.ok_text),
                                    ActivityDialogListener(
                                        this,
                                        12,
                                    ),
                                )
                                .create()
                                .let { alert ->
                                    alert.dismiss()
                                    alert.show()

                                    setDialog(alert)
                                }
                        }
                        // Incorrect OTP; its only button uses a ConfirmDialogListener built with
                        // 9.
                        58 -> {
                            AlertDialog.Builder(this)
                                .setMessage(
                                    getString(R.string.incorrect_otp),
                                )
                                .setCancelable(false)
                                .setPositiveButton(
                                    getText(R.string.ok_text),
                                    ConfirmDialogListener(
                                        this,
                                        9,
                                    ),
                                )
                                .create()
                                .let { alert ->
                                    alert.dismiss()
                                    alert.show()

                                    setDialog(alert)
                                }
                        }
                        // Request denied: the message may contain links, so it is shown through a
                        // dialog whose message view is made clickable after show.
                        59 -> {
                            val message = getString(R.string.billing_request_denied)
                            // Linkify.addLinks with ALL scans the text for web URLs, email
                            // addresses and phone numbers and attaches URLSpans to the
                            // SpannableString, which is then passed as the dialog message with its
                            // spans.
                            val link = SpannableString.valueOf(message).apply {
                                Linkify.addLinks(this, Linkify.ALL)
                            }

                            val dialog = AlertDialog.Builder(this)
                                .setMessage(link)
                                .setCancelable(false)
                                .setPositiveButton(
                                    getText(R.string.ok_text),
                                    ActivityDialogListener(
                                        this,
                                        13,
                                    ),
                                )
                                .create()

                            dialog.dismiss()
                            // show must come before the findViewById below. An AlertDialog's
                            // message view is only installed when the dialog is created on show,
                            // so an earlier lookup returns null and the apply block would be
                            // skipped.
                            dialog.show()
                            // Makes the links in the message clickable
                            dialog.findViewById<TextView>(android.R.id.message)?.apply {
                                autoLinkMask = -1
                                // LinkMovementMethod makes taps on the URLSpans in the message
                                // open their targets; without it the spans only render as styled
                                // text.
                                movementMethod = LinkMovementMethod.getInstance()
                            }

                            // The dialog goes to setDialog after the message view has been
                            // adjusted.
                            setDialog(dialog)
                        }
                    }

                    // Hidden for every code, including codes not listed above.
                    binding.loadingIndicator.hide()
                }
            }
            is DataResource.Loading -> {
            }
            is DataResource.Error -> {
                // A null body becomes a null message, and a body that is not a ResourceError
                // throws ClassCastException.
                showDialog((status.body as ResourceError?)?.message)
                binding.loadingIndicator.hide()
            }
            is DataResource.UnknownError -> {
                // The generic unknown-error text is shown before the indicator is hidden.
                showDialog(getString(R.string.unknown_error))
                binding.loadingIndicator.hide()
            }
        }
    }

    /**
     * Maps the postpaid deactivation messageCode to a dialog. It handles the same codes as the
     * prepaid deactivation handler except 46, 48, 50 and 51. Several listener numbers differ, for
     * example success code 47 here uses an ActivityDialogListener built with 3.
     */
    private fun handlePostpaidDeactivateBilling(status: DataResource<*, *>) {
        when (status) {
            is DataResource.Success -> {
                // A body of another type throws ClassCastException; otherwise status.body is read
                // as a BillingServiceResponse below.
                status.body as BillingServiceResponse
                // When isAlive returns false, neither a dialog nor the indicator change happens.
                if (isAlive(this)) {
                    when (status.body.messageCode) {
                        36 -> showDialog(getString(R.string.billing_service_error_msg))
                        38 -> {
                            showDialog(getString(R.string.package_msisdn_not_found_msg).format(partnerText))
                        }
                        40 -> showDialog(getString(R.string.unknown_error))
                        41 -> showDialog(getString(R.string.billing_transaction_not_found))
                        42 -> showDialog(getString(R.string.package_deactivation_time_fail_msg))
                        // As in the prepaid deactivation handler, code 43 shows the
                        // error_dialog_title string as its message.
                        43 -> showDialog(getString(R.string.error_dialog_title))
                        // The formatted text, with partnerText substituted, is the apply receiver
                        // passed to showDialog.
                        45 -> getString(R.string.package_error_number_not_supported_msg).format(
                            partnerText,
                        ).apply {
                            showDialog(this)
                        }
                        // Success message with the selected package name; its only button uses an
                        // ActivityDialogListener built with 3.
                        47 -> {
                            AlertDialog.Builder(this)
                                .setTitle(getString(R.string.info_text))
                                .setMessage(getString(R.string.billing_deactivation_success_msg).format(selectedPackage?.name))
                                .setCancelable(false)
                                .setPositiveButton(
                                    getText(R.string.ok_text),
                                    ActivityDialogListener(
                                        this,
                                        3,
                                    ),
                                )
                                .create()
                                .let { builder ->
                                    builder.dismiss()
                                    builder.show()

                                    setDialog(builder)
                                }
                        }
                        // Same formatted text as code 38.
                        53 -> {
                            showDialog(getString(R.string.package_msisdn_not_found_msg).format(partnerText))
                        }
                        // Traffic suspended; its only button uses a ConfirmDialogListener built
                        // with 0.
                        54 -> {
                            AlertDialog.Builder(this)
                                .setMessage(
                                    getString(R.string.mobile_number_traffic_suspended_text).format(
                                        partnerText,
                                    ),
                                )
                                .setCancelable(false)
                                .setPositiveButton(
                                    getText(R.string.ok_text),
                                    ConfirmDialogListener(
                                        this,
                                        0,
                                    ),
                                )
                                .create()
                                .let { builder ->
                                    builder.dismiss()
                                    builder.show()

                                    setDialog(builder)
                                }
                        }
                        // Payment suspended; its only button uses an ActivityDialogListener built
                        // with 4.
                        55 -> {
                            AlertDialog.Builder(this)
                                .setMessage(
                                    getString(R.string.mobile_number_playment_suspended_text).format(
                                        partnerText,
                                    ),
                                )
                                .setCancelable(false)
                                .setPositiveButton(
                                    getText(R.string.ok_text),
                                    ActivityDialogListener(
                                        this,
                                        4,
                                    ),
                                )
                                .create()
                                .let { builder ->
                                    builder.dismiss()
                                    builder.show()

                                    setDialog(builder)
                                }
                        }
                        // Package already active; its only button uses a ConfirmDialogListener
                        // built with 1.
                        56 -> {
                            AlertDialog.Builder(this)
                                .setMessage(getString(R.string.billing_package_active_msg))
                                .setCancelable(false)
                                .setPositiveButton(
                                    getText(R.string.ok_text),
                                    ConfirmDialogListener(
                                        this,
                                        1,
                                    ),
                                )
                                .create()
                                .let { builder ->
                                    builder.dismiss()
                                    builder.show()

                                    setDialog(builder)
                                }
                        }
                        // Network provider mismatch; its only button uses an
                        // ActivityDialogListener built with 5.
                        57 -> {
                            AlertDialog.Builder(this).setMessage(
                                getString(R.string.otp_incorrect_network_provider_msg).format(
                                    partnerText,
                                ),
                            )
                                .setCancelable(false)
                                .setPositiveButton(
                                    getText(R.string.ok_text),
                                    ActivityDialogListener(
                                        this,
                                        5,
                                    ),
                                )
                                .create()
                                .let { alert ->
                                    alert.dismiss()
                                    alert.show()

                                    setDialog(alert)
                                }
                        }
                        // Incorrect OTP; its only button uses a ConfirmDialogListener built with
                        // 2.
                        58 -> {
                            AlertDialog.Builder(this)
                                .setMessage(
                                    getString(R.string.incorrect_otp),
                                )
                                .setCancelable(false)
                                .setPositiveButton(
                                    getText(R.string.ok_text),
                                    ConfirmDialogListener(
                                        this,
                                        2,
                                    ),
                                )
                                .create()
                                .let { alert ->
                                    alert.dismiss()
                                    alert.show()

                                    setDialog(alert)
                                }
                        }
                        // Request denied: the links are attached with Linkify as in the prepaid
                        // deactivation handler, and the button uses an ActivityDialogListener
                        // built with 6.
                        59 -> {
                            val message = getString(R.string.billing_request_denied)
                            val link = SpannableString.valueOf(message).apply {
                                Linkify.addLinks(this, Linkify.ALL)
                            }

                            val dialog = AlertDialog.Builder(this)
                                .setMessage(link)
                                .setCancelable(false)
                                .setPositiveButton(
                                    getText(R.string.ok_text),
                                    ActivityDialogListener(
                                        this,
                                        6,
                                    ),
                                )
                                .create()

                            dialog.dismiss()
                            dialog.show()
                            // As in the prepaid handler, this lookup only finds the message view
                            // because show was called first. Unlike the prepaid handler, only
                            // movementMethod is set here and autoLinkMask is left as it was.
                            dialog.findViewById<TextView>(android.R.id.message)?.movementMethod = LinkMovementMethod.getInstance()

                            setDialog(dialog)
                        }
                    }

                    // Hidden for every code, including codes not listed above.
                    binding.loadingIndicator.hide()
                }
            }
            is DataResource.Loading -> {
            }
            is DataResource.Error -> {
                // A null body becomes a null message, and a body that is not a ResourceError
                // throws ClassCastException.
                showDialog((status.body as ResourceError?)?.message)
                binding.loadingIndicator.hide()
            }
            is DataResource.UnknownError -> {
                // The generic unknown-error text is shown before the indicator is hidden.
                showDialog(getString(R.string.unknown_error))
                binding.loadingIndicator.hide()
            }
        }
    }

    /**
     * With navId 1, super.onBackPressed is not called, so the default back handling, which
     * finishes the activity, does not run here; Navigation.chooseAndStartActivity decides what
     * opens next. Every other navId, including the default -1, takes the default back handling.
     */
    override fun onBackPressed() {
        when (navId) {
            1 -> Navigation.chooseAndStartActivity(this)
            2 -> super.onBackPressed()
            else -> super.onBackPressed()
        }
    }

    companion object {
        /**
         * Compile-time constant reachable as BillingPackageActivity.NOT_SET without an instance.
         */
        const val NOT_SET = 0
    }
}
