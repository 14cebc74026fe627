/*
 * Binds the fragment_settings_preview layout: a ScrollView root holding text views, a switch, a
 * button and two RadioGroups, each with its radio buttons. inflate inflates the layout unattached,
 * optionally adds it to the parent and delegates to bind. bind looks up all fourteen children by
 * id in order and throws, naming the first id it fails to find. No field other than rootView
 * refers to the root, and the root is cast only after every lookup has succeeded.
 */
package com.zenvelio.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.zenvelio.iptv.R;

public final class FragmentSettingsPreviewBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final MaterialTextView playbackRatio;

  @NonNull
  public final AppCompatRadioButton previewPlaybackAlways;

  @NonNull
  public final MaterialTextView previewPlaybackHint;

  @NonNull
  public final AppCompatRadioButton previewPlaybackNever;

  @NonNull
  public final AppCompatRadioButton previewPlaybackOnlyOnWifi;

  /**
   * Held apart from the three preview playback radio buttons; bind checks only that each id exists
   * under the root, not that those buttons sit inside this group.
   */
  @NonNull
  public final RadioGroup previewPlaybackSelection;

  @NonNull
  public final SwitchCompat settingsNotifications;

  @NonNull
  public final AppCompatRadioButton settingsRatioFill;

  @NonNull
  public final AppCompatRadioButton settingsRatioFit;

  @NonNull
  public final AppCompatRadioButton settingsRatioHeight;

  @NonNull
  public final AppCompatRadioButton settingsRatioWidth;

  @NonNull
  public final AppCompatRadioButton settingsRatioZoom;

  @NonNull
  public final AppCompatButton settingsReloadHint;

  /**
   * Held apart from the five ratio radio buttons; as with the preview group, bind does not check
   * that those buttons belong to this group.
   */
  @NonNull
  public final RadioGroup settingsResizeGroup;

  /**
   * Assigns each view unchanged; bind calls this only after every lookup returned non-null, which
   * is what the NonNull markers rely on.
   */
  public FragmentSettingsPreviewBinding(@NonNull ScrollView rootView,
      @NonNull MaterialTextView playbackRatio,
      @NonNull AppCompatRadioButton previewPlaybackAlways,
      @NonNull MaterialTextView previewPlaybackHint,
      @NonNull AppCompatRadioButton previewPlaybackNever,
      @NonNull AppCompatRadioButton previewPlaybackOnlyOnWifi,
      @NonNull RadioGroup previewPlaybackSelection, @NonNull SwitchCompat settingsNotifications,
      @NonNull AppCompatRadioButton settingsRatioFill,
      @NonNull AppCompatRadioButton settingsRatioFit,
      @NonNull AppCompatRadioButton settingsRatioHeight,
      @NonNull AppCompatRadioButton settingsRatioWidth,
      @NonNull AppCompatRadioButton settingsRatioZoom, @NonNull AppCompatButton settingsReloadHint,
      @NonNull RadioGroup settingsResizeGroup) {
    this.rootView = rootView;
    this.playbackRatio = playbackRatio;
    this.previewPlaybackAlways = previewPlaybackAlways;
    this.previewPlaybackHint = previewPlaybackHint;
    this.previewPlaybackNever = previewPlaybackNever;
    this.previewPlaybackOnlyOnWifi = previewPlaybackOnlyOnWifi;
    this.previewPlaybackSelection = previewPlaybackSelection;
    this.settingsNotifications = settingsNotifications;
    this.settingsRatioFill = settingsRatioFill;
    this.settingsRatioFit = settingsRatioFit;
    this.settingsRatioHeight = settingsRatioHeight;
    this.settingsRatioWidth = settingsRatioWidth;
    this.settingsRatioZoom = settingsRatioZoom;
    this.settingsReloadHint = settingsReloadHint;
    this.settingsResizeGroup = settingsResizeGroup;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attaching is done by hand below so bind always gets the
    // layout's root, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_settings_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsPreviewBinding bind(@NonNull View rootView) {
    // Set before each lookup so that after a break it names the view that was missing.
    int id;
    // Each lookup that fails breaks out of this labeled block; the only other way out is the
    // return at its end.
    missingId: {
      id = R.id.playback_ratio;
      MaterialTextView playbackRatio = ViewBindings.findChildViewById(rootView, id);
      if (playbackRatio == null) {
        break missingId;
      }

      id = R.id.preview_playback_always;
      AppCompatRadioButton previewPlaybackAlways = ViewBindings.findChildViewById(rootView, id);
      if (previewPlaybackAlways == null) {
        break missingId;
      }

      id = R.id.preview_playback_hint;
      MaterialTextView previewPlaybackHint = ViewBindings.findChildViewById(rootView, id);
      if (previewPlaybackHint == null) {
        break missingId;
      }

      id = R.id.preview_playback_never;
      AppCompatRadioButton previewPlaybackNever = ViewBindings.findChildViewById(rootView, id);
      if (previewPlaybackNever == null) {
        break missingId;
      }

      id = R.id.preview_playback_only_on_wifi;
      AppCompatRadioButton previewPlaybackOnlyOnWifi = ViewBindings.findChildViewById(rootView, id);
      if (previewPlaybackOnlyOnWifi == null) {
        break missingId;
      }

      id = R.id.preview_playback_selection;
      RadioGroup previewPlaybackSelection = ViewBindings.findChildViewById(rootView, id);
      if (previewPlaybackSelection == null) {
        break missingId;
      }

      id = R.id.settings_notifications;
      SwitchCompat settingsNotifications = ViewBindings.findChildViewById(rootView, id);
      if (settingsNotifications == null) {
        break missingId;
      }

      id = R.id.settings_ratio_fill;
      AppCompatRadioButton settingsRatioFill = ViewBindings.findChildViewById(rootView, id);
      if (settingsRatioFill == null) {
        break missingId;
      }

      id = R.id.settings_ratio_fit;
      AppCompatRadioButton settingsRatioFit = ViewBindings.findChildViewById(rootView, id);
      if (settingsRatioFit == null) {
        break missingId;
      }

      id = R.id.settings_ratio_height;
      AppCompatRadioButton settingsRatioHeight = ViewBindings.findChildViewById(rootView, id);
      if (settingsRatioHeight == null) {
        break missingId;
      }

      id = R.id.settings_ratio_width;
      AppCompatRadioButton settingsRatioWidth = ViewBindings.findChildViewById(rootView, id);
      if (settingsRatioWidth == null) {
        break missingId;
      }

      id = R.id.settings_ratio_zoom;
      AppCompatRadioButton settingsRatioZoom = ViewBindings.findChildViewById(rootView, id);
      if (settingsRatioZoom == null) {
        break missingId;
      }

      id = R.id.settings_reload_hint;
      AppCompatButton settingsReloadHint = ViewBindings.findChildViewById(rootView, id);
      if (settingsReloadHint == null) {
        break missingId;
      }

      id = R.id.settings_resize_group;
      RadioGroup settingsResizeGroup = ViewBindings.findChildViewById(rootView, id);
      if (settingsResizeGroup == null) {
        break missingId;
      }

      // The ScrollView cast happens only here, so with a root of the wrong type all fourteen
      // lookups run first and the ClassCastException is thrown only if all of them succeeded.
      return new FragmentSettingsPreviewBinding((ScrollView) rootView, playbackRatio,
          previewPlaybackAlways, previewPlaybackHint, previewPlaybackNever,
          previewPlaybackOnlyOnWifi, previewPlaybackSelection, settingsNotifications,
          settingsRatioFill, settingsRatioFit, settingsRatioHeight, settingsRatioWidth,
          settingsRatioZoom, settingsReloadHint, settingsResizeGroup);
    }
    // Resolves the failing id to its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported, for example settings_ratio_fill when
    // both it and settings_reload_hint are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
