/*
 * Holds typed references to the content_video_club views: the root LinearLayout, the app bar,
 * toolbar, icon and title, the scrolling content, the section containers, the section lists and
 * the LoaderScreen. Both inflate overloads inflate the layout and hand the root to bind, which can
 * also be called on any inflated root of this layout. bind resolves sixteen views in a fixed order
 * and either passes all of them to the constructor or throws a NullPointerException naming the
 * first id it could not find. As a result, every field of a binding built by bind refers to a view
 * inside the same root.
 */
package com.zenvelio.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.zenvelio.iptv.R;
import com.zenvelio.iptv.front.vod.views.MovieCompactListView;
import com.zenvelio.iptv.uiutils.LoaderScreen;

/**
 * Binding for content_video_club, included by activity_vod_home. Each section (continue
 * watching, favourites, domestic movies and shows, adult movies) is a LinearLayout holding its
 * list, so a list can be given LinearLayout params.
 */
public final class ContentVideoClubBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView toolbarIcon;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  /**
   * The NestedScrollView wraps the section area; its children are looked up by their own ids, not
   * through this field.
   */
  @NonNull
  public final NestedScrollView vodActivityContent;

  @NonNull
  public final Toolbar vodActivityToolbar;

  /**
   * Section containers and their lists are separate fields, so a section can be shown or hidden
   * through its LinearLayout while its list is filled through the list field.
   */
  @NonNull
  public final MovieCompactListView vodAdultMovieList;

  @NonNull
  public final LinearLayout vodAdultMovies;

  @NonNull
  public final AppBarLayout vodAppBarLayout;

  @NonNull
  public final LinearLayout vodContinueWatching;

  /**
   * Continue watching is the only section list typed as a plain RecyclerView; the other lists are
   * MovieCompactListView.
   */
  @NonNull
  public final RecyclerView vodContinueWatchingList;

  @NonNull
  public final MovieCompactListView vodDomesticMovieList;

  @NonNull
  public final LinearLayout vodDomesticMovies;

  /**
   * vodDomesticShows is bound only as a container; no list inside it is bound here.
   */
  @NonNull
  public final LinearLayout vodDomesticShows;

  @NonNull
  public final LinearLayout vodFavorites;

  @NonNull
  public final MovieCompactListView vodFavoritesList;

  /**
   * vodItemsList has no section container field of its own.
   */
  @NonNull
  public final MovieCompactListView vodItemsList;

  @NonNull
  public final LoaderScreen vodListLoading;

  public ContentVideoClubBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView toolbarIcon, @NonNull AppCompatTextView toolbarTitle,
      @NonNull NestedScrollView vodActivityContent, @NonNull Toolbar vodActivityToolbar,
      @NonNull MovieCompactListView vodAdultMovieList, @NonNull LinearLayout vodAdultMovies,
      @NonNull AppBarLayout vodAppBarLayout, @NonNull LinearLayout vodContinueWatching,
      @NonNull RecyclerView vodContinueWatchingList,
      @NonNull MovieCompactListView vodDomesticMovieList, @NonNull LinearLayout vodDomesticMovies,
      @NonNull LinearLayout vodDomesticShows, @NonNull LinearLayout vodFavorites,
      @NonNull MovieCompactListView vodFavoritesList, @NonNull MovieCompactListView vodItemsList,
      @NonNull LoaderScreen vodListLoading) {
    this.rootView = rootView;
    this.toolbarIcon = toolbarIcon;
    this.toolbarTitle = toolbarTitle;
    this.vodActivityContent = vodActivityContent;
    this.vodActivityToolbar = vodActivityToolbar;
    this.vodAdultMovieList = vodAdultMovieList;
    this.vodAdultMovies = vodAdultMovies;
    this.vodAppBarLayout = vodAppBarLayout;
    this.vodContinueWatching = vodContinueWatching;
    this.vodContinueWatchingList = vodContinueWatchingList;
    this.vodDomesticMovieList = vodDomesticMovieList;
    this.vodDomesticMovies = vodDomesticMovies;
    this.vodDomesticShows = vodDomesticShows;
    this.vodFavorites = vodFavorites;
    this.vodFavoritesList = vodFavoritesList;
    this.vodItemsList = vodItemsList;
    this.vodListLoading = vodListLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentVideoClubBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout params are not built from the XML and must come from the
    // container it is added to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentVideoClubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so parent only supplies layout params; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.content_video_club, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentVideoClubBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so after a break it names the first missing one.
    int id;
    // Each step records the id before the lookup and breaks out of this block on null; control
    // reaching the lines after the block always means a view was missing.
    missingId: {
      id = R.id.toolbar_icon;
      // The search starts below rootView, so the root itself never matches, and the result is cast
      // to the local's declared type, throwing ClassCastException if the view under this id is of
      // another class.
      AppCompatImageView toolbarIcon = ViewBindings.findChildViewById(rootView, id);
      if (toolbarIcon == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      AppCompatTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.vod_activity_content;
      NestedScrollView vodActivityContent = ViewBindings.findChildViewById(rootView, id);
      if (vodActivityContent == null) {
        break missingId;
      }

      id = R.id.vod_activity_toolbar;
      Toolbar vodActivityToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vodActivityToolbar == null) {
        break missingId;
      }

      // The lookups follow alphabetical id order rather than layout order, which decides which id
      // is reported when several are missing.
      id = R.id.vod_adult_movie_list;
      MovieCompactListView vodAdultMovieList = ViewBindings.findChildViewById(rootView, id);
      if (vodAdultMovieList == null) {
        break missingId;
      }

      id = R.id.vod_adult_movies;
      LinearLayout vodAdultMovies = ViewBindings.findChildViewById(rootView, id);
      if (vodAdultMovies == null) {
        break missingId;
      }

      id = R.id.vod_app_bar_layout;
      AppBarLayout vodAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (vodAppBarLayout == null) {
        break missingId;
      }

      id = R.id.vod_continue_watching;
      LinearLayout vodContinueWatching = ViewBindings.findChildViewById(rootView, id);
      if (vodContinueWatching == null) {
        break missingId;
      }

      id = R.id.vod_continue_watching_list;
      RecyclerView vodContinueWatchingList = ViewBindings.findChildViewById(rootView, id);
      if (vodContinueWatchingList == null) {
        break missingId;
      }

      id = R.id.vod_domestic_movie_list;
      MovieCompactListView vodDomesticMovieList = ViewBindings.findChildViewById(rootView, id);
      if (vodDomesticMovieList == null) {
        break missingId;
      }

      id = R.id.vod_domestic_movies;
      LinearLayout vodDomesticMovies = ViewBindings.findChildViewById(rootView, id);
      if (vodDomesticMovies == null) {
        break missingId;
      }

      id = R.id.vod_domestic_shows;
      LinearLayout vodDomesticShows = ViewBindings.findChildViewById(rootView, id);
      if (vodDomesticShows == null) {
        break missingId;
      }

      id = R.id.vod_favorites;
      LinearLayout vodFavorites = ViewBindings.findChildViewById(rootView, id);
      if (vodFavorites == null) {
        break missingId;
      }

      id = R.id.vod_favorites_list;
      MovieCompactListView vodFavoritesList = ViewBindings.findChildViewById(rootView, id);
      if (vodFavoritesList == null) {
        break missingId;
      }

      id = R.id.vod_items_list;
      MovieCompactListView vodItemsList = ViewBindings.findChildViewById(rootView, id);
      if (vodItemsList == null) {
        break missingId;
      }

      id = R.id.vod_list_loading;
      LoaderScreen vodListLoading = ViewBindings.findChildViewById(rootView, id);
      if (vodListLoading == null) {
        break missingId;
      }

      // The root cast assumes content_video_club's root is a LinearLayout, matching getRoot.
      return new ContentVideoClubBinding((LinearLayout) rootView, toolbarIcon, toolbarTitle,
          vodActivityContent, vodActivityToolbar, vodAdultMovieList, vodAdultMovies,
          vodAppBarLayout, vodContinueWatching, vodContinueWatchingList, vodDomesticMovieList,
          vodDomesticMovies, vodDomesticShows, vodFavorites, vodFavoritesList, vodItemsList,
          vodListLoading);
    }
    // Example: if vod_favorites and vod_list_loading are both absent, only vod_favorites is named,
    // as the thirteenth lookup stops the block before the sixteenth runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
