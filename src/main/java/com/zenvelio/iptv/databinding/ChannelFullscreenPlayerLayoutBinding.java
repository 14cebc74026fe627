/*
 * Holds typed references to the views of channel_fullscreen_player_layout: a player view, bottom,
 * top and overlay control views, and a RecyclerView under a CoordinatorLayout root. inflate
 * inflates the layout unattached, optionally adds it to the parent, then hands the root to bind.
 * bind resolves each child by id in order and throws, naming the first absent id, if any is
 * missing. channelPlayerBaseLayout is the root itself rather than a looked-up child, so it and
 * rootView are the same object.
 */
package com.zenvelio.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvelio.iptv.R;
import com.zenvelio.iptv.front.channels.landscape.ChannelBottomControlsView;
import com.zenvelio.iptv.front.channels.landscape.PlayerOverlayControls;
import com.zenvelio.iptv.front.channels.landscape.PlayerTopControls;
import com.zenvelio.iptv.uiutils.AppPlayerView;

public final class ChannelFullscreenPlayerLayoutBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppPlayerView appPlayerView;

  @NonNull
  public final ChannelBottomControlsView bottomSheetControls;

  /**
   * Same object as rootView; bind takes it from the root by a cast, not by id.
   */
  @NonNull
  public final CoordinatorLayout channelPlayerBaseLayout;

  @NonNull
  public final RecyclerView playerDataList;

  @NonNull
  public final PlayerTopControls playerLocalTopControls;

  @NonNull
  public final PlayerOverlayControls playerOverlayControls;

  public ChannelFullscreenPlayerLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppPlayerView appPlayerView,
      @NonNull ChannelBottomControlsView bottomSheetControls,
      @NonNull CoordinatorLayout channelPlayerBaseLayout,
      @NonNull RecyclerView playerDataList,
      @NonNull PlayerTopControls playerLocalTopControls,
      @NonNull PlayerOverlayControls playerOverlayControls) {
    this.rootView = rootView;
    this.appPlayerView = appPlayerView;
    this.bottomSheetControls = bottomSheetControls;
    this.channelPlayerBaseLayout = channelPlayerBaseLayout;
    this.playerDataList = playerDataList;
    this.playerLocalTopControls = playerLocalTopControls;
    this.playerOverlayControls = playerOverlayControls;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelFullscreenPlayerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelFullscreenPlayerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout's own root; when attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.channel_fullscreen_player_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelFullscreenPlayerLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Ids are checked in the order listed, and the first one not found ends the block with id
    // still holding it.
    missingId: {
      id = R.id.app_player_view;
      AppPlayerView appPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (appPlayerView == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_controls;
      ChannelBottomControlsView bottomSheetControls = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetControls == null) {
        break missingId;
      }

      // This cast comes after the first two lookups, so with a root of the wrong type a missing
      // app_player_view or bottom_sheet_controls is reported first, and ClassCastException is
      // thrown only if both were found.
      CoordinatorLayout channelPlayerBaseLayout = (CoordinatorLayout) rootView;

      id = R.id.player_data_list;
      RecyclerView playerDataList = ViewBindings.findChildViewById(rootView, id);
      if (playerDataList == null) {
        break missingId;
      }

      id = R.id.player_local_top_controls;
      PlayerTopControls playerLocalTopControls = ViewBindings.findChildViewById(rootView, id);
      if (playerLocalTopControls == null) {
        break missingId;
      }

      id = R.id.player_overlay_controls;
      PlayerOverlayControls playerOverlayControls = ViewBindings.findChildViewById(rootView, id);
      if (playerOverlayControls == null) {
        break missingId;
      }

      // Reached only when all five id lookups found a view.
      return new ChannelFullscreenPlayerLayoutBinding((CoordinatorLayout) rootView, appPlayerView,
          bottomSheetControls, channelPlayerBaseLayout, playerDataList, playerLocalTopControls,
          playerOverlayControls);
    }
    // Converts the failing id into its package:type/name resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
