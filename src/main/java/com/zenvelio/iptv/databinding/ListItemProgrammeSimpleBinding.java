/*
 * Gives typed access to the root LinearLayout of list_item_programme_simple and to its five named
 * children: three text views, an image view and a plain view. Rows come from inflate, which
 * delegates to bind, or from handing an existing view to bind. bind checks the children one at a
 * time, then either returns a complete binding or throws an exception naming the first absent id.
 */
package com.zenvelio.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.zenvelio.iptv.R;

/**
 * Binding for list_item_programme_simple, a row of the simple programme list.
 */
public final class ListItemProgrammeSimpleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialTextView epgEndTime;

  @NonNull
  public final AppCompatImageView epgImageHistory;

  @NonNull
  public final View epgSelectedSimpleIndicator;

  @NonNull
  public final MaterialTextView epgStartTime;

  @NonNull
  public final MaterialTextView epgTitle;

  /**
   * Assigns without validation; bind never passes a null here, so null fields can come only from
   * direct calls with nulls.
   */
  public ListItemProgrammeSimpleBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView epgEndTime, @NonNull AppCompatImageView epgImageHistory,
      @NonNull View epgSelectedSimpleIndicator, @NonNull MaterialTextView epgStartTime,
      @NonNull MaterialTextView epgTitle) {
    this.rootView = rootView;
    this.epgEndTime = epgEndTime;
    this.epgImageHistory = epgImageHistory;
    this.epgSelectedSimpleIndicator = epgSelectedSimpleIndicator;
    this.epgStartTime = epgStartTime;
    this.epgTitle = epgTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemProgrammeSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the returned row has no LayoutParams from the XML
    // until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemProgrammeSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so parent only supplies layout params; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.list_item_programme_simple, parent, false);
    if (attachToParent) {
      // addView appends the row as the last child. bind then works on the same view whether or not
      // it was attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemProgrammeSimpleBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so after a break it names the first missing one.
    int id;
    missingId: {
      // The id variable is rewritten before each lookup. epg_end_time is checked first, so a
      // layout missing both it and epg_title reports epg_end_time.
      id = R.id.epg_end_time;
      MaterialTextView epgEndTime = ViewBindings.findChildViewById(rootView, id);
      if (epgEndTime == null) {
        break missingId;
      }

      id = R.id.epg_image_history;
      AppCompatImageView epgImageHistory = ViewBindings.findChildViewById(rootView, id);
      if (epgImageHistory == null) {
        break missingId;
      }

      id = R.id.epg_selected_simple_indicator;
      View epgSelectedSimpleIndicator = ViewBindings.findChildViewById(rootView, id);
      if (epgSelectedSimpleIndicator == null) {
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

      // The cast assumes the layout's top element is a LinearLayout; any other root type makes
      // this line throw ClassCastException instead of the missing-view error.
      return new ListItemProgrammeSimpleBinding((LinearLayout) rootView, epgEndTime,
          epgImageHistory, epgSelectedSimpleIndicator, epgStartTime, epgTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
