/*
 * Binds the advert_item layout, a single AppCompatImageView that is both the root and advertImage.
 * The inflate overloads build it and can add it to a parent. bind wraps the view after a null
 * check and a cast.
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

public final class AdvertItemBinding implements ViewBinding {
  @NonNull
  public final AppCompatImageView rootView;

  /**
   * Same object as rootView; no lookup by id takes place.
   */
  @NonNull
  public final AppCompatImageView advertImage;

  public AdvertItemBinding(@NonNull AppCompatImageView rootView,
      @NonNull AppCompatImageView advertImage) {
    this.rootView = rootView;
    this.advertImage = advertImage;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdvertItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdvertItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Adding happens below, so bind receives the
    // image view rather than the parent.
    View root = inflater.inflate(R.layout.advert_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdvertItemBinding bind(@NonNull View rootView) {
    // Without this check a null would only fail at the cast below; a view of any other type throws
    // ClassCastException there.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AppCompatImageView advertImage = (AppCompatImageView) rootView;

    return new AdvertItemBinding((AppCompatImageView) rootView, advertImage);
  }
}
