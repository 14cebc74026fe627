/*
 * Holds typed references to the eight named children of the list_item_programme row plus its root
 * LinearLayout, so they can be filled without repeated view lookups. Both inflate overloads lead
 * into bind, which resolves the children in a fixed order and builds the object only once every
 * one is found. A layout that lacks any listed id makes bind throw rather than return a partly
 * filled binding, so every field is non-null when an instance comes from bind.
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
 * Binding for list_item_programme, a row of the full programme guide.
 */
public final class ListItemProgrammeBinding implements ViewBinding {
  /**
   * This is the same object getRoot returns. bind casts the given root to LinearLayout, so a
   * layout whose top element is another type fails with ClassCastException there.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView epgImageHistory;

  @NonNull
  public final MaterialTextView epgLocalProgramme;

  @NonNull
  public final LinearLayout epgMetaContainer;

  @NonNull
  public final AppCompatImageButton epgPlayButton;

  @NonNull
  public final ProgressBar epgProgressBar;

  @NonNull
  public final View epgSelectedProgrammeIndicator;

  @NonNull
  public final MaterialTextView epgStartTime;

  @NonNull
  public final MaterialTextView epgTitle;

  /**
   * Does no lookups or checks, and the NonNull marks are not enforced at runtime, so direct
   * callers must pass real views.
   */
  public ListItemProgrammeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView epgImageHistory, @NonNull MaterialTextView epgLocalProgramme,
      @NonNull LinearLayout epgMetaContainer, @NonNull AppCompatImageButton epgPlayButton,
      @NonNull ProgressBar epgProgressBar, @NonNull View epgSelectedProgrammeIndicator,
      @NonNull MaterialTextView epgStartTime, @NonNull MaterialTextView epgTitle) {
    this.rootView = rootView;
    this.epgImageHistory = epgImageHistory;
    this.epgLocalProgramme = epgLocalProgramme;
    this.epgMetaContainer = epgMetaContainer;
    this.epgPlayButton = epgPlayButton;
    this.epgProgressBar = epgProgressBar;
    this.epgSelectedProgrammeIndicator = epgSelectedProgrammeIndicator;
    this.epgStartTime = epgStartTime;
    this.epgTitle = epgTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemProgrammeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout_ attributes on the row's root yield no LayoutParams; the
    // three-argument form with a parent keeps them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemProgrammeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so parent only supplies layout params; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.list_item_programme, parent, false);
    if (attachToParent) {
      // The row is added before bind runs, so if bind then throws, the incomplete row stays
      // attached to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemProgrammeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so after a break it names the first missing one.
    int id;
    missingId: {
      // Lookups run in alphabetical id order and the first failure ends the search. If both
      // epg_start_time and epg_title are absent, only epg_start_time is reported.
      id = R.id.epg_image_history;
      AppCompatImageView epgImageHistory = ViewBindings.findChildViewById(rootView, id);
      if (epgImageHistory == null) {
        break missingId;
      }

      id = R.id.epg_local_programme;
      MaterialTextView epgLocalProgramme = ViewBindings.findChildViewById(rootView, id);
      if (epgLocalProgramme == null) {
        break missingId;
      }

      id = R.id.epg_meta_container;
      LinearLayout epgMetaContainer = ViewBindings.findChildViewById(rootView, id);
      if (epgMetaContainer == null) {
        break missingId;
      }

      id = R.id.epg_play_button;
      AppCompatImageButton epgPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (epgPlayButton == null) {
        break missingId;
      }

      id = R.id.epg_progress_bar;
      ProgressBar epgProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (epgProgressBar == null) {
        break missingId;
      }

      id = R.id.epg_selected_programme_indicator;
      View epgSelectedProgrammeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (epgSelectedProgrammeIndicator == null) {
        break missingId;
      }

      id = R.id.epg_start_time;
      MaterialTextView epgStartTime = ViewBindings.findChildViewById(rootView, id);
      if (epgStartTime == null) {
        break missingId;
      }

      id = R.id.epg_title;
      MaterialTextView epgTitle = ViewBindings.findChildViewById(rootView, id);
      if (epgTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views, which is what makes every field
      // non-null for instances built here.
      return new ListItemProgrammeBinding((LinearLayout) rootView, epgImageHistory,
          epgLocalProgramme, epgMetaContainer, epgPlayButton, epgProgressBar,
          epgSelectedProgrammeIndicator, epgStartTime, epgTitle);
    }
    // getResourceName turns the int id into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
