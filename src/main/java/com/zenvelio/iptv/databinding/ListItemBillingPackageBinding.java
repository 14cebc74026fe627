/*
 * Wraps list_item_billing_package, one row that shows a package's name, duration and price beside
 * activate and deactivate buttons. The three-argument inflate lets a caller pass a parent for its
 * layout params while leaving attachment to the caller. Both inflate forms end in bind, which
 * resolves all five children by id and fails on the first one missing. getRoot returns the row's
 * LinearLayout.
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
import com.google.android.material.textview.MaterialTextView;
import com.zenvelio.iptv.R;

/**
 * Binding for list_item_billing_package, one package on offer with its activate and
 * deactivate buttons.
 */
public final class ListItemBillingPackageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton billingPackageActivateButton;

  @NonNull
  public final MaterialButton billingPackageDeactivateButton;

  @NonNull
  public final MaterialTextView billingPackageDuration;

  @NonNull
  public final MaterialTextView billingPackageName;

  @NonNull
  public final MaterialTextView billingPackagePrice;

  /**
   * Only stores the references in the order given; bind fills them from lookups, while direct
   * callers get no check.
   */
  public ListItemBillingPackageBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton billingPackageActivateButton,
      @NonNull MaterialButton billingPackageDeactivateButton,
      @NonNull MaterialTextView billingPackageDuration,
      @NonNull MaterialTextView billingPackageName, @NonNull MaterialTextView billingPackagePrice) {
    this.rootView = rootView;
    this.billingPackageActivateButton = billingPackageActivateButton;
    this.billingPackageDeactivateButton = billingPackageDeactivateButton;
    this.billingPackageDuration = billingPackageDuration;
    this.billingPackageName = billingPackageName;
    this.billingPackagePrice = billingPackagePrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBillingPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBillingPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so parent only supplies layout params; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.list_item_billing_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are looked up below the root in order: activate, deactivate, duration, name, price.
   * If both name and price are absent, the exception names billing_package_name, because the name
   * lookup breaks first.
   */
  @NonNull
  public static ListItemBillingPackageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so after a break it names the first missing one.
    int id;
    missingId: {
      // Each step first sets id and then searches, so id always names the lookup that failed when
      // the block is left.
      id = R.id.billing_package_activate_button;
      MaterialButton billingPackageActivateButton = ViewBindings.findChildViewById(rootView, id);
      if (billingPackageActivateButton == null) {
        break missingId;
      }

      id = R.id.billing_package_deactivate_button;
      MaterialButton billingPackageDeactivateButton = ViewBindings.findChildViewById(rootView, id);
      if (billingPackageDeactivateButton == null) {
        break missingId;
      }

      id = R.id.billing_package_duration;
      MaterialTextView billingPackageDuration = ViewBindings.findChildViewById(rootView, id);
      if (billingPackageDuration == null) {
        break missingId;
      }

      id = R.id.billing_package_name;
      MaterialTextView billingPackageName = ViewBindings.findChildViewById(rootView, id);
      if (billingPackageName == null) {
        break missingId;
      }

      id = R.id.billing_package_price;
      MaterialTextView billingPackagePrice = ViewBindings.findChildViewById(rootView, id);
      if (billingPackagePrice == null) {
        break missingId;
      }

      // The root cast runs only after all five children are found; a root of another type throws
      // ClassCastException here.
      return new ListItemBillingPackageBinding((LinearLayout) rootView,
          billingPackageActivateButton, billingPackageDeactivateButton, billingPackageDuration,
          billingPackageName, billingPackagePrice);
    }
    // Reached only through a break; getResourceName gives the full resource name of the id left by
    // the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
