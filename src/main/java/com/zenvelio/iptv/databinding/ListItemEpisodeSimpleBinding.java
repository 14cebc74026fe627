/*
 * Wraps the list_item_episode_simple view tree in an object whose final fields give typed access
 * to its root LinearLayout, an indicator view and a title text view. Callers either use one of the
 * two inflate overloads, which both end in bind, or pass an already inflated view straight to
 * bind. bind looks up each child by id and fails on the first one that is absent.
 */
package com.zenvelio.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.zenvelio.iptv.R;

/**
 * Binding for list_item_episode_simple, one episode of the TV show player's list.
 */
public final class ListItemEpisodeSimpleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View episodePlayingIndicator;

  @NonNull
  public final MaterialTextView episodeTitle;

  /**
   * Stores the given views as they are; only bind checks that they exist, so a caller using this
   * constructor directly owns that check.
   */
  public ListItemEpisodeSimpleBinding(@NonNull LinearLayout rootView,
      @NonNull View episodePlayingIndicator, @NonNull MaterialTextView episodeTitle) {
    this.rootView = rootView;
    this.episodePlayingIndicator = episodePlayingIndicator;
    this.episodeTitle = episodeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemEpisodeSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no LayoutParams until a caller adds the
    // view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemEpisodeSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so parent only supplies layout params; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.list_item_episode_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemEpisodeSimpleBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so after a break it names the first missing one.
    int id;
    missingId: {
      id = R.id.episode_playing_indicator;
      View episodePlayingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (episodePlayingIndicator == null) {
        break missingId;
      }

      id = R.id.episode_title;
      MaterialTextView episodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (episodeTitle == null) {
        break missingId;
      }

      return new ListItemEpisodeSimpleBinding((LinearLayout) rootView, episodePlayingIndicator,
          episodeTitle);
    }
    // Reached only after a break. For example, if episode_title is absent, the message ends with
    // its full resource name in the form package:id/episode_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
