/*
 * Drives the screen where a user activates a chosen payment package against one of their billing
 * accounts for a partner operator. onCreate reads the package and partner id from the launching
 * intent, builds the price and description text, and asks the account view model for the user's
 * active billing accounts, which fill the spinner. The two view models report through
 * LiveData-style observers into handleActiveBillingAccount and handleActivateBillingService.
 * Activation results arrive as numeric message codes, each mapped to its own dialog; the two
 * listener classes turn a dialog's OK press into navigation, closing, or a repeated activation
 * request built from the currently selected package and account ids.
 */
package com.zenvelio.iptv.front.login.billing.choose_activation

import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.remote.requests.MtsActivateBillingRequest
import com.zenvelio.iptv.data.remote.responses.ActiveBillingResponseItem
import com.zenvelio.iptv.data.remote.responses.BillingServiceResponse
import com.zenvelio.iptv.data.remote.responses.PaymentPackagesResponseItem
import com.zenvelio.iptv.data.viewmodels.user.ActivateBillingPostpaidViewModel
import com.zenvelio.iptv.data.viewmodels.user.ActiveBillingAccountViewModel
import com.zenvelio.iptv.databinding.ActivityBillingActivationBinding
import com.zenvelio.iptv.front.base.AppBaseActivity

import org.koin.androidx.viewmodel.ext.android.viewModel

class BillingActivationActivity : AppBaseActivity() {
    /**
     * Stays null until the spinner reports a selection; it is then read as the account id when
     * BillingDialogListener type 1 sends the activation request.
     */
    private var selectedBillingAccountId: Int? = null
    private var selectedPackageId: Int? = null
    /**
     * Read from the "payment_package" extra; also supplies the name inserted into the success
     * messages for codes 44 and 49.
     */
    private var selectedPackage: PaymentPackagesResponseItem? = null
    private var aggregateAdapter: ArrayAdapter<String>? = null
    private lateinit var binding: ActivityBillingActivationBinding
    private val activeBillingViewModel: ActiveBillingAccountViewModel by viewModel()
    private val postpaidViewModel: ActivateBillingPostpaidViewModel by viewModel()
    /**
     * Defaults to 1 when the extra is absent; passed on to the OTP screen and used in onCreate to
     * pick partnerName.
     */
    private var partnerId: Int = 1
    /**
     * Spinner positions index straight into this list, so it must keep the same order as the
     * adapter's name list built from it.
     */
    private var activeBillingAccounts = listOf<ActiveBillingResponseItem>()
    /**
     * Replaced in onCreate with a localized name only for partner ids 1 and 5; any other id keeps
     * this initial value, which is formatted into the code 54, 55 and 57 messages.
     */
    private var partnerName = "mts"


    /**
     * Handles OK on activation-result dialogs; type is a small selector chosen by the message code
     * that built the dialog.
     */
    private inner class ActivationDialogListener(
        private val context: BillingActivationActivity,
        private val type: Int,
    ) :
        DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            // Types 0 and 1 (codes 44 and 49) go to the home screen and type 2 (code 51) finishes
            // this activity; types 3, 4 and 5 match no branch, so OK only closes the dialog.
            when (type) {
                0, 1 -> {
                    context.startHomeFragment(this.context)
                }

                2 -> {
                    context.finish()
                }
            }
        }
    }

    /**
     * Handles OK on dialogs whose follow-up action can retry activation, open payment, or start
     * OTP verification, depending on type.
     */
    private inner class BillingDialogListener(
        private val context: BillingActivationActivity,
        private val type: Int,
    ) :
        DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            when (type) {
                // Types 0 (code 59) and 4 (code 57) do nothing beyond the dialog closing.
                0, 4 -> {
                    return
                }

                1 -> {
                    binding.loadingIndicator.show()
                    // Type 1 (code 50) resends activation with the package and account ids as they
                    // stand at click time, so a changed spinner selection is picked up; the result
                    // returns through postpaidViewModel into handleActivateBillingService.
                    postpaidViewModel.activateBillingContent(
                        MtsActivateBillingRequest(
                            selectedPackageId, selectedBillingAccountId, null, true
                        )
                    )
                }

                2 -> {
                    // Type 2 (code 52, not enough credit for postpaid) opens the payment screen
                    // without extras.
                    val intent = Intent(this@BillingActivationActivity, PaymentTVActivity::class.java)
                    context.startActivity(intent)
                }

                3 -> {
                    val intent = Intent(this@BillingActivationActivity, OTPActivity::class.java)
                    val argumentOTP = Bundle()
                    argumentOTP.apply {
                        // The OTP screen receives the partner id and an explicitly null billing
                        // URL.
                        putInt("partner_id", partnerId)
                        putString("billing_url", null)
                    }
                    intent.apply {
                        putExtras(argumentOTP)
                    }
                    context.apply {
                        startIntent(
                            this@BillingActivationActivity,
                            intent,
                            context
                        )
                    }

                }
            }
        }
    }

    /**
     * Reacts to an activation attempt: on success it reads the backend message code and shows the
     * dialog for it; on an error or unknown error it shows a plain message. The loading indicator
     * is hidden in each handled branch so a retry started from the code 50 dialog can show it
     * again.
     */
    private fun handleActivateBillingService(result: DataResource<*, *>) {
        when (result) {
            is DataResource.Success<*> -> {
                val billingServiceResponse = result.body as BillingServiceResponse
                // The whole success reaction is guarded, so no dialog is built when isAlive
                // rejects this activity.
                if (this.isAlive(this)
                ) {
                    // Each backend message code maps to its own dialog
                    when (billingServiceResponse.messageCode) {
                        // Success with a title; format fills the message's placeholder with the
                        // package name, or "null" text if no package was passed in.
                        44 -> {
                            val dialog = AlertDialog.Builder(this@BillingActivationActivity)
                                .setCancelable(false)
                                .setTitle(getString(R.string.info_text))
                                .setMessage(getString(R.string.billing_activation_success_msg).format(selectedPackage?.name))
                                .setPositiveButton(
                                    getText(R.string.ok_text),
                                    ActivationDialogListener(this, 0)
                                )
                                .create()
                            dialog.dismiss()
                            dialog.show()
                            setDialog(dialog)
                        }

                        // Same success text as 44 but without a title; OK goes home through type
                        // 1.
                        49 -> {
                            val dialog = AlertDialog.Builder(this@BillingActivationActivity)
                                .setCancelable(false)
                                .setMessage(getString(R.string.billing_activation_success_msg).format(selectedPackage?.name))
                                .setPositiveButton(
                                    getText(R.string.ok_text),
                                    ActivationDialogListener(this, 1)
                                )
                                .create()
                            dialog.dismiss()
                            dialog.show()
                            setDialog(dialog)
                        }

                        // OK on this dialog triggers a new activation request rather than just
                        // closing.
                        50 -> {
                            val dialog = AlertDialog.Builder(this@BillingActivationActivity)
                                .setCancelable(false)
                                .setMessage(getString(R.string.billing_package_active_msg))
                                .setPositiveButton(
                                    getText(R.string.ok_text),
                                    BillingDialogListener(this, 1)
                                )
                                .create()
                            dialog.dismiss()
                            dialog.show()
                            setDialog(dialog)
                        }

                        // OK here finishes the activity instead of going home.
                        51 -> {
                            val dialog = AlertDialog.Builder(this@BillingActivationActivity)
                                .setCancelable(false)
                                .setMessage(getString(R.string.billing_package_expire_by_end_of_month_msg))
                                .setPositiveButton(
                                    getText(R.string.ok_text),
                                    ActivationDialogListener(this, 2)
                                )
                                .create()
                            dialog.dismiss()
                            dialog.show()
                            setDialog(dialog)
                        }

                        // OK routes to the payment screen via BillingDialogListener type 2.
                        52 -> {
                            val dialog = AlertDialog.Builder(this@BillingActivationActivity)
                                .setCancelable(false)
                                .setMessage(getString(R.string.billing_not_enough_credit_postpaid))
                                .setPositiveButton(
                                    getText(R.string.ok_text),
                                    BillingDialogListener(this, 2)
                                )
                                .create()
                            dialog.dismiss()
                            dialog.show()
                            setDialog(dialog)
                        }

                        // The message has partnerName inserted, e.g. the localized
                        // partner_text_mts for partner id 1.
                        54 -> {
                            val dialog = AlertDialog.Builder(this@BillingActivationActivity)
                                .setCancelable(false)
                                .setMessage(String.format(getString(R.string.mobile_number_traffic_suspended_text),
                                    partnerName))
                                .setPositiveButton(
                                    getText(R.string.ok_text),
                                    ActivationDialogListener(this, 3)
                                )
                                .create()
                            dialog.dismiss()
                            dialog.show()
                            setDialog(dialog)
                        }

                        // Unlike 54, OK here starts the OTP flow through BillingDialogListener
                        // type 3.
                        55 -> {
                            val dialog = AlertDialog.Builder(this@BillingActivationActivity)
                                .setCancelable(false)
                                .setMessage(String.format(getString(R.string.mobile_number_playment_suspended_text),
                                    partnerName))
                                .setPositiveButton(
                                    getText(R.string.ok_text),
                                    BillingDialogListener(this, 3)
                                )
                                .create()
                            dialog.dismiss()
                            dialog.show()
                            setDialog(dialog)
                        }

                        // Shares the code 50 message, but its listener type 4 has no branch, so OK
                        // only closes the dialog and no activation is resent.
                        56 -> {
                            val dialog = AlertDialog.Builder(this@BillingActivationActivity)
                                .setCancelable(false)
                                .setMessage(getString(R.string.billing_package_active_msg))
                                .setPositiveButton(
                                    getText(R.string.ok_text),
                                    ActivationDialogListener(this, 4)
                                )
                                .create()
                            dialog.dismiss()
                            dialog.show()
                            setDialog(dialog)
                        }

                        57 -> {
                            val dialog = AlertDialog.Builder(this@BillingActivationActivity)
                                .setCancelable(false)
                                .setMessage(String.format(getString(R.string.otp_incorrect_network_provider_msg),
                                    partnerName))
                                .setPositiveButton(
                                    getText(R.string.ok_text),
                                    BillingDialogListener(this, 4)
                                )
                                .create()
                            dialog.dismiss()
                            dialog.show()
                            setDialog(dialog)
                        }

                        // Listener type 5 has no branch either; OK only closes the dialog.
                        58 -> {
                            val dialog = AlertDialog.Builder(this@BillingActivationActivity)
                                .setCancelable(false)
                                .setMessage(getString(R.string.incorrect_otp))
                                .setPositiveButton(
                                    getText(R.string.ok_text),
                                    ActivationDialogListener(this, 5)
                                )
                                .create()
                            dialog.dismiss()
                            dialog.show()
                            setDialog(dialog)
                        }

                        // Codes 36, 37, 39, 40 and 43 use the simpler showDialog path with no
                        // follow-up action; 40 and 43 show the same text.
                        36 -> {
                            showDialog(getString(R.string.billing_service_error_msg))
                        }

                        37 -> {
                            showDialog(getString(R.string.billing_service_not_available_msg))
                        }

                        39 -> {
                            showDialog(getString(R.string.billing_not_enough_credit_msg))
                        }

                        40 -> {
                            showDialog(getString(R.string.unknown_error))
                        }

                        43 -> {
                            showDialog(getString(R.string.unknown_error))
                        }

                        // The message may contain links: Linkify marks them on the spannable
                        // before it is set on the dialog.
                        59 -> {
                            var dialogText =
                                SpannableString.valueOf(getString(R.string.billing_request_denied))
                            Linkify.addLinks(dialogText, Linkify.ALL)
                            val dialog = AlertDialog.Builder(this@BillingActivationActivity)
                                .setCancelable(false)
                                .setMessage(dialogText)
                                .setPositiveButton(
                                    getText(R.string.ok_text),
                                    BillingDialogListener(this, 0)
                                )
                                .create()
                            dialog.dismiss()
                            dialog.show()
                            // The message TextView is looked up only after show, because the
                            // dialog's views exist only then; the movement method is what makes
                            // the marked links respond to taps.
                            val messageView =
                                dialog.findViewById(android.R.id.message) as TextView?
                            messageView?.apply {
                                autoLinkMask = -1
                                movementMethod = LinkMovementMethod.getInstance()
                            }
                            setDialog(dialog)
                        }
                    }
                    // Runs for every success code, including codes with no matching branch, which
                    // therefore show no dialog but still stop the indicator.
                    binding.loadingIndicator.hide()
                }
            }

            is DataResource.Error -> {
                // A null or non-message error body passes null through to showDialog.
                showDialog((result.body as ResourceError?)?.message)
                binding.loadingIndicator.hide()
            }

            is DataResource.UnknownError -> {
                showDialog(getString(R.string.unknown_error))
                binding.loadingIndicator.hide()
            }

            else -> {}
        }

    }

    /**
     * Fills the account spinner from the loaded accounts, or shows the error; in every handled
     * branch the mtsLoader started in onCreate is hidden.
     */
    private fun handleActiveBillingAccount(result: DataResource<*, *>) {
        when (result) {
            is DataResource.Success<*> -> {
                // Unchecked cast: the success body is taken to be a list of
                // ActiveBillingResponseItem; an empty list yields an empty spinner and no
                // selection.
                activeBillingAccounts = result.body as List<ActiveBillingResponseItem>
                val aggregateNameList = mutableListOf<String>()
                for (account in activeBillingAccounts) {
                    aggregateNameList.add(account.spinnerName)
                }
                // Each row uses the racun_item layout with the name shown in its address_text
                // view, in the same order as activeBillingAccounts.
                aggregateAdapter = ArrayAdapter<String>(
                    this,
                    R.layout.racun_item,
                    R.id.address_text,
                    aggregateNameList
                )
                binding.mtsAggregateList.adapter = aggregateAdapter
                binding.mtsLoader.visibility = View.GONE
            }

            is DataResource.Error -> {
                showDialog((result.body as ResourceError?)?.message)
                binding.mtsLoader.visibility = View.GONE
            }

            is DataResource.UnknownError -> {
                showDialog(getString(R.string.unknown_error))
                binding.mtsLoader.visibility = View.GONE
            }

            else -> {}
        }
    }

    /**
     * The setup order matters: extras are read first because partnerName and the description
     * depend on them, observers are attached before the account request is sent, and the loader is
     * shown last while that request is in flight.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBillingActivationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // With no extras at all, partnerId stays 1, selectedPackage stays null, and the price view
        // keeps its layout text.
        val packageDescriptionFormat = intent.extras
        if (packageDescriptionFormat != null) {
            partnerId = packageDescriptionFormat.getInt("partner_id", 1)
            // From API 33 the typed getParcelable is used; older versions use the deprecated
            // untyped call with a safe cast, so a wrong type yields null instead of throwing.
            selectedPackage = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                packageDescriptionFormat.getParcelable(
                    "payment_package",
                    PaymentPackagesResponseItem::class.java
                )
            } else {
                @Suppress("DEPRECATION") (packageDescriptionFormat.getParcelable<Parcelable>("payment_package") as? PaymentPackagesResponseItem)
            }
            binding.mtsPackagePrice.text = selectedPackage?.price ?: ""
            selectedPackageId = selectedPackage?.id
        }
        // Only ids 1 and 5 have localized partner names.
        partnerId.let {
            when (it) {
                1 -> {
                    partnerName = getString(R.string.partner_text_mts)
                }

                5 -> {
                    partnerName = getString(R.string.partner_text_a1)
                }

                else -> {}
            }
        }
        val activateText = getString(R.string.activate_billing_text)
        // Branches are checked in order, so a package that is both one-time and a subscription
        // gets the one-time text; a null package falls through to the duration branch.
        val description: String = when {
            selectedPackage?.oneTimePackage == true -> {
                getString(R.string.billing_one_time_info_msg)
            }

            selectedPackage?.subscription == true -> {
                getString(R.string.billing_renewable_info_msg)
            }

            else -> {
                // Durations above 3 are shown as days, the rest converted to hours: duration 7
                // gives "7 days", duration 2 gives "48 hours"; a null duration or package formats
                // an empty string.
                getString(R.string.billing_package_duration).format(
                    selectedPackage?.duration?.let {
                        if (it > 3)
                            "${selectedPackage?.duration} ${
                                getString(R.string.days)
                            }"
                        else
                            "${24 * it} ${
                                getString(R.string.hours)
                            }"
                    } ?: ""
                )
            }
        }
        binding.mtsActivationDesc.text = description
        // Observed with this activity as lifecycle owner, so results are delivered only while it
        // is active.
        activeBillingViewModel.data.observe(this) { result ->
            handleActiveBillingAccount(result)
        }
        postpaidViewModel.data.observe(this) { result ->
            handleActivateBillingService(result)
        }
        // The activate button does not call the view model itself; it opens BillingDialogActivity
        // with the activation label and the same description text built above.
        binding.activateButton.setOnClickListener {
            var argument = Bundle()
            argument.apply {
                putString("activation_type", activateText)
                putString("aproximately_type", description)
            }
            startDialogFragment(this, BillingDialogActivity::class.java, argument)
        }
        binding.mtsAggregateList.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parentView: AdapterView<*>?, selectedItemView: View?, position: Int, id: Long
            ) {
                // position indexes activeBillingAccounts directly, relying on the adapter list
                // having been built from it in the same order.
                val aggregateObject = activeBillingAccounts.get(position)
                (parentView?.getChildAt(0) as TextView).apply {
                    // Restyles the spinner's displayed row, recoloring it red and setting the
                    // chosen account's name.
                    setTextColor(ContextCompat.getColor(context, R.color.red))
                    text = aggregateObject.spinnerName
                }
                // This is the only place the account id is set; onNothingSelected leaves the
                // previous value in place.
                selectedBillingAccountId = aggregateObject.billingAccountId
            }

            override fun onNothingSelected(parentView: AdapterView<*>?) {
            }
        }
        // Starts the account load whose result reaches handleActiveBillingAccount, which hides the
        // loader shown just below.
        activeBillingViewModel.getActiveBillingAccount()
        binding.mtsLoader.setLoadingText(R.string.loading)
        binding.mtsLoader.visibility = View.VISIBLE
    }
}
