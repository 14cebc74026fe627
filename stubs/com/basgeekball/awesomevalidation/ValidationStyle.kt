// Stands in for AwesomeValidation's ValidationStyle (not served here); the app uses only this one.
package com.basgeekball.awesomevalidation

enum class ValidationStyle {
    TEXT_INPUT_LAYOUT
}
