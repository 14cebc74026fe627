/*
 * Wraps the partner selection layout and exposes one button per partner as a final field. The
 * three-argument inflate builds the view tree detached and passes its root to bind. bind resolves
 * the four buttons in order and constructs the binding only when all of them are found. A missing
 * button ends the labelled block early and becomes an exception naming that button's id, so
 * callers never receive a binding with a null field.
 */
package com.zenvelio.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zenvelio.iptv.R;

/**
 * Binding for activity_choose_partner: one button per partner.
 */
public final class ActivityChoosePartnerBinding implements ViewBinding {
  /**
   * Typed LinearLayout because bind casts the root to it; getRoot returns this same reference.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton loginA1;

  @NonNull
  public final MaterialButton loginMtelBh;

  @NonNull
  public final MaterialButton loginMtelCg;

  @NonNull
  public final MaterialButton loginMts;

  /**
   * Public, so a binding can also be assembled from views found some other way; nothing here
   * checks that they belong to one tree.
   */
  public ActivityChoosePartnerBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton loginA1, @NonNull MaterialButton loginMtelBh,
      @NonNull MaterialButton loginMtelCg, @NonNull MaterialButton loginMts) {
    this.rootView = rootView;
    this.loginA1 = loginA1;
    this.loginMtelBh = loginMtelBh;
    this.loginMtelCg = loginMtelCg;
    this.loginMts = loginMts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChoosePartnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChoosePartnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so parent only supplies layout params; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_choose_partner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChoosePartnerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so after a break it names the first missing one.
    int id;
    missingId: {
      // Lookups run login_a1, login_mtel_bh, login_mtel_cg, then login_mts; if login_mtel_bh and
      // login_mts were both absent, the error would name login_mtel_bh.
      id = R.id.login_a1;
      MaterialButton loginA1 = ViewBindings.findChildViewById(rootView, id);
      if (loginA1 == null) {
        break missingId;
      }

      id = R.id.login_mtel_bh;
      MaterialButton loginMtelBh = ViewBindings.findChildViewById(rootView, id);
      if (loginMtelBh == null) {
        break missingId;
      }

      id = R.id.login_mtel_cg;
      MaterialButton loginMtelCg = ViewBindings.findChildViewById(rootView, id);
      if (loginMtelCg == null) {
        break missingId;
      }

      id = R.id.login_mts;
      MaterialButton loginMts = ViewBindings.findChildViewById(rootView, id);
      if (loginMts == null) {
        break missingId;
      }

      // Only reached when all four lookups returned non-null views.
      return new ActivityChoosePartnerBinding((LinearLayout) rootView, loginA1, loginMtelBh,
          loginMtelCg, loginMts);
    }
    // getResourceName turns the int id into package:type/entry form, so the message names the view
    // rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
