// Stands in for the AwesomeValidation library (not served here): rules on TextInputLayout fields,
// checked by validate(), which shows each failing rule's message on its field.
package com.basgeekball.awesomevalidation

import com.google.android.material.textfield.TextInputLayout

// The only style is TEXT_INPUT_LAYOUT, so errors always go to TextInputLayout.setError.
class AwesomeValidation(style: ValidationStyle) {

    private class Rule(val layout: TextInputLayout, val message: String, val passes: () -> Boolean)

    private val rules = mutableListOf<Rule>()

    // The whole text must match the pattern.
    fun addValidation(layout: TextInputLayout, regex: String, errMsg: String) {
        val pattern = Regex(regex)
        rules += Rule(layout, errMsg) { pattern.matches(layout.text()) }
    }

    // The confirmation must equal the first field's text; the error shows on the confirmation.
    fun addValidation(layout: TextInputLayout, confirmationLayout: TextInputLayout, errMsg: String) {
        rules += Rule(confirmationLayout, errMsg) { confirmationLayout.text() == layout.text() }
    }

    // Clears the fields' errors, then shows on each field the message of its first failing rule.
    fun validate(): Boolean {
        rules.forEach { it.layout.error = null }
        val failed = rules.filterNot { it.passes() }
        failed.forEach { if (it.layout.error == null) it.layout.error = it.message }
        return failed.isEmpty()
    }

    private fun TextInputLayout.text() = editText?.text?.toString().orEmpty()
}
