/*
 * Binds the custom_player_view layout: a FrameLayout root holding an image view and an ExoPlayer
 * StyledPlayerView. inflate and bind work as in the other bindings, with the root cast rather than
 * looked up and two children required by id.
 */
package com.zenvelio.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.zenvelio.iptv.R;

public final class CustomPlayerViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Same object as rootView; bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final FrameLayout drawerLayout;

  @NonNull
  public final AppCompatImageView inactiveImage;

  @NonNull
  public final StyledPlayerView playerView;

  public CustomPlayerViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout drawerLayout, @NonNull AppCompatImageView inactiveImage,
      @NonNull StyledPlayerView playerView) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.inactiveImage = inactiveImage;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomPlayerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand only on request, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.custom_player_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomPlayerViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root must be a FrameLayout; a different type throws ClassCastException before either
      // id is looked up.
      FrameLayout drawerLayout = (FrameLayout) rootView;

      id = R.id.inactive_image;
      AppCompatImageView inactiveImage = ViewBindings.findChildViewById(rootView, id);
      if (inactiveImage == null) {
        break missingId;
      }

      id = R.id.player_view;
      StyledPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // Reached only when both inactive_image and player_view were found.
      return new CustomPlayerViewBinding((FrameLayout) rootView, drawerLayout, inactiveImage,
          playerView);
    }
    // id still holds whichever of the two lookups failed, and its resource name goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
