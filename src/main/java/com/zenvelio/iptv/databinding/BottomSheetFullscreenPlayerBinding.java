/*
 * Holds typed references to the views of the bottom_sheet_fullscreen_player layout, so callers
 * reach the fullscreen player's controls without repeated lookups. Callers get an instance through
 * inflate, which inflates the layout and passes its root to bind, or they call bind directly on a
 * view tree that is already inflated. bind looks up each required child by id in a fixed order and
 * stops at the first one that is absent. It then turns that id into its resource name for the
 * exception message. Every field is final and set once in the constructor, so an instance
 * describes exactly one view tree.
 */
package com.zenvelio.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.zenvelio.iptv.R;

public final class BottomSheetFullscreenPlayerBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind stores this same object in
   * bottomSheetControls as well.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Not looked up by id: bind casts the root view itself to LinearLayout, so this field and
   * rootView always refer to one object.
   */
  @NonNull
  public final LinearLayout bottomSheetControls;

  @NonNull
  public final LinearLayout controlsBottomSheetFragmentContainer;

  @NonNull
  public final AppCompatImageButton controlsCloseFullscreenButton;

  @NonNull
  public final MaterialTextView controlsEndTime;

  @NonNull
  public final MediaRouteButton controlsMediaRouteButton;

  @NonNull
  public final AppCompatImageButton controlsPlayPauseButton;

  @NonNull
  public final MaterialTextView controlsProgrammeDescriptionText;

  @NonNull
  public final AppCompatImageView controlsProgrammePosterImage;

  @NonNull
  public final MaterialTextView controlsProgrammeTitleText;

  @NonNull
  public final AppCompatSeekBar controlsProgressBar;

  @NonNull
  public final MaterialTextView controlsProgressTime;

  @NonNull
  public final AppCompatImageView controlsShowHideDetailsButton;

  @NonNull
  public final MaterialTextView controlsStartTime;

  @NonNull
  public final LinearLayout progressLayout;

  /**
   * Stores the views as given, without checks; bind is the path that makes sure each argument is
   * non-null before calling this.
   */
  public BottomSheetFullscreenPlayerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomSheetControls,
      @NonNull LinearLayout controlsBottomSheetFragmentContainer,
      @NonNull AppCompatImageButton controlsCloseFullscreenButton,
      @NonNull MaterialTextView controlsEndTime, @NonNull MediaRouteButton controlsMediaRouteButton,
      @NonNull AppCompatImageButton controlsPlayPauseButton,
      @NonNull MaterialTextView controlsProgrammeDescriptionText,
      @NonNull AppCompatImageView controlsProgrammePosterImage,
      @NonNull MaterialTextView controlsProgrammeTitleText,
      @NonNull AppCompatSeekBar controlsProgressBar, @NonNull MaterialTextView controlsProgressTime,
      @NonNull AppCompatImageView controlsShowHideDetailsButton,
      @NonNull MaterialTextView controlsStartTime, @NonNull LinearLayout progressLayout) {
    this.rootView = rootView;
    this.bottomSheetControls = bottomSheetControls;
    this.controlsBottomSheetFragmentContainer = controlsBottomSheetFragmentContainer;
    this.controlsCloseFullscreenButton = controlsCloseFullscreenButton;
    this.controlsEndTime = controlsEndTime;
    this.controlsMediaRouteButton = controlsMediaRouteButton;
    this.controlsPlayPauseButton = controlsPlayPauseButton;
    this.controlsProgrammeDescriptionText = controlsProgrammeDescriptionText;
    this.controlsProgrammePosterImage = controlsProgrammePosterImage;
    this.controlsProgrammeTitleText = controlsProgrammeTitleText;
    this.controlsProgressBar = controlsProgressBar;
    this.controlsProgressTime = controlsProgressTime;
    this.controlsShowHideDetailsButton = controlsShowHideDetailsButton;
    this.controlsStartTime = controlsStartTime;
    this.progressLayout = progressLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetFullscreenPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so no parent layout params
    // are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetFullscreenPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so the returned View is the layout's own root
    // rather than the parent; attaching is done by hand below, and bind receives that root either
    // way.
    View root = inflater.inflate(R.layout.bottom_sheet_fullscreen_player, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetFullscreenPlayerBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; a failed lookup breaks out with id still set to that
    // value, which the code after the block reports.
    int id;
    // Every failed lookup breaks out of this labeled block; the block ends in a return, so control
    // falls past it only through a break.
    missingId: {
      // The root must be a LinearLayout; any other type throws ClassCastException here, before any
      // id is looked up.
      LinearLayout bottomSheetControls = (LinearLayout) rootView;

      id = R.id.controls_bottom_sheet_fragment_container;
      LinearLayout controlsBottomSheetFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (controlsBottomSheetFragmentContainer == null) {
        break missingId;
      }

      id = R.id.controls_close_fullscreen_button;
      AppCompatImageButton controlsCloseFullscreenButton = ViewBindings.findChildViewById(rootView, id);
      if (controlsCloseFullscreenButton == null) {
        break missingId;
      }

      id = R.id.controls_end_time;
      MaterialTextView controlsEndTime = ViewBindings.findChildViewById(rootView, id);
      if (controlsEndTime == null) {
        break missingId;
      }

      id = R.id.controls_media_route_button;
      MediaRouteButton controlsMediaRouteButton = ViewBindings.findChildViewById(rootView, id);
      if (controlsMediaRouteButton == null) {
        break missingId;
      }

      id = R.id.controls_play_pause_button;
      AppCompatImageButton controlsPlayPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (controlsPlayPauseButton == null) {
        break missingId;
      }

      id = R.id.controls_programme_description_text;
      MaterialTextView controlsProgrammeDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (controlsProgrammeDescriptionText == null) {
        break missingId;
      }

      id = R.id.controls_programme_poster_image;
      AppCompatImageView controlsProgrammePosterImage = ViewBindings.findChildViewById(rootView, id);
      if (controlsProgrammePosterImage == null) {
        break missingId;
      }

      id = R.id.controls_programme_title_text;
      MaterialTextView controlsProgrammeTitleText = ViewBindings.findChildViewById(rootView, id);
      if (controlsProgrammeTitleText == null) {
        break missingId;
      }

      id = R.id.controls_progress_bar;
      AppCompatSeekBar controlsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (controlsProgressBar == null) {
        break missingId;
      }

      id = R.id.controls_progress_time;
      MaterialTextView controlsProgressTime = ViewBindings.findChildViewById(rootView, id);
      if (controlsProgressTime == null) {
        break missingId;
      }

      id = R.id.controls_show_hide_details_button;
      AppCompatImageView controlsShowHideDetailsButton = ViewBindings.findChildViewById(rootView, id);
      if (controlsShowHideDetailsButton == null) {
        break missingId;
      }

      id = R.id.controls_start_time;
      MaterialTextView controlsStartTime = ViewBindings.findChildViewById(rootView, id);
      if (controlsStartTime == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      LinearLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      // Reached only when all thirteen id lookups above found a view.
      return new BottomSheetFullscreenPlayerBinding((LinearLayout) rootView, bottomSheetControls,
          controlsBottomSheetFragmentContainer, controlsCloseFullscreenButton, controlsEndTime,
          controlsMediaRouteButton, controlsPlayPauseButton, controlsProgrammeDescriptionText,
          controlsProgrammePosterImage, controlsProgrammeTitleText, controlsProgressBar,
          controlsProgressTime, controlsShowHideDetailsButton, controlsStartTime, progressLayout);
    }
    // Turns the failing numeric id into its full resource name, in the form
    // package:id/controls_end_time if that lookup was the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // The message names only the first missing id in lookup order; other missing views are not
    // reported until that one is present.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
