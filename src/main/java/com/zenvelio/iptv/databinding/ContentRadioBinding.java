/*
 * Holds typed references to the content_radio views: the root LinearLayout, the app bar with its
 * toolbar, icon, title and tabs, the station RecyclerView and the LoaderScreen. Both inflate
 * overloads inflate the layout and then call bind, which can also be used on a root that is
 * already inflated. bind resolves seven views one after another; the first missing id ends the
 * search and is reported in a NullPointerException, otherwise every view is passed to the
 * constructor. The lookup order decides which missing view is named when several are absent.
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
 * Binding for content_radio, included by activity_radio_list: toolbar, group tabs, the
 * station list and the loading screen.
 */
public final class ContentRadioBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The app bar, tabs, toolbar, list and loader carry radio-specific ids, but the icon and title
   * share their ids with the other toolbar layouts.
   */
  @NonNull
  public final AppBarLayout radioActivityAppBarLayout;

  @NonNull
  public final LoaderScreen radioActivityLoading;

  @NonNull
  public final TabLayout radioActivityTabLayout;

  @NonNull
  public final Toolbar radioActivityToolbar;

  @NonNull
  public final RecyclerView radioList;

  @NonNull
  public final AppCompatImageView toolbarIcon;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  public ContentRadioBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout radioActivityAppBarLayout, @NonNull LoaderScreen radioActivityLoading,
      @NonNull TabLayout radioActivityTabLayout, @NonNull Toolbar radioActivityToolbar,
      @NonNull RecyclerView radioList, @NonNull AppCompatImageView toolbarIcon,
      @NonNull AppCompatTextView toolbarTitle) {
    this.rootView = rootView;
    this.radioActivityAppBarLayout = radioActivityAppBarLayout;
    this.radioActivityLoading = radioActivityLoading;
    this.radioActivityTabLayout = radioActivityTabLayout;
    this.radioActivityToolbar = radioActivityToolbar;
    this.radioList = radioList;
    this.toolbarIcon = toolbarIcon;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentRadioBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no layout params for the root, so the code that adds
    // it to a container must provide them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so parent only supplies layout params; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.content_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentRadioBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so after a break it names the first missing one.
    int id;
    // id is reassigned before each lookup, so after a break it names the view that was not found;
    // falling out of the block always leads to the throw.
    missingId: {
      id = R.id.radio_activity_app_bar_layout;
      // Only views below rootView are searched, and the result is cast to the local's type, so a
      // wrong view class under this id throws ClassCastException instead of reaching the
      // missing-view path.
      AppBarLayout radioActivityAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (radioActivityAppBarLayout == null) {
        break missingId;
      }

      id = R.id.radio_activity_loading;
      LoaderScreen radioActivityLoading = ViewBindings.findChildViewById(rootView, id);
      if (radioActivityLoading == null) {
        break missingId;
      }

      id = R.id.radio_activity_tab_layout;
      TabLayout radioActivityTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (radioActivityTabLayout == null) {
        break missingId;
      }

      id = R.id.radio_activity_toolbar;
      Toolbar radioActivityToolbar = ViewBindings.findChildViewById(rootView, id);
      if (radioActivityToolbar == null) {
        break missingId;
      }

      id = R.id.radio_list;
      RecyclerView radioList = ViewBindings.findChildViewById(rootView, id);
      if (radioList == null) {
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

      // The cast requires content_radio's root to be a LinearLayout, the type getRoot returns.
      return new ContentRadioBinding((LinearLayout) rootView, radioActivityAppBarLayout,
          radioActivityLoading, radioActivityTabLayout, radioActivityToolbar, radioList,
          toolbarIcon, toolbarTitle);
    }
    // Example: with radio_list and toolbar_icon both absent, the message names radio_list, since
    // it is looked up before toolbar_icon and the break skips the rest.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
