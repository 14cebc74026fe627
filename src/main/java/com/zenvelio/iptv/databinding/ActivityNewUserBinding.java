/*
 * Wraps the new user sign-up layout, whose root is a ScrollView. It has typed fields for the
 * country spinner, the phone number and promo code inputs, the two agreement check boxes, the
 * terms text and the sign-up button. Construction goes from inflate to bind to the constructor,
 * and bind must find all nine children before a binding exists. The phone number input has its
 * TextInputLayout and its TextInputEditText bound as separate fields, each looked up by its own
 * id; the promo code input has the same pair.
 */
package com.zenvelio.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.zenvelio.iptv.R;

/**
 * Binding for activity_new_user, the sign-up form.
 */
public final class ActivityNewUserBinding implements ViewBinding {
  /**
   * bind casts the inflated root to ScrollView, so the layout's top element must be one.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final AppCompatCheckBox newUserAgreeContact;

  @NonNull
  public final AppCompatCheckBox newUserAgreeTermsOfService;

  @NonNull
  public final MaterialButton newUserButtonSignUp;

  /**
   * Only the spinner reference is held here; nothing in the binding sets its choices.
   */
  @NonNull
  public final AppCompatSpinner newUserCountryChoiceSpinner;

  @NonNull
  public final TextInputEditText newUserPhoneNumberInputText;

  /**
   * Outer wrapper of newUserPromoCodeText; the two ids are resolved independently, so neither
   * field is derived from the other.
   */
  @NonNull
  public final TextInputLayout newUserPromoCodeInputLayout;

  @NonNull
  public final TextInputEditText newUserPromoCodeText;

  @NonNull
  public final MaterialTextView newUserTermsText;

  /**
   * Lacks the new_user prefix the other ids share, but it is resolved under the same root.
   */
  @NonNull
  public final TextInputLayout phoneNumberInputLayout;

  /**
   * Parameter order follows the field order and the lookup order in bind.
   */
  public ActivityNewUserBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatCheckBox newUserAgreeContact,
      @NonNull AppCompatCheckBox newUserAgreeTermsOfService,
      @NonNull MaterialButton newUserButtonSignUp,
      @NonNull AppCompatSpinner newUserCountryChoiceSpinner,
      @NonNull TextInputEditText newUserPhoneNumberInputText,
      @NonNull TextInputLayout newUserPromoCodeInputLayout,
      @NonNull TextInputEditText newUserPromoCodeText, @NonNull MaterialTextView newUserTermsText,
      @NonNull TextInputLayout phoneNumberInputLayout) {
    this.rootView = rootView;
    this.newUserAgreeContact = newUserAgreeContact;
    this.newUserAgreeTermsOfService = newUserAgreeTermsOfService;
    this.newUserButtonSignUp = newUserButtonSignUp;
    this.newUserCountryChoiceSpinner = newUserCountryChoiceSpinner;
    this.newUserPhoneNumberInputText = newUserPhoneNumberInputText;
    this.newUserPromoCodeInputLayout = newUserPromoCodeInputLayout;
    this.newUserPromoCodeText = newUserPromoCodeText;
    this.newUserTermsText = newUserTermsText;
    this.phoneNumberInputLayout = phoneNumberInputLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so parent only supplies layout params; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_new_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewUserBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so after a break it names the first missing one.
    int id;
    missingId: {
      // Lookups run in alphabetical id order, so new_user_agree_contact is tried first and
      // phone_number_input_layout last.
      id = R.id.new_user_agree_contact;
      AppCompatCheckBox newUserAgreeContact = ViewBindings.findChildViewById(rootView, id);
      if (newUserAgreeContact == null) {
        break missingId;
      }

      id = R.id.new_user_agree_terms_of_service;
      AppCompatCheckBox newUserAgreeTermsOfService = ViewBindings.findChildViewById(rootView, id);
      if (newUserAgreeTermsOfService == null) {
        break missingId;
      }

      id = R.id.new_user_button_sign_up;
      MaterialButton newUserButtonSignUp = ViewBindings.findChildViewById(rootView, id);
      if (newUserButtonSignUp == null) {
        break missingId;
      }

      id = R.id.new_user_country_choice_spinner;
      AppCompatSpinner newUserCountryChoiceSpinner = ViewBindings.findChildViewById(rootView, id);
      if (newUserCountryChoiceSpinner == null) {
        break missingId;
      }

      id = R.id.new_user_phone_number_input_text;
      TextInputEditText newUserPhoneNumberInputText = ViewBindings.findChildViewById(rootView, id);
      if (newUserPhoneNumberInputText == null) {
        break missingId;
      }

      // The promo code wrapper and its edit text are checked one after the other; a layout missing
      // both reports the wrapper id.
      id = R.id.new_user_promo_code_input_layout;
      TextInputLayout newUserPromoCodeInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (newUserPromoCodeInputLayout == null) {
        break missingId;
      }

      id = R.id.new_user_promo_code_text;
      TextInputEditText newUserPromoCodeText = ViewBindings.findChildViewById(rootView, id);
      if (newUserPromoCodeText == null) {
        break missingId;
      }

      id = R.id.new_user_terms_text;
      MaterialTextView newUserTermsText = ViewBindings.findChildViewById(rootView, id);
      if (newUserTermsText == null) {
        break missingId;
      }

      id = R.id.phone_number_input_layout;
      TextInputLayout phoneNumberInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberInputLayout == null) {
        break missingId;
      }

      // All nine children are found at this point; the ScrollView cast of the root is the last
      // step that can fail.
      return new ActivityNewUserBinding((ScrollView) rootView, newUserAgreeContact,
          newUserAgreeTermsOfService, newUserButtonSignUp, newUserCountryChoiceSpinner,
          newUserPhoneNumberInputText, newUserPromoCodeInputLayout, newUserPromoCodeText,
          newUserTermsText, phoneNumberInputLayout);
    }
    // Example: if the promo code wrapper and the terms text are both missing, the break happens at
    // new_user_promo_code_input_layout and only that id reaches the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
