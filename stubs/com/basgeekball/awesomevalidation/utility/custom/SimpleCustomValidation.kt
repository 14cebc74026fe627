// Stands in for AwesomeValidation's SimpleCustomValidation (not served here): a rule written by the
// app, given the field's whole text.
package com.basgeekball.awesomevalidation.utility.custom

fun interface SimpleCustomValidation {
    fun compare(input: String): Boolean
}
