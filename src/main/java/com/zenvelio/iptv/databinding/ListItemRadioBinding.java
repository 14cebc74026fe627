/*
 * Binds the list_item_radio layout, a LinearLayout root holding two text views and two image
 * buttons, each exposed as a final field. The view comes from one of the inflate overloads, which
 * both finish in bind, or from a caller passing its own view to bind. bind returns a binding only
 * when all four ids are found under the root.
 */
package com.zenvelio.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.zenvelio.iptv.R;

/**
 * Binding for list_item_radio, one station row of the radio list.
 */
public final class ListItemRadioBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageButton radioFavoriteButton;

  @NonNull
  public final MaterialTextView radioName;

  @NonNull
  public final MaterialTextView radioNowPlaying;

  @NonNull
  public final AppCompatImageButton radioPlayButton;

  /**
   * Keeps the references exactly as passed; bind is the path that guarantees none of them is null.
   */
  public ListItemRadioBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageButton radioFavoriteButton, @NonNull MaterialTextView radioName,
      @NonNull MaterialTextView radioNowPlaying, @NonNull AppCompatImageButton radioPlayButton) {
    this.rootView = rootView;
    this.radioFavoriteButton = radioFavoriteButton;
    this.radioName = radioName;
    this.radioNowPlaying = radioNowPlaying;
    this.radioPlayButton = radioPlayButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemRadioBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the row is detached, and its root layout_ attributes
    // are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so parent only supplies layout params; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.list_item_radio, parent, false);
    if (attachToParent) {
      // If bind throws after this, the row remains in parent even though no binding is returned.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemRadioBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so after a break it names the first missing one.
    int id;
    missingId: {
      // Lookups go in alphabetical id order: radio_favorite_button, radio_name, radio_now_playing,
      // radio_play_button. Whichever fails first is the one named in the error.
      id = R.id.radio_favorite_button;
      AppCompatImageButton radioFavoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (radioFavoriteButton == null) {
        break missingId;
      }

      id = R.id.radio_name;
      MaterialTextView radioName = ViewBindings.findChildViewById(rootView, id);
      if (radioName == null) {
        break missingId;
      }

      id = R.id.radio_now_playing;
      MaterialTextView radioNowPlaying = ViewBindings.findChildViewById(rootView, id);
      if (radioNowPlaying == null) {
        break missingId;
      }

      id = R.id.radio_play_button;
      AppCompatImageButton radioPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (radioPlayButton == null) {
        break missingId;
      }

      return new ListItemRadioBinding((LinearLayout) rootView, radioFavoriteButton, radioName,
          radioNowPlaying, radioPlayButton);
    }
    // Example: a layout without radio_play_button passes the first three lookups and breaks with
    // id set to that button, so the message gives that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
