package com.zenvelio.iptv.front.fragments

import android.app.Dialog
import android.os.Bundle
import android.text.InputType
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import com.basgeekball.awesomevalidation.AwesomeValidation
import com.basgeekball.awesomevalidation.ValidationStyle
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.Prefs
import org.koin.android.ext.android.inject
import unnamed.DelegatingListener

/**
 * Asks for the adult password before a protected group is opened. A correct password closes the
 * dialog with an empty result under [REQUEST_KEY]; a wrong one is marked on the field.
 */
class SwitchGroupPasswordDialogFragment : DialogFragment() {

    companion object {
        const val REQUEST_KEY = "switch_group_password"
    }

    internal val prefs: Prefs by inject()

    var passwordInput: TextInputEditText? = null

    private val validator = AwesomeValidation(ValidationStyle.TEXT_INPUT_LAYOUT)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val input = TextInputEditText(requireContext()).apply {
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        }
        passwordInput = input
        val inputLayout = TextInputLayout(requireContext()).apply { addView(input) }
        // The field is valid only when it holds the stored adult password.
        validator.addValidation(inputLayout, DelegatingListener(this, 3), getString(R.string.wrong_adult_password))

        val dialog = AlertDialog.Builder(requireContext())
            .setView(inputLayout)
            .setPositiveButton(R.string.ok_text, null)
            .setNegativeButton(R.string.cancel_text, null)
            .create()
        // Set once shown, so a wrong password keeps the dialog open.
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                if (validator.validate()) {
                    setFragmentResult(REQUEST_KEY, bundleOf())
                    dismiss()
                }
            }
        }
        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        passwordInput = null
    }
}
