/*
 * Holds typed references to the views of activity_billing_choose_package: a FrameLayout root, a
 * loading indicator, a LoaderScreen and the package RecyclerView. inflate builds the tree and
 * passes it to bind. bind looks up the three children in a fixed order, then either returns the
 * binding or throws a NullPointerException naming the first missing id.
 */
package com.zenvelio.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvelio.iptv.R;
import com.zenvelio.iptv.uiutils.LoaderScreen;

/**
 * Binding for activity_billing_choose_package.
 */
public final class ActivityBillingChoosePackageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ContentLoadingProgressBar loadingIndicator;

  @NonNull
  public final LoaderScreen mtsLoader;

  @NonNull
  public final RecyclerView mtsPackageList;

  /**
   * Stores the references without checking them; bind is where nullness is tested.
   */
  public ActivityBillingChoosePackageBinding(@NonNull FrameLayout rootView,
      @NonNull ContentLoadingProgressBar loadingIndicator, @NonNull LoaderScreen mtsLoader,
      @NonNull RecyclerView mtsPackageList) {
    this.rootView = rootView;
    this.loadingIndicator = loadingIndicator;
    this.mtsLoader = mtsLoader;
    this.mtsPackageList = mtsPackageList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBillingChoosePackageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root's layout_ attributes get no LayoutParams from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBillingChoosePackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so parent only supplies layout params; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_billing_choose_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBillingChoosePackageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so after a break it names the first missing one.
    int id;
    // The order of lookups decides the message. If both mts_loader and mts_package_list are
    // missing, mts_loader is reported, because the first null breaks out.
    missingId: {
      id = R.id.loading_indicator;
      ContentLoadingProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.mts_loader;
      LoaderScreen mtsLoader = ViewBindings.findChildViewById(rootView, id);
      if (mtsLoader == null) {
        break missingId;
      }

      id = R.id.mts_package_list;
      RecyclerView mtsPackageList = ViewBindings.findChildViewById(rootView, id);
      if (mtsPackageList == null) {
        break missingId;
      }

      // The cast comes last, so a root that is not a FrameLayout throws ClassCastException only
      // once all three children have been found.
      return new ActivityBillingChoosePackageBinding((FrameLayout) rootView, loadingIndicator,
          mtsLoader, mtsPackageList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // No binding object exists when this throws, so a caller gets no partial references.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
