/*
 * Binds the vod_item_list_layout layout, whose root view is a MovieCompactListView, so rootView
 * and vodItemsList refer to the same object. inflate inflates the layout and passes it to bind,
 * which checks for null and casts the root, with no lookup by ID.
 */
package com.zenvelio.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvelio.iptv.R;
import com.zenvelio.iptv.front.vod.views.MovieCompactListView;

public final class VodItemListLayoutBinding implements ViewBinding {
  @NonNull
  public final MovieCompactListView rootView;

  @NonNull
  public final MovieCompactListView vodItemsList;

  public VodItemListLayoutBinding(@NonNull MovieCompactListView rootView,
      @NonNull MovieCompactListView vodItemsList) {
    this.rootView = rootView;
    this.vodItemsList = vodItemsList;
  }

  @Override
  @NonNull
  public MovieCompactListView getRoot() {
    return rootView;
  }

  @NonNull
  public static VodItemListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VodItemListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; attaching happens below when requested and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.vod_item_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VodItemListLayoutBinding bind(@NonNull View rootView) {
    // Since no child is looked up, this check is what rejects a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // If the layout's root is not a MovieCompactListView this cast throws ClassCastException.
    MovieCompactListView movieCompactListView = (MovieCompactListView) rootView;

    // Both constructor arguments are the same instance, so vodItemsList and getRoot() return one
    // view.
    return new VodItemListLayoutBinding((MovieCompactListView) rootView, movieCompactListView);
  }
}
