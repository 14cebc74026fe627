/*
 * Holds typed references to fragment_billing_sms: a root ScrollView with text inputs paired with
 * their TextInputLayouts, a send text view and a signup button. The inflate overloads inflate the
 * layout and hand its root to bind, which can also be called on a root that is already inflated.
 * bind resolves eleven views one after another and either builds the binding from all of them or
 * throws a NullPointerException naming the first id not found. Each input field and each layout is
 * looked up by its own id, so callers set errors or hints on the layout field and read text from
 * the edit field.
 */
package com.zenvelio.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.zenvelio.iptv.R;

/**
 * Binding for fragment_billing_sms. The SMS code is typed into login_otp_code_input (inside
 * login_otp_code_input_layout); login_otp_value is the separate one-time password field.
 */
public final class FragmentBillingSmsBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  /**
   * loginOtpCodeInput and loginOtpCodeInputLayout form one input pair; the layout wraps the edit
   * field in the view tree, but both are separate fields here.
   */
  @NonNull
  public final TextInputEditText loginOtpCodeInput;

  @NonNull
  public final TextInputLayout loginOtpCodeInputLayout;

  /**
   * loginOtpValue has no matching TextInputLayout field of its own.
   */
  @NonNull
  public final TextInputEditText loginOtpValue;

  /**
   * The password and confirmation each come as a layout and value pair, so an error can be shown
   * on one layout without touching the other.
   */
  @NonNull
  public final TextInputLayout loginPassConfirmLayout;

  @NonNull
  public final TextInputEditText loginPassConfirmValue;

  @NonNull
  public final TextInputLayout loginPassLayout;

  @NonNull
  public final TextInputEditText loginPassValue;

  /**
   * mtsPhoneInput and mtsPhoneInputLayout form the phone number pair, bound the same way as the
   * other inputs.
   */
  @NonNull
  public final TextInputEditText mtsPhoneInput;

  @NonNull
  public final TextInputLayout mtsPhoneInputLayout;

  /**
   * mtsSendInput is a MaterialTextView, not an input field, despite its name.
   */
  @NonNull
  public final MaterialTextView mtsSendInput;

  /**
   * The signup button is an AppCompatButton rather than the MaterialButton used in the billing
   * login layout, so Material button methods are not available on it.
   */
  @NonNull
  public final AppCompatButton mtsSignupButton;

  public FragmentBillingSmsBinding(@NonNull ScrollView rootView,
      @NonNull TextInputEditText loginOtpCodeInput,
      @NonNull TextInputLayout loginOtpCodeInputLayout, @NonNull TextInputEditText loginOtpValue,
      @NonNull TextInputLayout loginPassConfirmLayout,
      @NonNull TextInputEditText loginPassConfirmValue, @NonNull TextInputLayout loginPassLayout,
      @NonNull TextInputEditText loginPassValue, @NonNull TextInputEditText mtsPhoneInput,
      @NonNull TextInputLayout mtsPhoneInputLayout, @NonNull MaterialTextView mtsSendInput,
      @NonNull AppCompatButton mtsSignupButton) {
    this.rootView = rootView;
    this.loginOtpCodeInput = loginOtpCodeInput;
    this.loginOtpCodeInputLayout = loginOtpCodeInputLayout;
    this.loginOtpValue = loginOtpValue;
    this.loginPassConfirmLayout = loginPassConfirmLayout;
    this.loginPassConfirmValue = loginPassConfirmValue;
    this.loginPassLayout = loginPassLayout;
    this.loginPassValue = loginPassValue;
    this.mtsPhoneInput = mtsPhoneInput;
    this.mtsPhoneInputLayout = mtsPhoneInputLayout;
    this.mtsSendInput = mtsSendInput;
    this.mtsSignupButton = mtsSignupButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBillingSmsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout params are not built from the XML and must come from the
    // container it is added to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBillingSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so parent only supplies layout params; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_billing_sms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBillingSmsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so after a break it names the first missing one.
    int id;
    // id is updated before every lookup and a null result breaks out of this block; reaching the
    // throw below means a view was missing, while success returns from inside.
    missingId: {
      id = R.id.login_otp_code_input;
      // The search covers views below rootView, and the result is cast to TextInputEditText, so
      // another view class under this id throws ClassCastException.
      TextInputEditText loginOtpCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (loginOtpCodeInput == null) {
        break missingId;
      }

      // The edit field is looked up before its own layout because the order is alphabetical by id.
      id = R.id.login_otp_code_input_layout;
      TextInputLayout loginOtpCodeInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginOtpCodeInputLayout == null) {
        break missingId;
      }

      id = R.id.login_otp_value;
      TextInputEditText loginOtpValue = ViewBindings.findChildViewById(rootView, id);
      if (loginOtpValue == null) {
        break missingId;
      }

      id = R.id.login_pass_confirm_layout;
      TextInputLayout loginPassConfirmLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginPassConfirmLayout == null) {
        break missingId;
      }

      id = R.id.login_pass_confirm_value;
      TextInputEditText loginPassConfirmValue = ViewBindings.findChildViewById(rootView, id);
      if (loginPassConfirmValue == null) {
        break missingId;
      }

      id = R.id.login_pass_layout;
      TextInputLayout loginPassLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginPassLayout == null) {
        break missingId;
      }

      id = R.id.login_pass_value;
      TextInputEditText loginPassValue = ViewBindings.findChildViewById(rootView, id);
      if (loginPassValue == null) {
        break missingId;
      }

      id = R.id.mts_phone_input;
      TextInputEditText mtsPhoneInput = ViewBindings.findChildViewById(rootView, id);
      if (mtsPhoneInput == null) {
        break missingId;
      }

      id = R.id.mts_phone_input_layout;
      TextInputLayout mtsPhoneInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (mtsPhoneInputLayout == null) {
        break missingId;
      }

      id = R.id.mts_send_input;
      MaterialTextView mtsSendInput = ViewBindings.findChildViewById(rootView, id);
      if (mtsSendInput == null) {
        break missingId;
      }

      id = R.id.mts_signup_button;
      AppCompatButton mtsSignupButton = ViewBindings.findChildViewById(rootView, id);
      if (mtsSignupButton == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ScrollView.
      return new FragmentBillingSmsBinding((ScrollView) rootView, loginOtpCodeInput,
          loginOtpCodeInputLayout, loginOtpValue, loginPassConfirmLayout, loginPassConfirmValue,
          loginPassLayout, loginPassValue, mtsPhoneInput, mtsPhoneInputLayout, mtsSendInput,
          mtsSignupButton);
    }
    // Example: if mts_send_input is absent, the message names it after the first nine views were
    // found, and mts_signup_button is not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
