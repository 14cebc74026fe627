/*
 * Holds typed references to the show player screen: the player view, an overlay control view, a
 * top bar with back, favorite, cast and title views, and a list. Both inflate overloads pass the
 * layout root to bind. bind resolves seven children in a fixed order, throws with the first
 * missing id, and only then casts the root to LinearLayout. Nothing here sets up the player,
 * overlay or list; the binding only supplies the views.
 */
package com.zenvelio.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.material.textview.MaterialTextView;
import com.zenvelio.iptv.R;
import com.zenvelio.iptv.front.vod.tvshows.player.TvShowPlayerOverlayControls;

/**
 * Binding for activity_tv_show_player: the player with its overlay and top bar, and the
 * season's episode list.
 */
public final class ActivityTvShowPlayerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageButton tvShowPlayerBackButton;

  @NonNull
  public final RecyclerView tvShowPlayerDataList;

  @NonNull
  public final AppCompatImageButton tvShowPlayerFavoriteButton;

  /**
   * A MediaRouteButton from androidx.mediarouter; this binding does not give it a route selector,
   * so that setup happens elsewhere.
   */
  @NonNull
  public final MediaRouteButton tvShowPlayerMediaRouteButton;

  /**
   * A view class from this app, found like any other view, so the layout must declare this class
   * or a subclass under that id.
   */
  @NonNull
  public final TvShowPlayerOverlayControls tvShowPlayerOverlayControls;

  @NonNull
  public final MaterialTextView tvShowPlayerTitle;

  /**
   * An ExoPlayer StyledPlayerView that holds no player until one is set on it.
   */
  @NonNull
  public final StyledPlayerView tvShowPlayerView;

  /**
   * Assigns without checks; bind only calls this after every lookup has returned non-null.
   */
  public ActivityTvShowPlayerBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageButton tvShowPlayerBackButton,
      @NonNull RecyclerView tvShowPlayerDataList,
      @NonNull AppCompatImageButton tvShowPlayerFavoriteButton,
      @NonNull MediaRouteButton tvShowPlayerMediaRouteButton,
      @NonNull TvShowPlayerOverlayControls tvShowPlayerOverlayControls,
      @NonNull MaterialTextView tvShowPlayerTitle, @NonNull StyledPlayerView tvShowPlayerView) {
    this.rootView = rootView;
    this.tvShowPlayerBackButton = tvShowPlayerBackButton;
    this.tvShowPlayerDataList = tvShowPlayerDataList;
    this.tvShowPlayerFavoriteButton = tvShowPlayerFavoriteButton;
    this.tvShowPlayerMediaRouteButton = tvShowPlayerMediaRouteButton;
    this.tvShowPlayerOverlayControls = tvShowPlayerOverlayControls;
    this.tvShowPlayerTitle = tvShowPlayerTitle;
    this.tvShowPlayerView = tvShowPlayerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTvShowPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTvShowPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so parent only supplies layout params; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_tv_show_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTvShowPlayerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so after a break it names the first missing one.
    int id;
    // A failed lookup breaks out of this block with id still naming that view, and the code after
    // the block turns it into the error message.
    missingId: {
      id = R.id.tv_show_player_back_button;
      AppCompatImageButton tvShowPlayerBackButton = ViewBindings.findChildViewById(rootView, id);
      if (tvShowPlayerBackButton == null) {
        break missingId;
      }

      id = R.id.tv_show_player_data_list;
      RecyclerView tvShowPlayerDataList = ViewBindings.findChildViewById(rootView, id);
      if (tvShowPlayerDataList == null) {
        break missingId;
      }

      id = R.id.tv_show_player_favorite_button;
      AppCompatImageButton tvShowPlayerFavoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (tvShowPlayerFavoriteButton == null) {
        break missingId;
      }

      id = R.id.tv_show_player_media_route_button;
      MediaRouteButton tvShowPlayerMediaRouteButton = ViewBindings.findChildViewById(rootView, id);
      if (tvShowPlayerMediaRouteButton == null) {
        break missingId;
      }

      id = R.id.tv_show_player_overlay_controls;
      // The generic result is cast to the app's overlay class at this assignment, so a plain view
      // under this id throws ClassCastException rather than the missing-view error.
      TvShowPlayerOverlayControls tvShowPlayerOverlayControls = ViewBindings.findChildViewById(rootView, id);
      if (tvShowPlayerOverlayControls == null) {
        break missingId;
      }

      id = R.id.tv_show_player_title;
      MaterialTextView tvShowPlayerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShowPlayerTitle == null) {
        break missingId;
      }

      id = R.id.tv_show_player_view;
      StyledPlayerView tvShowPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (tvShowPlayerView == null) {
        break missingId;
      }

      // Runs only when all seven lookups have succeeded; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ActivityTvShowPlayerBinding((LinearLayout) rootView, tvShowPlayerBackButton,
          tvShowPlayerDataList, tvShowPlayerFavoriteButton, tvShowPlayerMediaRouteButton,
          tvShowPlayerOverlayControls, tvShowPlayerTitle, tvShowPlayerView);
    }
    // With both the back button and the player view missing, this names
    // tv_show_player_back_button, because it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
