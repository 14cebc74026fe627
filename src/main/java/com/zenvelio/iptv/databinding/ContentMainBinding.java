/*
 * Holds typed references to the content_main views: the root LinearLayout, the app bar with its
 * toolbar, icon, title and tab row, two RecyclerViews and the LoaderScreen. Both inflate overloads
 * inflate the layout and hand the root to bind, which can also be called directly on an inflated
 * root. bind resolves eight views in a fixed order and either builds the binding from all of them
 * or throws a NullPointerException naming the first id it could not find. The fields are final and
 * set once by the constructor, so a binding keeps pointing at the same view objects for as long as
 * it lives.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.zenvelio.iptv.R;
import com.zenvelio.iptv.uiutils.LoaderScreen;

/**
 * Binding for content_main, the channel screen included by activity_main: toolbar, group tabs,
 * the two channel lists and the loading screen.
 */
public final class ContentMainBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Both lists are plain RecyclerViews told apart only by id, so swapping their ids in the layout
   * would swap the fields without any error.
   */
  @NonNull
  public final RecyclerView channelPreviewList;

  @NonNull
  public final RecyclerView channelsList;

  @NonNull
  public final AppBarLayout mainActivityAppBarLayout;

  @NonNull
  public final LoaderScreen mainActivityLoading;

  @NonNull
  public final TabLayout mainActivityTabLayout;

  @NonNull
  public final Toolbar mainActivityToolbar;

  @NonNull
  public final AppCompatImageView toolbarIcon;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  public ContentMainBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView channelPreviewList, @NonNull RecyclerView channelsList,
      @NonNull AppBarLayout mainActivityAppBarLayout, @NonNull LoaderScreen mainActivityLoading,
      @NonNull TabLayout mainActivityTabLayout, @NonNull Toolbar mainActivityToolbar,
      @NonNull AppCompatImageView toolbarIcon, @NonNull AppCompatTextView toolbarTitle) {
    this.rootView = rootView;
    this.channelPreviewList = channelPreviewList;
    this.channelsList = channelsList;
    this.mainActivityAppBarLayout = mainActivityAppBarLayout;
    this.mainActivityLoading = mainActivityLoading;
    this.mainActivityTabLayout = mainActivityTabLayout;
    this.mainActivityToolbar = mainActivityToolbar;
    this.toolbarIcon = toolbarIcon;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout params are not built from the XML, so they must come from
    // whatever container the root is added to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so parent only supplies layout params; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.content_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMainBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so after a break it names the first missing one.
    int id;
    // Each step stores the id before looking it up, then breaks out of this block on null;
    // reaching the code after the block means a view is missing, while success returns from
    // inside.
    missingId: {
      id = R.id.channel_preview_list;
      // The search covers the views below rootView but not rootView itself; a view under this id
      // that is not a RecyclerView throws ClassCastException at this assignment.
      RecyclerView channelPreviewList = ViewBindings.findChildViewById(rootView, id);
      if (channelPreviewList == null) {
        break missingId;
      }

      id = R.id.channels_list;
      RecyclerView channelsList = ViewBindings.findChildViewById(rootView, id);
      if (channelsList == null) {
        break missingId;
      }

      id = R.id.main_activity_app_bar_layout;
      AppBarLayout mainActivityAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainActivityAppBarLayout == null) {
        break missingId;
      }

      // The LoaderScreen is looked up by the same id used in content_home; the lookup is scoped to
      // this root, so the two layouts do not interfere.
      id = R.id.main_activity_loading;
      LoaderScreen mainActivityLoading = ViewBindings.findChildViewById(rootView, id);
      if (mainActivityLoading == null) {
        break missingId;
      }

      id = R.id.main_activity_tab_layout;
      TabLayout mainActivityTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainActivityTabLayout == null) {
        break missingId;
      }

      id = R.id.main_activity_toolbar;
      Toolbar mainActivityToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainActivityToolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_icon;
      AppCompatImageView toolbarIcon = ViewBindings.findChildViewById(rootView, id);
      if (toolbarIcon == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      AppCompatTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root cast assumes content_main's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ContentMainBinding((LinearLayout) rootView, channelPreviewList, channelsList,
          mainActivityAppBarLayout, mainActivityLoading, mainActivityTabLayout, mainActivityToolbar,
          toolbarIcon, toolbarTitle);
    }
    // Example: if both main_activity_tab_layout and toolbar_title are absent, only the tab layout
    // is reported, because it is checked first and the break skips the rest.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
