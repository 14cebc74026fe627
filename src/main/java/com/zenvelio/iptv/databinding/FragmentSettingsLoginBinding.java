/*
 * Wraps fragment_settings_login and exposes its root LinearLayout and the remember-me checkbox.
 * Both inflate forms end in bind, which looks up the checkbox by id and throws
 * NullPointerException naming that id when it is absent.
 */
package com.zenvelio.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvelio.iptv.R;

/**
 * Binding for fragment_settings_login.
 */
public final class FragmentSettingsLoginBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox rememberMeCheckBox;

  /**
   * Only stores the two views; nothing here checks that the checkbox sits inside the root.
   */
  public FragmentSettingsLoginBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox rememberMeCheckBox) {
    this.rootView = rootView;
    this.rememberMeCheckBox = rememberMeCheckBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so parent only supplies layout params; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_settings_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With a single child there is one id the error can name. The checkbox is searched below the
   * root, never matched against the root itself.
   */
  @NonNull
  public static FragmentSettingsLoginBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so after a break it names the first missing one.
    int id;
    missingId: {
      id = R.id.remember_me_check_box;
      AppCompatCheckBox rememberMeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (rememberMeCheckBox == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after the checkbox was
      // found.
      return new FragmentSettingsLoginBinding((LinearLayout) rootView, rememberMeCheckBox);
    }
    // Reached only through a break, so id still holds R.id.remember_me_check_box.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
