/*
 * Holds typed references to a details screen whose root is a scrolling container. It shows text
 * fields for title, year, duration, ratings, cast and description, a poster, play and preview
 * buttons, a preview player with a mute button, an add-to-list button and a season tab row with a
 * pager. inflate builds the layout and passes the root to bind. bind looks up seventeen children
 * in a fixed order and throws with the first id it cannot find. It casts the root to
 * NestedScrollView only after all are found. The binding has no other state and configures none of
 * these views.
 */
package com.zenvelio.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;
import com.zenvelio.iptv.R;

/**
 * Binding for activity_vod_details, shared by the movie and the show details screens.
 */
public final class ActivityVodDetailsBinding implements ViewBinding {
  /**
   * Since bind casts the root to NestedScrollView, the layout's top element must be a
   * NestedScrollView or a subclass.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final MaterialTextView vodActors;

  @NonNull
  public final AppCompatImageButton vodAddToUserList;

  @NonNull
  public final MaterialTextView vodAgeRating;

  @NonNull
  public final MaterialTextView vodDescription;

  @NonNull
  public final MaterialTextView vodDirector;

  @NonNull
  public final MaterialTextView vodDuration;

  @NonNull
  public final AppCompatImageButton vodMutePreview;

  @NonNull
  public final MaterialButton vodPlayItem;

  @NonNull
  public final AppCompatImageView vodPosterImage;

  @NonNull
  public final MaterialButton vodPreviewItem;

  /**
   * An ExoPlayer StyledPlayerView that holds no player until one is set on it; vodMutePreview is a
   * separate button and is not wired to it here.
   */
  @NonNull
  public final StyledPlayerView vodPreviewPlayerView;

  @NonNull
  public final MaterialTextView vodRating;

  @NonNull
  public final MaterialTextView vodSeasons;

  /**
   * The tab row and vodSeasonsViewpager are found independently; nothing in this binding links
   * tabs to pages.
   */
  @NonNull
  public final TabLayout vodSeasonsTabs;

  @NonNull
  public final ViewPager2 vodSeasonsViewpager;

  @NonNull
  public final MaterialTextView vodTitle;

  @NonNull
  public final MaterialTextView vodYear;

  /**
   * Many parameters share the type MaterialTextView, so passing two of them in swapped order still
   * compiles but binds the wrong views; bind passes them in the order declared here.
   */
  public ActivityVodDetailsBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialTextView vodActors, @NonNull AppCompatImageButton vodAddToUserList,
      @NonNull MaterialTextView vodAgeRating, @NonNull MaterialTextView vodDescription,
      @NonNull MaterialTextView vodDirector, @NonNull MaterialTextView vodDuration,
      @NonNull AppCompatImageButton vodMutePreview, @NonNull MaterialButton vodPlayItem,
      @NonNull AppCompatImageView vodPosterImage, @NonNull MaterialButton vodPreviewItem,
      @NonNull StyledPlayerView vodPreviewPlayerView, @NonNull MaterialTextView vodRating,
      @NonNull MaterialTextView vodSeasons, @NonNull TabLayout vodSeasonsTabs,
      @NonNull ViewPager2 vodSeasonsViewpager, @NonNull MaterialTextView vodTitle,
      @NonNull MaterialTextView vodYear) {
    this.rootView = rootView;
    this.vodActors = vodActors;
    this.vodAddToUserList = vodAddToUserList;
    this.vodAgeRating = vodAgeRating;
    this.vodDescription = vodDescription;
    this.vodDirector = vodDirector;
    this.vodDuration = vodDuration;
    this.vodMutePreview = vodMutePreview;
    this.vodPlayItem = vodPlayItem;
    this.vodPosterImage = vodPosterImage;
    this.vodPreviewItem = vodPreviewItem;
    this.vodPreviewPlayerView = vodPreviewPlayerView;
    this.vodRating = vodRating;
    this.vodSeasons = vodSeasons;
    this.vodSeasonsTabs = vodSeasonsTabs;
    this.vodSeasonsViewpager = vodSeasonsViewpager;
    this.vodTitle = vodTitle;
    this.vodYear = vodYear;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVodDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVodDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so parent only supplies layout params; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_vod_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVodDetailsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so after a break it names the first missing one.
    int id;
    // All seventeen lookups are required regardless of which views a caller uses, so a layout
    // without, for example, the season tabs fails the whole bind.
    missingId: {
      id = R.id.vod_actors;
      // A view under this id with a class other than MaterialTextView throws ClassCastException at
      // this assignment, not the missing-view error.
      MaterialTextView vodActors = ViewBindings.findChildViewById(rootView, id);
      if (vodActors == null) {
        break missingId;
      }

      id = R.id.vod_add_to_user_list;
      AppCompatImageButton vodAddToUserList = ViewBindings.findChildViewById(rootView, id);
      if (vodAddToUserList == null) {
        break missingId;
      }

      id = R.id.vod_age_rating;
      MaterialTextView vodAgeRating = ViewBindings.findChildViewById(rootView, id);
      if (vodAgeRating == null) {
        break missingId;
      }

      id = R.id.vod_description;
      MaterialTextView vodDescription = ViewBindings.findChildViewById(rootView, id);
      if (vodDescription == null) {
        break missingId;
      }

      id = R.id.vod_director;
      MaterialTextView vodDirector = ViewBindings.findChildViewById(rootView, id);
      if (vodDirector == null) {
        break missingId;
      }

      id = R.id.vod_duration;
      MaterialTextView vodDuration = ViewBindings.findChildViewById(rootView, id);
      if (vodDuration == null) {
        break missingId;
      }

      id = R.id.vod_mute_preview;
      AppCompatImageButton vodMutePreview = ViewBindings.findChildViewById(rootView, id);
      if (vodMutePreview == null) {
        break missingId;
      }

      id = R.id.vod_play_item;
      MaterialButton vodPlayItem = ViewBindings.findChildViewById(rootView, id);
      if (vodPlayItem == null) {
        break missingId;
      }

      id = R.id.vod_poster_image;
      AppCompatImageView vodPosterImage = ViewBindings.findChildViewById(rootView, id);
      if (vodPosterImage == null) {
        break missingId;
      }

      id = R.id.vod_preview_item;
      MaterialButton vodPreviewItem = ViewBindings.findChildViewById(rootView, id);
      if (vodPreviewItem == null) {
        break missingId;
      }

      id = R.id.vod_preview_player_view;
      // Looked up as StyledPlayerView, so the layout must declare that class or a subclass under
      // this id.
      StyledPlayerView vodPreviewPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (vodPreviewPlayerView == null) {
        break missingId;
      }

      id = R.id.vod_rating;
      MaterialTextView vodRating = ViewBindings.findChildViewById(rootView, id);
      if (vodRating == null) {
        break missingId;
      }

      id = R.id.vod_seasons;
      MaterialTextView vodSeasons = ViewBindings.findChildViewById(rootView, id);
      if (vodSeasons == null) {
        break missingId;
      }

      id = R.id.vod_seasons_tabs;
      TabLayout vodSeasonsTabs = ViewBindings.findChildViewById(rootView, id);
      if (vodSeasonsTabs == null) {
        break missingId;
      }

      id = R.id.vod_seasons_viewpager;
      // Typed as ViewPager2, unlike the older ViewPager, so its adapter must be a RecyclerView
      // adapter.
      ViewPager2 vodSeasonsViewpager = ViewBindings.findChildViewById(rootView, id);
      if (vodSeasonsViewpager == null) {
        break missingId;
      }

      id = R.id.vod_title;
      MaterialTextView vodTitle = ViewBindings.findChildViewById(rootView, id);
      if (vodTitle == null) {
        break missingId;
      }

      id = R.id.vod_year;
      MaterialTextView vodYear = ViewBindings.findChildViewById(rootView, id);
      if (vodYear == null) {
        break missingId;
      }

      // The root cast happens only after every child is found, so a wrong root type surfaces as
      // ClassCastException here rather than as a missing id.
      return new ActivityVodDetailsBinding((NestedScrollView) rootView, vodActors, vodAddToUserList,
          vodAgeRating, vodDescription, vodDirector, vodDuration, vodMutePreview, vodPlayItem,
          vodPosterImage, vodPreviewItem, vodPreviewPlayerView, vodRating, vodSeasons,
          vodSeasonsTabs, vodSeasonsViewpager, vodTitle, vodYear);
    }
    // getResourceName yields package:id/entry, so a missing year field produces a message ending
    // in id/vod_year.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent view in lookup order is reported; if both vod_actors and vod_year are
    // missing, the message names vod_actors.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
