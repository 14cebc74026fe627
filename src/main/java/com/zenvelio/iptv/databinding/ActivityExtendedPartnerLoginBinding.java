/*
 * Binds the extended partner login layout. It holds a container with logo, description, username
 * and password fields, a remember-me box, no-account and register texts, a sign-up button, and a
 * LoaderScreen overlay. inflate inflates the layout and forwards its root to bind, which looks up
 * the ten children one by one under the FrameLayout root. Every lookup must succeed before the
 * constructor runs, so any field can be used without a null check; the first absent id aborts the
 * whole bind with an exception naming it. The LoaderScreen lookup succeeds only if the view with
 * that id is an instance of that class.
 */
package com.zenvelio.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.zenvelio.iptv.R;
import com.zenvelio.iptv.uiutils.LoaderScreen;

/**
 * Binding for activity_extended_partner_login. Same views as activity_partner_login.
 */
public final class ActivityExtendedPartnerLoginBinding implements ViewBinding {
  /**
   * Typed FrameLayout because bind casts the inflated root to it.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout loginContainer;

  /**
   * A LoaderScreen from the uiutils package; bind stores whatever view carries
   * login_loading_screen as this type.
   */
  @NonNull
  public final LoaderScreen loginLoadingScreen;

  @NonNull
  public final MaterialTextView loginPartnerDesc;

  @NonNull
  public final AppCompatImageView loginPartnerLogo;

  @NonNull
  public final MaterialTextView loginPartnerNoAccText;

  @NonNull
  public final MaterialTextView loginPartnerRegisterText;

  /**
   * The password entry; its text is read from this edit text, not from a wrapping TextInputLayout.
   */
  @NonNull
  public final TextInputEditText loginPasswordText;

  @NonNull
  public final AppCompatCheckBox loginRememberMeCheckBox;

  @NonNull
  public final TextInputEditText loginUsernameText;

  @NonNull
  public final AppCompatButton signupButton;

  /**
   * Takes the ten views plus the root, assigned in the same order bind resolves them.
   */
  public ActivityExtendedPartnerLoginBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout loginContainer, @NonNull LoaderScreen loginLoadingScreen,
      @NonNull MaterialTextView loginPartnerDesc, @NonNull AppCompatImageView loginPartnerLogo,
      @NonNull MaterialTextView loginPartnerNoAccText,
      @NonNull MaterialTextView loginPartnerRegisterText,
      @NonNull TextInputEditText loginPasswordText,
      @NonNull AppCompatCheckBox loginRememberMeCheckBox,
      @NonNull TextInputEditText loginUsernameText, @NonNull AppCompatButton signupButton) {
    this.rootView = rootView;
    this.loginContainer = loginContainer;
    this.loginLoadingScreen = loginLoadingScreen;
    this.loginPartnerDesc = loginPartnerDesc;
    this.loginPartnerLogo = loginPartnerLogo;
    this.loginPartnerNoAccText = loginPartnerNoAccText;
    this.loginPartnerRegisterText = loginPartnerRegisterText;
    this.loginPasswordText = loginPasswordText;
    this.loginRememberMeCheckBox = loginRememberMeCheckBox;
    this.loginUsernameText = loginUsernameText;
    this.signupButton = signupButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExtendedPartnerLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExtendedPartnerLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so parent only supplies layout params; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_extended_partner_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExtendedPartnerLoginBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so after a break it names the first missing one.
    int id;
    missingId: {
      // login_container is checked first, so a layout that lacks all of these ids reports
      // login_container.
      id = R.id.login_container;
      LinearLayout loginContainer = ViewBindings.findChildViewById(rootView, id);
      if (loginContainer == null) {
        break missingId;
      }

      id = R.id.login_loading_screen;
      // If the view with this id is of another class, the assignment from findChildViewById's
      // generic return throws ClassCastException here instead of reaching the missing-id path.
      LoaderScreen loginLoadingScreen = ViewBindings.findChildViewById(rootView, id);
      if (loginLoadingScreen == null) {
        break missingId;
      }

      id = R.id.login_partner_desc;
      MaterialTextView loginPartnerDesc = ViewBindings.findChildViewById(rootView, id);
      if (loginPartnerDesc == null) {
        break missingId;
      }

      id = R.id.login_partner_logo;
      AppCompatImageView loginPartnerLogo = ViewBindings.findChildViewById(rootView, id);
      if (loginPartnerLogo == null) {
        break missingId;
      }

      id = R.id.login_partner_no_acc_text;
      MaterialTextView loginPartnerNoAccText = ViewBindings.findChildViewById(rootView, id);
      if (loginPartnerNoAccText == null) {
        break missingId;
      }

      id = R.id.login_partner_register_text;
      MaterialTextView loginPartnerRegisterText = ViewBindings.findChildViewById(rootView, id);
      if (loginPartnerRegisterText == null) {
        break missingId;
      }

      id = R.id.login_password_text;
      TextInputEditText loginPasswordText = ViewBindings.findChildViewById(rootView, id);
      if (loginPasswordText == null) {
        break missingId;
      }

      id = R.id.login_remember_me_check_box;
      AppCompatCheckBox loginRememberMeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (loginRememberMeCheckBox == null) {
        break missingId;
      }

      id = R.id.login_username_text;
      TextInputEditText loginUsernameText = ViewBindings.findChildViewById(rootView, id);
      if (loginUsernameText == null) {
        break missingId;
      }

      // signup_button is the last lookup, so its absence is reported only when all nine earlier
      // ids are present.
      id = R.id.signup_button;
      AppCompatButton signupButton = ViewBindings.findChildViewById(rootView, id);
      if (signupButton == null) {
        break missingId;
      }

      // Reached with all ten children non-null; the FrameLayout cast is the last point where bind
      // can fail.
      return new ActivityExtendedPartnerLoginBinding((FrameLayout) rootView, loginContainer,
          loginLoadingScreen, loginPartnerDesc, loginPartnerLogo, loginPartnerNoAccText,
          loginPartnerRegisterText, loginPasswordText, loginRememberMeCheckBox, loginUsernameText,
          signupButton);
    }
    // Example: if login_partner_logo is missing, the three lookups before it pass, id equals
    // R.id.login_partner_logo, and the thrown message ends in id/login_partner_logo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
