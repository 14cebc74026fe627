/*
 * Holds typed references to the LinearLayout root of player_top_controls and its nine named views:
 * an image view, four text views, two Material buttons and two image buttons. Creation runs
 * through the inflate overloads, which end in bind, or through bind on a view inflated elsewhere.
 * bind finds each child by id in a fixed order and builds the binding only when all nine are
 * present, so code holding an instance from bind can use every field without null checks. Any
 * missing id stops the process with a NullPointerException naming that id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.zenvelio.iptv.R;

/**
 * Binding for player_top_controls, the top bar PlayerTopControls inflates into itself.
 */
public final class PlayerTopControlsBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the supplied root view to this type.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView fullscreenChannelImage;

  @NonNull
  public final MaterialTextView fullscreenChannelName;

  @NonNull
  public final MaterialButton fullscreenEpgSwitch;

  @NonNull
  public final AppCompatImageButton fullscreenFavoriteButton;

  @NonNull
  public final MaterialButton fullscreenGoLiveButton;

  @NonNull
  public final AppCompatImageButton fullscreenMuteButton;

  @NonNull
  public final MaterialTextView fullscreenNextProgrammeText;

  @NonNull
  public final MaterialTextView fullscreenPreviousProgrammeText;

  @NonNull
  public final MaterialTextView fullscreenProgrammeText;

  /**
   * Assigns the ten arguments as given and verifies none of them; bind is what does the lookups
   * first.
   */
  public PlayerTopControlsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView fullscreenChannelImage,
      @NonNull MaterialTextView fullscreenChannelName, @NonNull MaterialButton fullscreenEpgSwitch,
      @NonNull AppCompatImageButton fullscreenFavoriteButton,
      @NonNull MaterialButton fullscreenGoLiveButton,
      @NonNull AppCompatImageButton fullscreenMuteButton,
      @NonNull MaterialTextView fullscreenNextProgrammeText,
      @NonNull MaterialTextView fullscreenPreviousProgrammeText,
      @NonNull MaterialTextView fullscreenProgrammeText) {
    this.rootView = rootView;
    this.fullscreenChannelImage = fullscreenChannelImage;
    this.fullscreenChannelName = fullscreenChannelName;
    this.fullscreenEpgSwitch = fullscreenEpgSwitch;
    this.fullscreenFavoriteButton = fullscreenFavoriteButton;
    this.fullscreenGoLiveButton = fullscreenGoLiveButton;
    this.fullscreenMuteButton = fullscreenMuteButton;
    this.fullscreenNextProgrammeText = fullscreenNextProgrammeText;
    this.fullscreenPreviousProgrammeText = fullscreenPreviousProgrammeText;
    this.fullscreenProgrammeText = fullscreenProgrammeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerTopControlsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, giving a detached tree whose root layout_ attributes are
    // not applied as LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerTopControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so parent only supplies layout params; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.player_top_controls, parent, false);
    if (attachToParent) {
      // If bind throws after this addView, the bar stays in parent even though no binding is
      // returned.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerTopControlsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so after a break it names the first missing one.
    int id;
    missingId: {
      // Nine lookups follow in alphabetical id order. The first null stops the search, so later
      // ids are neither checked nor reported.
      id = R.id.fullscreen_channel_image;
      AppCompatImageView fullscreenChannelImage = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenChannelImage == null) {
        break missingId;
      }

      id = R.id.fullscreen_channel_name;
      MaterialTextView fullscreenChannelName = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenChannelName == null) {
        break missingId;
      }

      id = R.id.fullscreen_epg_switch;
      MaterialButton fullscreenEpgSwitch = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenEpgSwitch == null) {
        break missingId;
      }

      id = R.id.fullscreen_favorite_button;
      AppCompatImageButton fullscreenFavoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenFavoriteButton == null) {
        break missingId;
      }

      id = R.id.fullscreen_go_live_button;
      MaterialButton fullscreenGoLiveButton = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenGoLiveButton == null) {
        break missingId;
      }

      id = R.id.fullscreen_mute_button;
      AppCompatImageButton fullscreenMuteButton = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenMuteButton == null) {
        break missingId;
      }

      // The programme texts are looked up in the order next, previous, then
      // fullscreen_programme_text. If only the previous and fullscreen_programme_text views are
      // missing, the error names the previous one.
      id = R.id.fullscreen_next_programme_text;
      MaterialTextView fullscreenNextProgrammeText = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenNextProgrammeText == null) {
        break missingId;
      }

      id = R.id.fullscreen_previous_programme_text;
      MaterialTextView fullscreenPreviousProgrammeText = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenPreviousProgrammeText == null) {
        break missingId;
      }

      id = R.id.fullscreen_programme_text;
      MaterialTextView fullscreenProgrammeText = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenProgrammeText == null) {
        break missingId;
      }

      // All nine lookups succeeded here. The cast needs the layout's top element to be a
      // LinearLayout, otherwise ClassCastException is thrown instead of the missing-view error.
      return new PlayerTopControlsBinding((LinearLayout) rootView, fullscreenChannelImage,
          fullscreenChannelName, fullscreenEpgSwitch, fullscreenFavoriteButton,
          fullscreenGoLiveButton, fullscreenMuteButton, fullscreenNextProgrammeText,
          fullscreenPreviousProgrammeText, fullscreenProgrammeText);
    }
    // Example: when fullscreen_mute_button is absent, the message ends with its
    // package:id/fullscreen_mute_button name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
