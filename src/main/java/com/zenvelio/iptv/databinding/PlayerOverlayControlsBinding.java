/*
 * Wraps player_overlay_controls, a FrameLayout root holding four image buttons, in an object with
 * one final field per button. Either inflate overload creates the view tree and hands it to bind,
 * and bind can also be called on a view built elsewhere. A successful bind means all four buttons
 * were found; any absent id stops it with an exception naming that id.
 */
package com.zenvelio.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvelio.iptv.R;

/**
 * Binding for player_overlay_controls, the arrows and skip buttons PlayerOverlayControls
 * inflates into itself.
 */
public final class PlayerOverlayControlsBinding implements ViewBinding {
  /**
   * The FrameLayout root; the four button fields are views found by id under it.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageButton overlayArrowDown;

  @NonNull
  public final AppCompatImageButton overlayArrowUp;

  @NonNull
  public final AppCompatImageButton overlayForwardButton;

  @NonNull
  public final AppCompatImageButton overlayRewindButton;

  /**
   * Copies the references into final fields without checking them.
   */
  public PlayerOverlayControlsBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageButton overlayArrowDown, @NonNull AppCompatImageButton overlayArrowUp,
      @NonNull AppCompatImageButton overlayForwardButton,
      @NonNull AppCompatImageButton overlayRewindButton) {
    this.rootView = rootView;
    this.overlayArrowDown = overlayArrowDown;
    this.overlayArrowUp = overlayArrowUp;
    this.overlayForwardButton = overlayForwardButton;
    this.overlayRewindButton = overlayRewindButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerOverlayControlsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root FrameLayout has no LayoutParams until a caller adds it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerOverlayControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so parent only supplies layout params; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.player_overlay_controls, parent, false);
    // addView places the overlay after any existing children of parent, and bind then runs on that
    // same view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerOverlayControlsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so after a break it names the first missing one.
    int id;
    missingId: {
      // Buttons are resolved in alphabetical id order: arrow down, arrow up, forward, rewind. If
      // both arrows are missing, overlay_arrow_down is the one reported.
      id = R.id.overlay_arrow_down;
      AppCompatImageButton overlayArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (overlayArrowDown == null) {
        break missingId;
      }

      id = R.id.overlay_arrow_up;
      AppCompatImageButton overlayArrowUp = ViewBindings.findChildViewById(rootView, id);
      if (overlayArrowUp == null) {
        break missingId;
      }

      id = R.id.overlay_forward_button;
      AppCompatImageButton overlayForwardButton = ViewBindings.findChildViewById(rootView, id);
      if (overlayForwardButton == null) {
        break missingId;
      }

      id = R.id.overlay_rewind_button;
      AppCompatImageButton overlayRewindButton = ViewBindings.findChildViewById(rootView, id);
      if (overlayRewindButton == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new PlayerOverlayControlsBinding((FrameLayout) rootView, overlayArrowDown,
          overlayArrowUp, overlayForwardButton, overlayRewindButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
