/*
 * Binds the fragment_tv_season layout, whose root view is itself the RecyclerView, so both fields
 * hold the same object. inflate creates the view and passes it to bind, which only checks for null
 * and casts, without any child lookup.
 */
package com.zenvelio.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zenvelio.iptv.R;

public final class FragmentTvSeasonBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView seriesEpisodesList;

  public FragmentTvSeasonBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView seriesEpisodesList) {
    this.rootView = rootView;
    this.seriesEpisodesList = seriesEpisodesList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTvSeasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTvSeasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; with attachToParent true a null parent makes addView
    // throw.
    View root = inflater.inflate(R.layout.fragment_tv_season, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTvSeasonBinding bind(@NonNull View rootView) {
    // This explicit check is the only thing that rejects a null root, because bind does no child
    // lookup. The message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RecyclerView throws ClassCastException here rather than a missing-view
    // error.
    RecyclerView recyclerView = (RecyclerView) rootView;

    // rootView and seriesEpisodesList end up as the same instance, so changing one changes what
    // the other shows.
    return new FragmentTvSeasonBinding((RecyclerView) rootView, recyclerView);
  }
}
