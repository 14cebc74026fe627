/*
 * Holds typed references to fragment_billing_login: a root ScrollView with username and password
 * inputs, a login button and two text views below them. The inflate overloads inflate the layout
 * and pass the root to bind, which can also be called directly on an inflated root, for instance
 * one supplied to a fragment. bind looks up the five child views in a fixed order and either
 * builds the binding from all of them or throws a NullPointerException naming the first id not
 * found. The inputs are only referenced; reading their text and handling the button are left to
 * callers.
 */
package com.zenvelio.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.zenvelio.iptv.R;

/**
 * Binding for fragment_billing_login, the operator account tab of the billing login.
 */
public final class FragmentBillingLoginBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  /**
   * The button and the two text views are exposed as plain references; no listener is attached
   * here.
   */
  @NonNull
  public final MaterialButton billingLoginButton;

  @NonNull
  public final MaterialTextView billingLoginForgotPasswordText;

  @NonNull
  public final MaterialTextView billingLoginNoAccountText;

  /**
   * The inputs are TextInputEditText fields bound by their own ids, without their surrounding
   * layouts.
   */
  @NonNull
  public final TextInputEditText billingLoginPasswordText;

  @NonNull
  public final TextInputEditText billingLoginUsernameText;

  public FragmentBillingLoginBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton billingLoginButton,
      @NonNull MaterialTextView billingLoginForgotPasswordText,
      @NonNull MaterialTextView billingLoginNoAccountText,
      @NonNull TextInputEditText billingLoginPasswordText,
      @NonNull TextInputEditText billingLoginUsernameText) {
    this.rootView = rootView;
    this.billingLoginButton = billingLoginButton;
    this.billingLoginForgotPasswordText = billingLoginForgotPasswordText;
    this.billingLoginNoAccountText = billingLoginNoAccountText;
    this.billingLoginPasswordText = billingLoginPasswordText;
    this.billingLoginUsernameText = billingLoginUsernameText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBillingLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the ScrollView root gets no layout params from the XML; they must be
    // provided when it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBillingLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so parent only supplies layout params; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_billing_login, parent, false);
    // When a fragment's container is passed as parent with attachToParent false, the root takes
    // its params from the container but is left for the fragment machinery to add.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBillingLoginBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so after a break it names the first missing one.
    int id;
    // Each lookup stores its id first and breaks out on null, so the id left after a break is the
    // one reported below.
    missingId: {
      id = R.id.billing_login_button;
      // Only views below rootView are searched, and the result is cast to MaterialButton; a
      // different view class under this id throws ClassCastException.
      MaterialButton billingLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (billingLoginButton == null) {
        break missingId;
      }

      id = R.id.billing_login_forgot_password_text;
      MaterialTextView billingLoginForgotPasswordText = ViewBindings.findChildViewById(rootView, id);
      if (billingLoginForgotPasswordText == null) {
        break missingId;
      }

      id = R.id.billing_login_no_account_text;
      MaterialTextView billingLoginNoAccountText = ViewBindings.findChildViewById(rootView, id);
      if (billingLoginNoAccountText == null) {
        break missingId;
      }

      id = R.id.billing_login_password_text;
      TextInputEditText billingLoginPasswordText = ViewBindings.findChildViewById(rootView, id);
      if (billingLoginPasswordText == null) {
        break missingId;
      }

      // The username field is looked up last because the order is alphabetical by id, not by
      // position on screen.
      id = R.id.billing_login_username_text;
      TextInputEditText billingLoginUsernameText = ViewBindings.findChildViewById(rootView, id);
      if (billingLoginUsernameText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ScrollView, the type getRoot returns.
      return new FragmentBillingLoginBinding((ScrollView) rootView, billingLoginButton,
          billingLoginForgotPasswordText, billingLoginNoAccountText, billingLoginPasswordText,
          billingLoginUsernameText);
    }
    // Example: if billing_login_password_text is absent, the message names it and
    // billing_login_username_text is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
