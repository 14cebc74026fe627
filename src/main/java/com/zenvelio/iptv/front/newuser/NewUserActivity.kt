/*
 * Runs the new-user sign-up screen. The user picks a country from a spinner filled by a countries
 * request, types a phone number and confirms it in a dialog; the sign-up result then either saves
 * the number and choices and opens the account screen, or shows an error dialog. onCreate wires
 * all views and observers and then starts the countries load. The three view models' results come
 * back through LiveData into onLoadCountrySuccess, newUserSMSSent and onNewUserFailed. The
 * inherited dialog field is shared by every dialog here, so the dismiss callbacks close whichever
 * dialog is current when they run.
 */
package com.zenvelio.iptv.front.newuser

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.remote.responses.Country
import com.zenvelio.iptv.data.remote.responses.SignUpCode
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.viewmodels.user.GetCountriesViewModel
import com.zenvelio.iptv.data.viewmodels.user.SignUpTopChannelViewModel
import com.zenvelio.iptv.data.viewmodels.user.SignUpViewModel
import com.zenvelio.iptv.databinding.ActivityNewUserBinding
import com.zenvelio.iptv.dialogs.DialogManager
import com.zenvelio.iptv.front.base.AppBaseActivity
import com.zenvelio.iptv.front.newuser.adapters.CountryDataAdapter
import com.zenvelio.iptv.navigation.Navigation
import com.zenvelio.iptv.shared.utils.Text
import com.zenvelio.iptv.shared.utils.postFocus
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import java.util.Locale

class NewUserActivity : AppBaseActivity() {

	/**
	 * Set in onCreate before anything reads it; the nested handler classes reach into it through
	 * their activity reference.
	 */
	internal lateinit var binding: ActivityNewUserBinding

	/**
	 * Set either by the spinner listener or by the default pick in onLoadCountrySuccess, which
	 * applies only while this is still null.
	 */
	private var selectedCountry : Country? = null
	/**
	 * Written by SignUpResultHandler just before the sign-up request, and read by newUserSMSSent
	 * when the request succeeds.
	 */
	private var signedUpNumber = Text.EMPTY

	/**
	 * Built in onCreate and released in onDestroy, because the clickable spans inside capture this
	 * activity.
	 */
	private var termsText: String? = null
	private var termsSpannable: SpannableString? = null

	/**
	 * Koin supplies these view models lazily, on first access.
	 */
	private val countriesViewModel by viewModel<GetCountriesViewModel>()
	private val signUpViewModel by viewModel<SignUpViewModel>()
	private val signUpTopChannelViewModel by viewModel<SignUpTopChannelViewModel>()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		binding = ActivityNewUserBinding.inflate(layoutInflater)
		setContentView(binding.root)

		setTitle(getString(R.string.title_new_user))

		termsText = getString(R.string.new_user_terms_text)

		// The bracket positions are read before the brackets are removed, so the second pair is
		// measured in text where the first pair is already gone, and each end is one less for its
		// own '[' removed. The resource must hold two bracket pairs in this order. Without them,
		// indexOf returns -1 and setSpan throws.
		val termsAndConditionsStart = termsText?.indexOf('[') ?: 0
		val termsAndConditionsEnd = termsText?.indexOf(']')?.minus(1) ?: 0

		termsText = termsText?.replaceFirst("\\[".toRegex(), Text.EMPTY)
		termsText = termsText?.replaceFirst("]".toRegex(), Text.EMPTY)

		val privacyPolicyStart = termsText?.indexOf('[') ?: 0
		val privacyPolicyEnd = termsText?.indexOf(']')?.minus(1) ?: 0

		termsText = termsText?.replaceFirst("\\[".toRegex(), Text.EMPTY)
		termsText = termsText?.replaceFirst("]".toRegex(), Text.EMPTY)

		termsSpannable = SpannableString(termsText)

		val clickTermsAndConditions = object : ClickableSpan() {
			override fun onClick(view: View) {
				Navigation.navigateToTermsActivity(this@NewUserActivity, false)
			}

			override fun updateDrawState(ds: TextPaint) {
				super.updateDrawState(ds)

				ds.color = ContextCompat.getColor(applicationContext, R.color.text_foreground)
			}
		}

		termsSpannable?.setSpan(clickTermsAndConditions, termsAndConditionsStart, termsAndConditionsEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
		termsSpannable?.setSpan(UnderlineSpan(), termsAndConditionsStart, termsAndConditionsEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

		val clickPrivacyPolicy = object : ClickableSpan() {
			override fun onClick(view: View) {
				Navigation.navigateToTermsAndPrivacyActivity(this@NewUserActivity)
			}

			override fun updateDrawState(ds: TextPaint) {
				super.updateDrawState(ds)

				ds.color = ContextCompat.getColor(applicationContext, R.color.text_foreground)
			}
		}

		termsSpannable?.setSpan(clickPrivacyPolicy, privacyPolicyStart, privacyPolicyEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
		termsSpannable?.setSpan(UnderlineSpan(), privacyPolicyStart, privacyPolicyEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

		binding.newUserTermsText.text = termsSpannable
		binding.newUserTermsText.movementMethod = LinkMovementMethod.getInstance()
		binding.newUserTermsText.highlightColor = Color.TRANSPARENT

		binding.newUserCountryChoiceSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener
		{
			override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long)
			{
				val textView = parent?.getChildAt(0) as TextView
				textView.setTextColor(ContextCompat.getColor(parent.context, R.color.black))

				// Keeps the chosen country for the default-selection check in
				// onLoadCountrySuccess.
				selectedCountry = parent.selectedItem as Country

				// A user pick shows the prefix as "00" plus the country code, for example code
				// "12" gives "0012".
				binding.phoneNumberInputLayout.prefixText = String.format("00%s", selectedCountry!!.code)
			}

			override fun onNothingSelected(adapterView: AdapterView<*>)
			{

			}
		}

		binding.newUserCountryChoiceSpinner.postFocus()

		binding.newUserPhoneNumberInputText.addTextChangedListener(object : TextWatcher
		{
			override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int)
			{

			}

			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int)
			{

			}

			override fun afterTextChanged(s: Editable?)
			{
				val text = s?.toString()

				// a leading "0" or "+" is dropped, the country prefix already covers it
				if(s != null && text != null && text.length == 1 && (s.toString().startsWith("0") || s.toString().startsWith("+")))
				{
					// Only a one-character text is cleared, so a '0' or '+' pasted together with
					// other digits, or typed after them, stays.
					s.clear()
				}
			}
		})

		binding.newUserButtonSignUp.setOnClickListener {
			// The safe cast yields null when nothing is selected, for example before the country
			// list has loaded, and that leads to the invalid-country dialog.
			val country = binding.newUserCountryChoiceSpinner.selectedItem as? Country
			val countryCode = country?.imsi
			val phoneNumber = binding.newUserPhoneNumberInputText.text?.toString() ?: Text.EMPTY
			// Example: imsi "12" and typed "34 56" give "123456".
			val fullPhoneNumber = (countryCode + phoneNumber).replace("\\s+".toRegex(), "")

			// The checks run in order, so a missing country wins over an empty number, and only
			// when both pass is the confirmation dialog shown.
			dialog = when
			{
				countryCode == null ->
				{
					DialogManager.showInfo(this, getString(R.string.invalid_country_code), false, DismissDialogFirst(this))
				}
				phoneNumber == Text.EMPTY ->
				{
					DialogManager.showInfo(this, getString(R.string.invalid_phone_number), false, DismissDialogSecond(this))
				}
				else ->
				{
					// The handler gets the user's yes or no and only then starts the request,
					// using this same whitespace-free number.
					DialogManager.showConfirmation(this, fullPhoneNumber, SignUpResultHandler(this, fullPhoneNumber))
				}
			}
		}

		// Observers are attached before getCountries is called, so the first result is not missed.
		countriesViewModel.data.observe(this) { response ->
			when (response)
			{
				is DataResource.Success ->
				{
					this.onLoadCountrySuccess(response.body)
				}
				is DataResource.Error ->
				{
					Timber.d("ApiError ${response.body}")
				}
				is DataResource.UnknownError ->
				{
					Timber.d(getString(R.string.network_error))
				}
				is DataResource.Loading ->
				{

				}
			}
		}

		countriesViewModel.getCountries(appFlavor())

		signUpViewModel.data.observe(this) { response ->
			when (response)
			{
				is DataResource.Success ->
				{
					// Success needs no body, because the number to store was already saved in
					// signedUpNumber.
					newUserSMSSent()
				}
				is DataResource.Error ->
				{
					val signUpResponse = response.body

					// Falls back to a generic message when the error body, its msg or its English
					// text is null.
					val errorMessage = signUpResponse?.msg?.en ?: getString(R.string.unknown_error)

					onNewUserFailed(errorMessage)
				}
				is DataResource.UnknownError ->
				{
					Timber.d(getString(R.string.network_error))
				}
				is DataResource.Loading ->
				{

				}
			}
		}

		signUpTopChannelViewModel.data.observe(this) { response ->
			when (response)
			{
				is DataResource.Success ->
				{
					val signUpTopChannelMessage = response.body.message

					// Only OTP_SENT moves on to the code step; the two known failure codes show
					// their own messages, and any other code is ignored.
					when (signUpTopChannelMessage)
					{
						SignUpCode.OTP_SENT ->
						{
							newUserSMSSent()
						}
						SignUpCode.SMS_GATEWAY_ERROR ->
						{
							onNewUserFailed(getString(R.string.sms_gateway_error))
						}
						SignUpCode.ALREADY_REGISTERED ->
						{
							onNewUserFailed(getString(R.string.user_already_registered))
						}
						else ->
						{

						}
					}
				}
				is DataResource.Error ->
				{
					onNewUserFailed(getString(R.string.unknown_error))
				}
				is DataResource.UnknownError ->
				{
					Timber.d(getString(R.string.network_error))
				}
				is DataResource.Loading ->
				{

				}
			}
		}

		binding.phoneNumberInputLayout.prefixTextView.setOnClickListener {
			binding.newUserPromoCodeInputLayout.visibility = View.VISIBLE
		}

		binding.newUserPromoCodeInputLayout.visibility = View.VISIBLE
	}

	override fun onDestroy()
	{
		super.onDestroy()

		// Detaching the text and movement method drops the view's hold on the spans that capture
		// this activity.
		binding.newUserTermsText.text = null
		binding.newUserTermsText.movementMethod = null

		termsText = null
		termsSpannable = null
	}

	override fun onBackPressed()
	{
		// super is not called, so back goes to the loader screen instead of finishing in the
		// default way.
		Navigation.startLoaderActivity(this)
	}

	private fun onLoadCountrySuccess(response: List<Country>)
	{
		// Skips touching the adapter when the response arrives while the activity is finishing.
		if (!isFinishing)
		{
			// A fresh adapter is set on every successful load, so a repeated load replaces the
			// list rather than adding to it.
			val countryAdapter = CountryDataAdapter(this)

			binding.newUserCountryChoiceSpinner.adapter = countryAdapter

			val countries = response.toMutableList()

			countryAdapter.addAll(countries)

			if (selectedCountry == null)
			{
				// The default is the last country whose ISO2 code matches "rs", ignoring case; if
				// none matches, nothing is preselected.
				selectedCountry = countries.lastOrNull { it.iso2Code?.lowercase(Locale.getDefault()) == "rs" }
			}

			if (selectedCountry != null)
			{
				// Here the prefix is shown as "+" plus the country code.
				binding.newUserCountryChoiceSpinner.setSelection(countryAdapter.getPosition(selectedCountry))
				binding.phoneNumberInputLayout.prefixText = String.format("+%s", selectedCountry!!.code)
			}
		}

		// Runs even when finishing, outside the guard above.
		binding.newUserPhoneNumberInputText.postFocus()
	}

	private fun onNewUserFailed(errorResponse: String)
	{
		if (!isFinishing)
		{
			// The callback dismisses whatever is stored in dialog when it runs.
			dialog = DialogManager.showInfo(this, errorResponse, false) { dialog?.dismiss() }
		}
	}

	/**
	 * Passed to the confirmation dialog as its result callback.
	 */
	internal class SignUpResultHandler(val activity: NewUserActivity, val phoneNumber: String) : (Boolean) -> Unit
	{
		override fun invoke(isConfirmed: Boolean)
		{
			if (isConfirmed)
			{
				// Saved before signUp is called so the success observer can read the number that
				// was actually sent.
				activity.signedUpNumber = phoneNumber
				activity.signUpViewModel.signUp(activity.appFlavor(), phoneNumber)
			}
			else
			{
				// On decline, focus returns to the number field so the user can edit it.
				activity.binding.newUserPhoneNumberInputText.postFocus()
			}
		}
	}

	// country code and phone number without whitespace, with a leading "00" instead of "+"
	internal fun buildFullPhoneNumber(): String
	{
		val country = binding.newUserCountryChoiceSpinner.selectedItem as? Country
		val countryCode = country?.imsi

		val phoneNumber = binding.newUserPhoneNumberInputText.text?.toString() ?: Text.EMPTY
		// Example: imsi "+12" with "3 4" gives "+1234", which becomes "001234"; imsi "12" gives
		// "1234", which also becomes "001234".
		val fullPhoneNumber = (countryCode + phoneNumber).replace("\\s+".toRegex(), "")

		return when
		{
			fullPhoneNumber.startsWith("+") ->
			{
				fullPhoneNumber.replaceFirst("\\+".toRegex(), "00")
			}
			else ->
			{
				"00" + fullPhoneNumber
			}
		}
	}

	/**
	 * Opens the account screen and then finishes this one, so back does not return here.
	 */
	private class AccountResultHandler(val activity: NewUserActivity) : Runnable
	{
		override fun run()
		{
			activity.startActivity(Navigation.getAccountActivityIntent(activity))
			activity.finish()
		}
	}

	/**
	 * This callback and the next behave the same way: each dismisses the dialog stored in the
	 * activity at the moment it is called.
	 */
	internal class DismissDialogFirst(val activity: NewUserActivity) : () -> Unit
	{
		override fun invoke()
		{
			activity.dialog?.dismiss()
		}
	}

	internal class DismissDialogSecond(val activity: NewUserActivity) : () -> Unit
	{
		override fun invoke()
		{
			activity.dialog?.dismiss()
		}
	}

	private fun newUserSMSSent()
	{
		// The number confirmed and signed up, which the code screen verifies.
		val fullPhoneNumber = signedUpNumber
		val isChecked = binding.newUserAgreeContact.isChecked
		val promoCode = binding.newUserPromoCodeText.text?.toString() ?: Text.EMPTY

		// These preference writes happen before the account screen starts, so that screen can read
		// the username and the codeRequested flag.
		prefs.username = fullPhoneNumber
		prefs.codeRequested = true

		prefs.acceptSupportContact = isChecked
		// The promo code is stored trimmed and may be empty when nothing was typed.
		prefs.promoCodeOnRegister = promoCode.trim()

		// Observer callbacks already run on the main thread, so this runs the handler at once.
		runOnUiThread(AccountResultHandler(this))
	}

	companion object
	{
		const val defaultRequestCode = 0
	}
}
