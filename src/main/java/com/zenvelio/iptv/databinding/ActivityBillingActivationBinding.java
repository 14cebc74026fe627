/*
 * Holds typed references to the views of the activity_billing_activation layout: a FrameLayout
 * root and six children found by id. Both inflate overloads build the view tree and pass it to
 * bind. bind looks the children up one at a time in a fixed order, then either builds the binding
 * or throws a NullPointerException naming the first id it could not find. The constructor only
 * stores what bind found, and the fields are final, so the references are never refreshed after
 * binding.
 */
package com.zenvelio.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.zenvelio.iptv.R;
import com.zenvelio.iptv.uiutils.LoaderScreen;

/**
 * Binding for activity_billing_activation. mts_aggregate_list is filled with racun_item
 * rows.
 */
public final class ActivityBillingActivationBinding implements ViewBinding {
  /**
   * This is the view handed to bind, cast to FrameLayout; getRoot returns this same object.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MaterialButton activateButton;

  @NonNull
  public final ContentLoadingProgressBar loadingIndicator;

  @NonNull
  public final MaterialTextView mtsActivationDesc;

  @NonNull
  public final AppCompatSpinner mtsAggregateList;

  @NonNull
  public final LoaderScreen mtsLoader;

  @NonNull
  public final MaterialTextView mtsPackagePrice;

  /**
   * Stores the references without checking them, so callers other than bind must supply non-null
   * views themselves.
   */
  public ActivityBillingActivationBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton activateButton, @NonNull ContentLoadingProgressBar loadingIndicator,
      @NonNull MaterialTextView mtsActivationDesc, @NonNull AppCompatSpinner mtsAggregateList,
      @NonNull LoaderScreen mtsLoader, @NonNull MaterialTextView mtsPackagePrice) {
    this.rootView = rootView;
    this.activateButton = activateButton;
    this.loadingIndicator = loadingIndicator;
    this.mtsActivationDesc = mtsActivationDesc;
    this.mtsAggregateList = mtsAggregateList;
    this.mtsLoader = mtsLoader;
    this.mtsPackagePrice = mtsPackagePrice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBillingActivationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-generated layout params, so layout_ attributes on
    // the root element have no effect until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBillingActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so parent only supplies layout params; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_billing_activation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing child throws while the root is already inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityBillingActivationBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so after a break it names the first missing one.
    int id;
    // Any null lookup breaks out of this block, so reaching the return at its end means all six
    // children were found.
    missingId: {
      id = R.id.activate_button;
      MaterialButton activateButton = ViewBindings.findChildViewById(rootView, id);
      if (activateButton == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      ContentLoadingProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.mts_activation_desc;
      MaterialTextView mtsActivationDesc = ViewBindings.findChildViewById(rootView, id);
      if (mtsActivationDesc == null) {
        break missingId;
      }

      id = R.id.mts_aggregate_list;
      AppCompatSpinner mtsAggregateList = ViewBindings.findChildViewById(rootView, id);
      if (mtsAggregateList == null) {
        break missingId;
      }

      id = R.id.mts_loader;
      LoaderScreen mtsLoader = ViewBindings.findChildViewById(rootView, id);
      if (mtsLoader == null) {
        break missingId;
      }

      id = R.id.mts_package_price;
      MaterialTextView mtsPackagePrice = ViewBindings.findChildViewById(rootView, id);
      if (mtsPackagePrice == null) {
        break missingId;
      }

      // The cast happens last, so a root that is not a FrameLayout throws ClassCastException only
      // after every child has been found.
      return new ActivityBillingActivationBinding((FrameLayout) rootView, activateButton,
          loadingIndicator, mtsActivationDesc, mtsAggregateList, mtsLoader, mtsPackagePrice);
    }
    // getResourceName turns the numeric id into its package:type/entry name. A missing mts_loader,
    // for example, is reported by its full resource name rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
