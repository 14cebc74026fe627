/*
 * Wraps list_item_channel_preview, a card with a channel logo, details and play buttons, an
 * ExoPlayer StyledPlayerView, a programme title and a progress bar. Both inflate forms end in
 * bind, which resolves the six children by id below the root and throws on the first one missing.
 * The binding only holds the player view; nothing here sets a player on it. getRoot returns the
 * card's LinearLayout.
 */
package com.zenvelio.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.material.textview.MaterialTextView;
import com.zenvelio.iptv.R;

/**
 * Binding for list_item_channel_preview, a preview card beside the TV listings.
 */
public final class ListItemChannelPreviewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView previewChannelLogo;

  @NonNull
  public final AppCompatImageButton previewDetailsButton;

  @NonNull
  public final AppCompatImageButton previewPlayButton;

  /**
   * ExoPlayer's StyledPlayerView; it shows video only once a player is set on it, which this
   * binding never does.
   */
  @NonNull
  public final StyledPlayerView previewPlayerView;

  @NonNull
  public final MaterialTextView previewProgrammeTitle;

  @NonNull
  public final ProgressBar previewProgressBar;

  /**
   * Only stores the references; views passed here directly are not checked against the layout.
   */
  public ListItemChannelPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView previewChannelLogo,
      @NonNull AppCompatImageButton previewDetailsButton,
      @NonNull AppCompatImageButton previewPlayButton, @NonNull StyledPlayerView previewPlayerView,
      @NonNull MaterialTextView previewProgrammeTitle, @NonNull ProgressBar previewProgressBar) {
    this.rootView = rootView;
    this.previewChannelLogo = previewChannelLogo;
    this.previewDetailsButton = previewDetailsButton;
    this.previewPlayButton = previewPlayButton;
    this.previewPlayerView = previewPlayerView;
    this.previewProgrammeTitle = previewProgrammeTitle;
    this.previewProgressBar = previewProgressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemChannelPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemChannelPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so parent only supplies layout params; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.list_item_channel_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups go logo, details button, play button, player view, programme title, progress bar; with
   * the player view and title both absent the exception names preview_player_view, the earlier
   * one.
   */
  @NonNull
  public static ListItemChannelPreviewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so after a break it names the first missing one.
    int id;
    missingId: {
      id = R.id.preview_channel_logo;
      AppCompatImageView previewChannelLogo = ViewBindings.findChildViewById(rootView, id);
      if (previewChannelLogo == null) {
        break missingId;
      }

      id = R.id.preview_details_button;
      AppCompatImageButton previewDetailsButton = ViewBindings.findChildViewById(rootView, id);
      if (previewDetailsButton == null) {
        break missingId;
      }

      id = R.id.preview_play_button;
      AppCompatImageButton previewPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (previewPlayButton == null) {
        break missingId;
      }

      // The player view is looked up like any other child; its own internal views are not bound
      // here.
      id = R.id.preview_player_view;
      StyledPlayerView previewPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (previewPlayerView == null) {
        break missingId;
      }

      id = R.id.preview_programme_title;
      MaterialTextView previewProgrammeTitle = ViewBindings.findChildViewById(rootView, id);
      if (previewProgrammeTitle == null) {
        break missingId;
      }

      id = R.id.preview_progress_bar;
      ProgressBar previewProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (previewProgressBar == null) {
        break missingId;
      }

      // The root cast runs after all six lookups; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ListItemChannelPreviewBinding((LinearLayout) rootView, previewChannelLogo,
          previewDetailsButton, previewPlayButton, previewPlayerView, previewProgrammeTitle,
          previewProgressBar);
    }
    // Reached only through a break, so id still names the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
