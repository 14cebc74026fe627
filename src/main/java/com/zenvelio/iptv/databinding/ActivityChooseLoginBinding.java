/*
 * Gives typed access to the four controls on the login choice screen: the partner, standard and
 * new-user buttons and the settings image. Construction goes from inflate to bind to the
 * constructor. bind checks each child id in a fixed order and stops at the first one not found,
 * throwing with its resource name instead of returning a partial binding. The binding only holds
 * references into the inflated tree and keeps no other state.
 */
package com.zenvelio.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zenvelio.iptv.R;

/**
 * Binding for activity_choose_login: the three ways in and the settings icon.
 */
public final class ActivityChooseLoginBinding implements ViewBinding {
  /**
   * Cast from the inflated root in bind, so the layout's top element must be a LinearLayout or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton loginPartner;

  @NonNull
  public final AppCompatImageView loginSettings;

  @NonNull
  public final MaterialButton loginStandard;

  @NonNull
  public final MaterialButton newUser;

  public ActivityChooseLoginBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton loginPartner, @NonNull AppCompatImageView loginSettings,
      @NonNull MaterialButton loginStandard, @NonNull MaterialButton newUser) {
    this.rootView = rootView;
    this.loginPartner = loginPartner;
    this.loginSettings = loginSettings;
    this.loginStandard = loginStandard;
    this.newUser = newUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent with attachToParent false, so this path never reaches the parent.addView
    // call.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so parent only supplies layout params; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_choose_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseLoginBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so after a break it names the first missing one.
    int id;
    // The checks run login_partner, login_settings, login_standard, then new_user; when several
    // are absent, only the first in this order is reported.
    missingId: {
      id = R.id.login_partner;
      MaterialButton loginPartner = ViewBindings.findChildViewById(rootView, id);
      if (loginPartner == null) {
        break missingId;
      }

      id = R.id.login_settings;
      AppCompatImageView loginSettings = ViewBindings.findChildViewById(rootView, id);
      if (loginSettings == null) {
        break missingId;
      }

      id = R.id.login_standard;
      MaterialButton loginStandard = ViewBindings.findChildViewById(rootView, id);
      if (loginStandard == null) {
        break missingId;
      }

      id = R.id.new_user;
      MaterialButton newUser = ViewBindings.findChildViewById(rootView, id);
      if (newUser == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null views; the LinearLayout cast is the
      // last step that can fail.
      return new ActivityChooseLoginBinding((LinearLayout) rootView, loginPartner, loginSettings,
          loginStandard, newUser);
    }
    // Reached only through a break, so id is always one of the four ids assigned above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
