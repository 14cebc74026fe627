/*
 * Gives typed access to the views of the activity_vod_list layout: a DrawerLayout root holding a
 * toolbar with a title, a navigation drawer and a RecyclerView. inflate builds the view tree and
 * hands its root to bind, and bind can also be called on a root that is already inflated. bind
 * either returns a binding with every field filled or throws, naming the view it could not find.
 * The fields are final and set once by the constructor, so a binding keeps pointing at the same
 * views for its whole life.
 */
package com.zenvelio.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.zenvelio.iptv.R;

/**
 * Binding for activity_vod_list. VodListActivity also finds the root by R.id.drawer_layout.
 * The root is a DrawerLayout and is also exposed as drawerLayout.
 */
public final class ActivityVodListBinding implements ViewBinding {
  /**
   * This is the same object as drawerLayout, kept separately so that getRoot can return it typed
   * as a DrawerLayout instead of a plain View.
   */
  @NonNull
  public final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final Toolbar mainActivityToolbar;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  @NonNull
  public final RecyclerView vodList;

  public ActivityVodListBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout,
      @NonNull Toolbar mainActivityToolbar, @NonNull NavigationView navView,
      @NonNull AppCompatTextView toolbarTitle, @NonNull RecyclerView vodList) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.mainActivityToolbar = mainActivityToolbar;
    this.navView = navView;
    this.toolbarTitle = toolbarTitle;
    this.vodList = vodList;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVodListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container and nothing is attached
    // to it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVodListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so parent only supplies layout params; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_vod_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVodListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so after a break it names the first missing one.
    int id;
    missingId: {
      // No lookup is done here, because the drawer is the root itself, so a root that is not a
      // DrawerLayout fails on this cast with ClassCastException before any missing-view check
      // runs.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      // The lookups run in the order toolbar, drawer menu, title, list, so if both toolbar_title
      // and vod_list are absent, the error reports toolbar_title.
      id = R.id.main_activity_toolbar;
      Toolbar mainActivityToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainActivityToolbar == null) {
        break missingId;
      }

      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      AppCompatTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.vod_list;
      RecyclerView vodList = ViewBindings.findChildViewById(rootView, id);
      if (vodList == null) {
        break missingId;
      }

      return new ActivityVodListBinding((DrawerLayout) rootView, drawerLayout, mainActivityToolbar,
          navView, toolbarTitle, vodList);
    }
    // getResourceName turns the int id into its full package:type/entry name, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
