/*
 * Wraps list_item_channel_listing, a listing row with a channel logo, an info button, programme
 * title and time, and a progress bar. Both inflate forms end in bind, which resolves the five
 * children by id below the root and throws NullPointerException naming the first one absent. The
 * row's root must be a LinearLayout, since bind casts it only after all lookups succeed. getRoot
 * returns that root.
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
 * Binding for list_item_channel_listing, a channel row of the TV listings.
 */
public final class ListItemChannelListingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView listingChannelLogo;

  @NonNull
  public final AppCompatImageButton listingInfoButton;

  @NonNull
  public final MaterialTextView listingProgrammeTime;

  @NonNull
  public final MaterialTextView listingProgrammeTitle;

  @NonNull
  public final ProgressBar listingProgressBar;

  /**
   * Only stores the references; unlike bind, it checks neither presence nor placement of the
   * views.
   */
  public ListItemChannelListingBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView listingChannelLogo,
      @NonNull AppCompatImageButton listingInfoButton,
      @NonNull MaterialTextView listingProgrammeTime,
      @NonNull MaterialTextView listingProgrammeTitle, @NonNull ProgressBar listingProgressBar) {
    this.rootView = rootView;
    this.listingChannelLogo = listingChannelLogo;
    this.listingInfoButton = listingInfoButton;
    this.listingProgrammeTime = listingProgrammeTime;
    this.listingProgrammeTitle = listingProgrammeTitle;
    this.listingProgressBar = listingProgressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemChannelListingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemChannelListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so parent only supplies layout params; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.list_item_channel_listing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups go logo, info button, programme time, programme title, progress bar; with the time and
   * progress bar both absent, the exception names listing_programme_time.
   */
  @NonNull
  public static ListItemChannelListingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so after a break it names the first missing one.
    int id;
    missingId: {
      // id is set before each search, so after a break it holds the resource of the failed lookup.
      id = R.id.listing_channel_logo;
      AppCompatImageView listingChannelLogo = ViewBindings.findChildViewById(rootView, id);
      if (listingChannelLogo == null) {
        break missingId;
      }

      id = R.id.listing_info_button;
      AppCompatImageButton listingInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (listingInfoButton == null) {
        break missingId;
      }

      id = R.id.listing_programme_time;
      MaterialTextView listingProgrammeTime = ViewBindings.findChildViewById(rootView, id);
      if (listingProgrammeTime == null) {
        break missingId;
      }

      id = R.id.listing_programme_title;
      MaterialTextView listingProgrammeTitle = ViewBindings.findChildViewById(rootView, id);
      if (listingProgrammeTitle == null) {
        break missingId;
      }

      id = R.id.listing_progress_bar;
      ProgressBar listingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (listingProgressBar == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException here, only after all five children are
      // found.
      return new ListItemChannelListingBinding((LinearLayout) rootView, listingChannelLogo,
          listingInfoButton, listingProgrammeTime, listingProgrammeTitle, listingProgressBar);
    }
    // Reached only through a break; getResourceName gives the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
