/*
 * Holds typed references to the code verification layout: the loading indicator, the code input,
 * two new-password fields, and the resend and verify buttons. inflate creates the tree from
 * R.layout.activity_code_verification and passes its root to bind, which looks up the six children
 * in declaration order. If every lookup succeeds, the constructor stores them together with the
 * LinearLayout root. The first failed lookup exits the labelled block and becomes an exception
 * naming that id. The two password fields are held as TextInputLayout wrappers, while the code
 * field is held as the inner TextInputEditText.
 */
package com.zenvelio.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zenvelio.iptv.R;

/**
 * Binding for activity_code_verification.
 */
public final class ActivityCodeVerificationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ContentLoadingProgressBar loadingIndicator;

  /**
   * Holds the edit text itself, not its surrounding layout, unlike the two password fields below.
   */
  @NonNull
  public final TextInputEditText verificationCodeInput;

  /**
   * A TextInputLayout, so the entered text lives in its inner edit text, reached through
   * getEditText rather than from this field directly.
   */
  @NonNull
  public final TextInputLayout verificationNewPasswordFirstField;

  @NonNull
  public final TextInputLayout verificationNewPasswordSecondField;

  @NonNull
  public final MaterialButton verificationResendCodeButton;

  @NonNull
  public final MaterialButton verificationVerifyUserButton;

  /**
   * Takes the six views in the same order bind passes them; the constructor only assigns.
   */
  public ActivityCodeVerificationBinding(@NonNull LinearLayout rootView,
      @NonNull ContentLoadingProgressBar loadingIndicator,
      @NonNull TextInputEditText verificationCodeInput,
      @NonNull TextInputLayout verificationNewPasswordFirstField,
      @NonNull TextInputLayout verificationNewPasswordSecondField,
      @NonNull MaterialButton verificationResendCodeButton,
      @NonNull MaterialButton verificationVerifyUserButton) {
    this.rootView = rootView;
    this.loadingIndicator = loadingIndicator;
    this.verificationCodeInput = verificationCodeInput;
    this.verificationNewPasswordFirstField = verificationNewPasswordFirstField;
    this.verificationNewPasswordSecondField = verificationNewPasswordSecondField;
    this.verificationResendCodeButton = verificationResendCodeButton;
    this.verificationVerifyUserButton = verificationVerifyUserButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCodeVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCodeVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so parent only supplies layout params; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_code_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCodeVerificationBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so after a break it names the first missing one.
    int id;
    missingId: {
      // loading_indicator is checked first; the same id name is used in the billing login layout,
      // but this lookup only searches this root's subtree.
      id = R.id.loading_indicator;
      ContentLoadingProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.verification_code_input;
      TextInputEditText verificationCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (verificationCodeInput == null) {
        break missingId;
      }

      id = R.id.verification_new_password_first_field;
      // The result is assigned as TextInputLayout, so a widget of another class carrying this id
      // fails with ClassCastException here instead of reaching the missing-id path.
      TextInputLayout verificationNewPasswordFirstField = ViewBindings.findChildViewById(rootView, id);
      if (verificationNewPasswordFirstField == null) {
        break missingId;
      }

      id = R.id.verification_new_password_second_field;
      TextInputLayout verificationNewPasswordSecondField = ViewBindings.findChildViewById(rootView, id);
      if (verificationNewPasswordSecondField == null) {
        break missingId;
      }

      id = R.id.verification_resend_code_button;
      MaterialButton verificationResendCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (verificationResendCodeButton == null) {
        break missingId;
      }

      id = R.id.verification_verify_user_button;
      MaterialButton verificationVerifyUserButton = ViewBindings.findChildViewById(rootView, id);
      if (verificationVerifyUserButton == null) {
        break missingId;
      }

      // All six children exist at this point, and the cast of the root to LinearLayout is the last
      // check.
      return new ActivityCodeVerificationBinding((LinearLayout) rootView, loadingIndicator,
          verificationCodeInput, verificationNewPasswordFirstField,
          verificationNewPasswordSecondField, verificationResendCodeButton,
          verificationVerifyUserButton);
    }
    // Example: if only verification_verify_user_button is missing, the five earlier lookups
    // succeed and the message names that last id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
