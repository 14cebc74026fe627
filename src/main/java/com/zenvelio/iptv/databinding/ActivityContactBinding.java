/*
 * Holds typed references to the views of the activity_contact layout, whose root is a
 * DrawerLayout. Either inflate overload builds the view tree and passes its root to bind. bind
 * looks up each required child by id and hands them all to the constructor. The fields are final
 * and set once, so a binding always points at the tree it was bound to.
 */
package com.zenvelio.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textview.MaterialTextView;
import com.zenvelio.iptv.R;

public final class ActivityContactBinding implements ViewBinding {
  @NonNull
  public final DrawerLayout rootView;

  /**
   * Same object as rootView, since bind fills both from the same cast of the root.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final AppCompatTextView countrySupportEmail;

  @NonNull
  public final RecyclerView countrySupportList;

  @NonNull
  public final AppCompatTextView countrySupportText;

  @NonNull
  public final MaterialTextView logout;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final AppBarLayout supportApBarLayout;

  @NonNull
  public final Toolbar supportToolbar;

  @NonNull
  public final AppCompatTextView supportToolbarTitle;

  @NonNull
  public final RelativeLayout web;

  /**
   * Arguments are positional and three of them are AppCompatTextViews, so swapping two of those
   * compiles but binds the wrong views.
   */
  public ActivityContactBinding(@NonNull DrawerLayout rootView,
      @NonNull AppCompatTextView countrySupportEmail, @NonNull RecyclerView countrySupportList,
      @NonNull AppCompatTextView countrySupportText, @NonNull DrawerLayout drawerLayout,
      @NonNull MaterialTextView logout, @NonNull NavigationView navView,
      @NonNull AppBarLayout supportApBarLayout, @NonNull Toolbar supportToolbar,
      @NonNull AppCompatTextView supportToolbarTitle, @NonNull RelativeLayout web) {
    this.rootView = rootView;
    this.countrySupportEmail = countrySupportEmail;
    this.countrySupportList = countrySupportList;
    this.countrySupportText = countrySupportText;
    this.drawerLayout = drawerLayout;
    this.logout = logout;
    this.navView = navView;
    this.supportApBarLayout = supportApBarLayout;
    this.supportToolbar = supportToolbar;
    this.supportToolbarTitle = supportToolbarTitle;
    this.web = web;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params suited to parent while still
    // returning the layout's own root. Attaching here instead would make inflate return parent,
    // and bind would then search from the wrong view.
    View root = inflater.inflate(R.layout.activity_contact, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Views are checked in a fixed order. If both logout and web were absent, id would stop at
    // logout's id and only that one would be reported.
    missingId: {
      id = R.id.country_support_email;
      // findChildViewById searches the views below rootView, not rootView itself. That is why the
      // drawer is taken from rootView by a cast further on.
      AppCompatTextView countrySupportEmail = ViewBindings.findChildViewById(rootView, id);
      if (countrySupportEmail == null) {
        break missingId;
      }

      id = R.id.country_support_list;
      RecyclerView countrySupportList = ViewBindings.findChildViewById(rootView, id);
      if (countrySupportList == null) {
        break missingId;
      }

      id = R.id.country_support_text;
      AppCompatTextView countrySupportText = ViewBindings.findChildViewById(rootView, id);
      if (countrySupportText == null) {
        break missingId;
      }

      // No lookup is needed here. The root must itself be a DrawerLayout, or this cast throws
      // ClassCastException.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.logout;
      MaterialTextView logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.support_ap_bar_layout;
      AppBarLayout supportApBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (supportApBarLayout == null) {
        break missingId;
      }

      id = R.id.support_toolbar;
      Toolbar supportToolbar = ViewBindings.findChildViewById(rootView, id);
      if (supportToolbar == null) {
        break missingId;
      }

      id = R.id.support_toolbar_title;
      AppCompatTextView supportToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (supportToolbarTitle == null) {
        break missingId;
      }

      id = R.id.web;
      RelativeLayout web = ViewBindings.findChildViewById(rootView, id);
      if (web == null) {
        break missingId;
      }

      return new ActivityContactBinding((DrawerLayout) rootView, countrySupportEmail,
          countrySupportList, countrySupportText, drawerLayout, logout, navView, supportApBarLayout,
          supportToolbar, supportToolbarTitle, web);
    }
    // Reached only through a break. id still holds the failed lookup's id, and getResourceName
    // turns it into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Being unchecked, this also comes out of both inflate overloads. Every variant of the layout
    // must keep all nine looked-up ids.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
