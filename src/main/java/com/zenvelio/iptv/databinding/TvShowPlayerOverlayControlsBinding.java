package com.zenvelio.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.zenvelio.iptv.R;

/**
 * Binding for tv_show_player_overlay_controls, the tap strips and skip labels
 * TvShowPlayerOverlayControls inflates into itself.
 */
public final class TvShowPlayerOverlayControlsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final View overlayForwardArea;

  @NonNull
  public final MaterialTextView overlayForwardText;

  @NonNull
  public final View overlayRewindArea;

  @NonNull
  public final MaterialTextView overlayRewindText;

  public TvShowPlayerOverlayControlsBinding(@NonNull FrameLayout rootView,
      @NonNull View overlayForwardArea, @NonNull MaterialTextView overlayForwardText,
      @NonNull View overlayRewindArea, @NonNull MaterialTextView overlayRewindText) {
    this.rootView = rootView;
    this.overlayForwardArea = overlayForwardArea;
    this.overlayForwardText = overlayForwardText;
    this.overlayRewindArea = overlayRewindArea;
    this.overlayRewindText = overlayRewindText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvShowPlayerOverlayControlsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvShowPlayerOverlayControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so parent only supplies layout params; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.tv_show_player_overlay_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvShowPlayerOverlayControlsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so after a break it names the first missing one.
    int id;
    missingId: {
      id = R.id.overlay_forward_area;
      View overlayForwardArea = ViewBindings.findChildViewById(rootView, id);
      if (overlayForwardArea == null) {
        break missingId;
      }

      id = R.id.overlay_forward_text;
      MaterialTextView overlayForwardText = ViewBindings.findChildViewById(rootView, id);
      if (overlayForwardText == null) {
        break missingId;
      }

      id = R.id.overlay_rewind_area;
      View overlayRewindArea = ViewBindings.findChildViewById(rootView, id);
      if (overlayRewindArea == null) {
        break missingId;
      }

      id = R.id.overlay_rewind_text;
      MaterialTextView overlayRewindText = ViewBindings.findChildViewById(rootView, id);
      if (overlayRewindText == null) {
        break missingId;
      }

      return new TvShowPlayerOverlayControlsBinding((FrameLayout) rootView, overlayForwardArea,
          overlayForwardText, overlayRewindArea, overlayRewindText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
