/*
 * Gives typed access to the activity_vod_player layout: a FrameLayout root holding a
 * StyledPlayerView, a MediaRouteButton and a right-side double-tap area with its text. inflate
 * creates the view tree and passes it to bind, which looks up the four children by id, in a fixed
 * order, among the root's descendants. If every lookup succeeds, the root is cast to FrameLayout
 * and all five references are stored as final fields. Otherwise a NullPointerException names the
 * first id that was not found.
 */
package com.zenvelio.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.material.textview.MaterialTextView;
import com.zenvelio.iptv.R;

/**
 * Binding for activity_vod_player, shared by the movie player and the trailer player.
 */
public final class ActivityVodPlayerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * This field is typed as a plain View, so bind only checks that the id exists, and any view
   * class in the layout satisfies it.
   */
  @NonNull
  public final View vodPlayerDoubleTapRight;

  @NonNull
  public final MaterialTextView vodPlayerDoubleTapRightText;

  @NonNull
  public final MediaRouteButton vodPlayerMediaRouteButton;

  /**
   * ExoPlayer's styled player view, bound here as a plain reference with no player attached.
   */
  @NonNull
  public final StyledPlayerView vodPlayerView;

  public ActivityVodPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull View vodPlayerDoubleTapRight, @NonNull MaterialTextView vodPlayerDoubleTapRightText,
      @NonNull MediaRouteButton vodPlayerMediaRouteButton,
      @NonNull StyledPlayerView vodPlayerView) {
    this.rootView = rootView;
    this.vodPlayerDoubleTapRight = vodPlayerDoubleTapRight;
    this.vodPlayerDoubleTapRightText = vodPlayerDoubleTapRightText;
    this.vodPlayerMediaRouteButton = vodPlayerMediaRouteButton;
    this.vodPlayerView = vodPlayerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVodPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // A shortcut for callers such as an activity that will call setContentView on getRoot later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVodPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so parent only supplies layout params; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_vod_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVodPlayerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so after a break it names the first missing one.
    int id;
    missingId: {
      // The double-tap area is checked first, then its text, the cast button and the player, and
      // that order decides which id the error reports.
      id = R.id.vod_player_double_tap_right;
      View vodPlayerDoubleTapRight = ViewBindings.findChildViewById(rootView, id);
      if (vodPlayerDoubleTapRight == null) {
        break missingId;
      }

      id = R.id.vod_player_double_tap_right_text;
      MaterialTextView vodPlayerDoubleTapRightText = ViewBindings.findChildViewById(rootView, id);
      if (vodPlayerDoubleTapRightText == null) {
        break missingId;
      }

      id = R.id.vod_player_media_route_button;
      MediaRouteButton vodPlayerMediaRouteButton = ViewBindings.findChildViewById(rootView, id);
      if (vodPlayerMediaRouteButton == null) {
        break missingId;
      }

      id = R.id.vod_player_view;
      StyledPlayerView vodPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (vodPlayerView == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all four lookups succeed, so a root of the wrong type
      // throws ClassCastException instead of the missing-view error.
      return new ActivityVodPlayerBinding((FrameLayout) rootView, vodPlayerDoubleTapRight,
          vodPlayerDoubleTapRightText, vodPlayerMediaRouteButton, vodPlayerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
