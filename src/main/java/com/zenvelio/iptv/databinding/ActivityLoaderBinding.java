/*
 * Binds the activity_loader layout, whose single view is a LoaderScreen that serves as both the
 * root and loaderActivityContainer. inflate builds the tree, and bind wraps its root without any
 * lookups by id.
 */
package com.zenvelio.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvelio.iptv.R;
import com.zenvelio.iptv.uiutils.LoaderScreen;

public final class ActivityLoaderBinding implements ViewBinding {
  @NonNull
  public final LoaderScreen rootView;

  /**
   * Same object as rootView; bind fills both from one cast.
   */
  @NonNull
  public final LoaderScreen loaderActivityContainer;

  public ActivityLoaderBinding(@NonNull LoaderScreen rootView,
      @NonNull LoaderScreen loaderActivityContainer) {
    this.rootView = rootView;
    this.loaderActivityContainer = loaderActivityContainer;
  }

  @Override
  @NonNull
  public LoaderScreen getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the LoaderScreen itself; a parent, if given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoaderBinding bind(@NonNull View rootView) {
    // The null check is explicit because no lookup runs that would fail first. A view that is not
    // a LoaderScreen throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LoaderScreen loaderActivityContainer = (LoaderScreen) rootView;

    return new ActivityLoaderBinding((LoaderScreen) rootView, loaderActivityContainer);
  }
}
