/*
 * Holds direct references to the pager, tab strip and progress indicator of the billing login
 * layout, so callers do not repeat view lookups. The one-argument inflate delegates to the
 * three-argument one, which inflates the layout and hands the root to bind; bind can also be
 * called on a root inflated elsewhere. bind resolves each required child by id and either builds
 * the binding or throws naming the first id not found, so a returned binding never holds null
 * views.
 */
package com.zenvelio.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.zenvelio.iptv.R;

/**
 * Binding for activity_billing_login: the operator login tabs, their pager and the loading
 * indicator.
 */
public final class ActivityBillingLoginBinding implements ViewBinding {
  /**
   * The layout's top view; bind casts the inflated root to FrameLayout, so a root of another type
   * fails there with ClassCastException.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ViewPager2 billingLoginPager;

  @NonNull
  public final TabLayout billingLoginTabs;

  @NonNull
  public final ContentLoadingProgressBar loadingIndicator;

  /**
   * Takes views that are already resolved and does no checks of its own; bind is the path that
   * makes sure they are present.
   */
  public ActivityBillingLoginBinding(@NonNull FrameLayout rootView,
      @NonNull ViewPager2 billingLoginPager, @NonNull TabLayout billingLoginTabs,
      @NonNull ContentLoadingProgressBar loadingIndicator) {
    this.rootView = rootView;
    this.billingLoginPager = billingLoginPager;
    this.billingLoginTabs = billingLoginTabs;
    this.loadingIndicator = loadingIndicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBillingLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBillingLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so parent only supplies layout params; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_billing_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBillingLoginBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so after a break it names the first missing one.
    int id;
    missingId: {
      id = R.id.billing_login_pager;
      // findChildViewById searches below rootView, not rootView itself, so an id carried only by
      // the root would not be found here.
      ViewPager2 billingLoginPager = ViewBindings.findChildViewById(rootView, id);
      if (billingLoginPager == null) {
        break missingId;
      }

      id = R.id.billing_login_tabs;
      TabLayout billingLoginTabs = ViewBindings.findChildViewById(rootView, id);
      if (billingLoginTabs == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      ContentLoadingProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      return new ActivityBillingLoginBinding((FrameLayout) rootView, billingLoginPager,
          billingLoginTabs, loadingIndicator);
    }
    // Example: if the pager is found but the tabs are absent, id stays at R.id.billing_login_tabs
    // and the message ends with that entry's full resource name, in package:id/billing_login_tabs
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
