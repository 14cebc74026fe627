/*
 * Binds the vod_featured_layout layout, whose root view is a single AppCompatImageView, so
 * rootView and vodFeaturedPoster hold the same object. inflate creates the view and passes it to
 * bind, which checks for null and casts, without any lookup by ID.
 */
package com.zenvelio.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.zenvelio.iptv.R;

public final class VodFeaturedLayoutBinding implements ViewBinding {
  @NonNull
  public final AppCompatImageView rootView;

  @NonNull
  public final AppCompatImageView vodFeaturedPoster;

  public VodFeaturedLayoutBinding(@NonNull AppCompatImageView rootView,
      @NonNull AppCompatImageView vodFeaturedPoster) {
    this.rootView = rootView;
    this.vodFeaturedPoster = vodFeaturedPoster;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static VodFeaturedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VodFeaturedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the view is added below only on request; a null parent with
    // attachToParent true throws from addView.
    View root = inflater.inflate(R.layout.vod_featured_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VodFeaturedLayoutBinding bind(@NonNull View rootView) {
    // This explicit check is the only rejection of a null root, since bind does no child lookup.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AppCompatImageView appCompatImageView = (AppCompatImageView) rootView;

    // Both fields receive the same view; a root of another type throws ClassCastException at the
    // cast above.
    return new VodFeaturedLayoutBinding((AppCompatImageView) rootView, appCompatImageView);
  }
}
