/*
 * Holds typed references to the password change screen: a loading indicator, a submit button and
 * three text inputs. inflate creates the layout and hands its root to bind. bind looks up the five
 * views in order, throws on the first one missing, and otherwise casts the root to LinearLayout
 * and builds the binding. Nothing else is stored, and no view is configured here.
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
import com.zenvelio.iptv.R;

/**
 * Binding for activity_password_change.
 */
public final class ActivityPasswordChangeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * ContentLoadingProgressBar delays its own show and hide calls to avoid brief flashes, so
   * visibility changes made through this field may not take effect at once.
   */
  @NonNull
  public final ContentLoadingProgressBar loadingIndicator;

  @NonNull
  public final MaterialButton passChangeButton;

  /**
   * The two new-password inputs are separate views; this binding only holds them and never
   * compares their text.
   */
  @NonNull
  public final TextInputEditText passChangeInputNewPasswordFirstInputText;

  @NonNull
  public final TextInputEditText passChangeInputNewPasswordSecondInputText;

  @NonNull
  public final TextInputEditText passChangeInputSmsCodeText;

  /**
   * Assigns the fields without checks; a direct caller must pass non-null views from one tree to
   * keep the same guarantees bind gives.
   */
  public ActivityPasswordChangeBinding(@NonNull LinearLayout rootView,
      @NonNull ContentLoadingProgressBar loadingIndicator, @NonNull MaterialButton passChangeButton,
      @NonNull TextInputEditText passChangeInputNewPasswordFirstInputText,
      @NonNull TextInputEditText passChangeInputNewPasswordSecondInputText,
      @NonNull TextInputEditText passChangeInputSmsCodeText) {
    this.rootView = rootView;
    this.loadingIndicator = loadingIndicator;
    this.passChangeButton = passChangeButton;
    this.passChangeInputNewPasswordFirstInputText = passChangeInputNewPasswordFirstInputText;
    this.passChangeInputNewPasswordSecondInputText = passChangeInputNewPasswordSecondInputText;
    this.passChangeInputSmsCodeText = passChangeInputSmsCodeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPasswordChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPasswordChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so parent only supplies layout params; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_password_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPasswordChangeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so after a break it names the first missing one.
    int id;
    // Each lookup sets id before searching, so the break below can always report which view was
    // absent.
    missingId: {
      id = R.id.loading_indicator;
      ContentLoadingProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.pass_change_button;
      MaterialButton passChangeButton = ViewBindings.findChildViewById(rootView, id);
      if (passChangeButton == null) {
        break missingId;
      }

      id = R.id.pass_change_input_new_password_first_input_text;
      // The generic result is cast at this assignment, so a view with this id but a different
      // class throws ClassCastException, not the missing-view error.
      TextInputEditText passChangeInputNewPasswordFirstInputText = ViewBindings.findChildViewById(rootView, id);
      if (passChangeInputNewPasswordFirstInputText == null) {
        break missingId;
      }

      id = R.id.pass_change_input_new_password_second_input_text;
      TextInputEditText passChangeInputNewPasswordSecondInputText = ViewBindings.findChildViewById(rootView, id);
      if (passChangeInputNewPasswordSecondInputText == null) {
        break missingId;
      }

      id = R.id.pass_change_input_sms_code_text;
      TextInputEditText passChangeInputSmsCodeText = ViewBindings.findChildViewById(rootView, id);
      if (passChangeInputSmsCodeText == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; a root that is not a LinearLayout fails here
      // with ClassCastException.
      return new ActivityPasswordChangeBinding((LinearLayout) rootView, loadingIndicator,
          passChangeButton, passChangeInputNewPasswordFirstInputText,
          passChangeInputNewPasswordSecondInputText, passChangeInputSmsCodeText);
    }
    // getResourceName turns the numeric id into its package:id/entry name, for example one ending
    // in id/pass_change_button when the button is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
