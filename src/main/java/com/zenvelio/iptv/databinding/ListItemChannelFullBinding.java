/*
 * Wraps list_item_channel_full, a channel row with a logo, programme title and time, a progress
 * bar, a favourite button and a selected-indicator view. Both inflate forms end in bind, which
 * resolves all six children by id below the root and throws on the first one missing. The selected
 * indicator is held as a plain View, so any widget carrying that id satisfies bind. getRoot
 * returns the row's LinearLayout.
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

import com.google.android.material.textview.MaterialTextView;
import com.zenvelio.iptv.R;

/**
 * Binding for list_item_channel_full, a channel row of the portrait channel list.
 */
public final class ListItemChannelFullBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageButton channelFullFavoriteButton;

  @NonNull
  public final AppCompatImageView channelFullLogo;

  @NonNull
  public final MaterialTextView channelFullProgrammeTime;

  @NonNull
  public final MaterialTextView channelFullProgrammeTitle;

  @NonNull
  public final ProgressBar channelFullProgressBar;

  /**
   * Declared as plain View, so bind accepts any view type with this id; widget-specific methods
   * need a cast.
   */
  @NonNull
  public final View channelFullSelectedIndicator;

  /**
   * Only stores the six views and the root; views passed here directly are not checked.
   */
  public ListItemChannelFullBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageButton channelFullFavoriteButton,
      @NonNull AppCompatImageView channelFullLogo,
      @NonNull MaterialTextView channelFullProgrammeTime,
      @NonNull MaterialTextView channelFullProgrammeTitle,
      @NonNull ProgressBar channelFullProgressBar, @NonNull View channelFullSelectedIndicator) {
    this.rootView = rootView;
    this.channelFullFavoriteButton = channelFullFavoriteButton;
    this.channelFullLogo = channelFullLogo;
    this.channelFullProgrammeTime = channelFullProgrammeTime;
    this.channelFullProgrammeTitle = channelFullProgrammeTitle;
    this.channelFullProgressBar = channelFullProgressBar;
    this.channelFullSelectedIndicator = channelFullSelectedIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemChannelFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemChannelFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so parent only supplies layout params; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.list_item_channel_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups go favourite button, logo, programme time, programme title, progress bar, indicator;
   * when several are absent the exception names the earliest in that order, for example
   * channel_full_logo when the logo and indicator are both missing.
   */
  @NonNull
  public static ListItemChannelFullBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so after a break it names the first missing one.
    int id;
    missingId: {
      id = R.id.channel_full_favorite_button;
      AppCompatImageButton channelFullFavoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (channelFullFavoriteButton == null) {
        break missingId;
      }

      id = R.id.channel_full_logo;
      AppCompatImageView channelFullLogo = ViewBindings.findChildViewById(rootView, id);
      if (channelFullLogo == null) {
        break missingId;
      }

      id = R.id.channel_full_programme_time;
      MaterialTextView channelFullProgrammeTime = ViewBindings.findChildViewById(rootView, id);
      if (channelFullProgrammeTime == null) {
        break missingId;
      }

      id = R.id.channel_full_programme_title;
      MaterialTextView channelFullProgrammeTitle = ViewBindings.findChildViewById(rootView, id);
      if (channelFullProgrammeTitle == null) {
        break missingId;
      }

      id = R.id.channel_full_progress_bar;
      ProgressBar channelFullProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (channelFullProgressBar == null) {
        break missingId;
      }

      // The last lookup, so the binding is built only after this succeeds.
      id = R.id.channel_full_selected_indicator;
      View channelFullSelectedIndicator = ViewBindings.findChildViewById(rootView, id);
      if (channelFullSelectedIndicator == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all children were
      // found.
      return new ListItemChannelFullBinding((LinearLayout) rootView, channelFullFavoriteButton,
          channelFullLogo, channelFullProgrammeTime, channelFullProgrammeTitle,
          channelFullProgressBar, channelFullSelectedIndicator);
    }
    // Reached only through a break, so id holds the resource of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
