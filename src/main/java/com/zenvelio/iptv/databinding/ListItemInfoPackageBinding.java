/*
 * Holds typed references to the list_item_info_package layout: a LinearLayout root with six text
 * views. Three are label views and three are value views, one pair each for name, price and
 * expiry. inflate creates the view tree and passes it to bind, which looks the six children up by
 * ID one after another. The first one missing aborts with a NullPointerException naming its ID, so
 * a returned binding has all six present.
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

import com.google.android.material.textview.MaterialTextView;
import com.zenvelio.iptv.R;

public final class ListItemInfoPackageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The three label* fields hold the caption views for expiry, name and price.
   */
  @NonNull
  public final MaterialTextView labelPackageInfoExpire;

  @NonNull
  public final MaterialTextView labelPackageInfoName;

  @NonNull
  public final MaterialTextView labelPackageInfoPrice;

  /**
   * The three *Text fields hold the value views that pair with the label fields above.
   */
  @NonNull
  public final MaterialTextView packageInfoExpireText;

  @NonNull
  public final MaterialTextView packageInfoNameText;

  @NonNull
  public final MaterialTextView packageInfoPriceText;

  /**
   * All six arguments share the MaterialTextView type, so the compiler cannot catch a misordered
   * call. bind passes them in field order: the three labels as expire, name, price, then the three
   * texts in the same order.
   */
  public ListItemInfoPackageBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView labelPackageInfoExpire,
      @NonNull MaterialTextView labelPackageInfoName,
      @NonNull MaterialTextView labelPackageInfoPrice,
      @NonNull MaterialTextView packageInfoExpireText,
      @NonNull MaterialTextView packageInfoNameText,
      @NonNull MaterialTextView packageInfoPriceText) {
    this.rootView = rootView;
    this.labelPackageInfoExpire = labelPackageInfoExpire;
    this.labelPackageInfoName = labelPackageInfoName;
    this.labelPackageInfoPrice = labelPackageInfoPrice;
    this.packageInfoExpireText = packageInfoExpireText;
    this.packageInfoNameText = packageInfoNameText;
    this.packageInfoPriceText = packageInfoPriceText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemInfoPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemInfoPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the view is added explicitly below; a true attachToParent
    // with a null parent throws from addView.
    View root = inflater.inflate(R.layout.list_item_info_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemInfoPackageBinding bind(@NonNull View rootView) {
    int id;
    // Unlike the other layouts here, these IDs are camelCase resource names, so R.id fields match
    // the layout IDs exactly. Each break leaves id set to the missing view's ID.
    missingId: {
      id = R.id.labelPackageInfoExpire;
      MaterialTextView labelPackageInfoExpire = ViewBindings.findChildViewById(rootView, id);
      if (labelPackageInfoExpire == null) {
        break missingId;
      }

      id = R.id.labelPackageInfoName;
      MaterialTextView labelPackageInfoName = ViewBindings.findChildViewById(rootView, id);
      if (labelPackageInfoName == null) {
        break missingId;
      }

      id = R.id.labelPackageInfoPrice;
      MaterialTextView labelPackageInfoPrice = ViewBindings.findChildViewById(rootView, id);
      if (labelPackageInfoPrice == null) {
        break missingId;
      }

      id = R.id.packageInfoExpireText;
      MaterialTextView packageInfoExpireText = ViewBindings.findChildViewById(rootView, id);
      if (packageInfoExpireText == null) {
        break missingId;
      }

      id = R.id.packageInfoNameText;
      MaterialTextView packageInfoNameText = ViewBindings.findChildViewById(rootView, id);
      if (packageInfoNameText == null) {
        break missingId;
      }

      id = R.id.packageInfoPriceText;
      MaterialTextView packageInfoPriceText = ViewBindings.findChildViewById(rootView, id);
      if (packageInfoPriceText == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast requires the layout's root to be a
      // LinearLayout.
      return new ListItemInfoPackageBinding((LinearLayout) rootView, labelPackageInfoExpire,
          labelPackageInfoName, labelPackageInfoPrice, packageInfoExpireText, packageInfoNameText,
          packageInfoPriceText);
    }
    // The resource name, not the bare integer, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
