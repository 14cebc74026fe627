/*
 * Binds the channel activity layout, whose root is a DrawerLayout, to typed fields for its player
 * view, app bar, chat, full-screen and mute buttons, toolbar title, navigation drawer and fragment
 * container. Calls flow from inflate to bind to the constructor. bind finds each of the eleven
 * ID'd children, casts the root, and only then builds the binding, whose fields are all final
 * references.
 */
package com.zenvelio.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textview.MaterialTextView;
import com.zenvelio.iptv.R;
import com.zenvelio.iptv.uiutils.AppPlayerView;

public final class ActivityChannelBinding implements ViewBinding {
  /**
   * The inflated root. bind casts it to DrawerLayout, so a root of another type fails with
   * ClassCastException rather than the missing-ID exception.
   */
  @NonNull
  public final DrawerLayout rootView;

  @NonNull
  public final AppPlayerView appPlayerView;

  @NonNull
  public final AppBarLayout channelActivityApBarLayout;

  @NonNull
  public final AppCompatImageButton channelActivityChatButton;

  @NonNull
  public final AppCompatImageButton channelActivityFullScreenButton;

  @NonNull
  public final AppCompatImageButton channelActivityMuteButton;

  @NonNull
  public final RelativeLayout channelActivityPortRoot;

  @NonNull
  public final Toolbar channelActivityToolbar;

  /**
   * Holds the same object as rootView, because bind assigns it by casting the root, not by looking
   * up an ID.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final MaterialTextView logout;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  public ActivityChannelBinding(@NonNull DrawerLayout rootView,
      @NonNull AppPlayerView appPlayerView, @NonNull AppBarLayout channelActivityApBarLayout,
      @NonNull AppCompatImageButton channelActivityChatButton,
      @NonNull AppCompatImageButton channelActivityFullScreenButton,
      @NonNull AppCompatImageButton channelActivityMuteButton,
      @NonNull RelativeLayout channelActivityPortRoot, @NonNull Toolbar channelActivityToolbar,
      @NonNull DrawerLayout drawerLayout, @NonNull FrameLayout fragmentContainer,
      @NonNull MaterialTextView logout, @NonNull NavigationView navView,
      @NonNull AppCompatTextView toolbarTitle) {
    this.rootView = rootView;
    this.appPlayerView = appPlayerView;
    this.channelActivityApBarLayout = channelActivityApBarLayout;
    this.channelActivityChatButton = channelActivityChatButton;
    this.channelActivityFullScreenButton = channelActivityFullScreenButton;
    this.channelActivityMuteButton = channelActivityMuteButton;
    this.channelActivityPortRoot = channelActivityPortRoot;
    this.channelActivityToolbar = channelActivityToolbar;
    this.drawerLayout = drawerLayout;
    this.fragmentContainer = fragmentContainer;
    this.logout = logout;
    this.navView = navView;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. A non-null parent only lends layout params, and
    // attaching happens by hand below.
    View root = inflater.inflate(R.layout.activity_channel, parent, false);
    // Passing true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a DrawerLayout root containing all eleven ID'd views below, as an inflated
   * activity_channel layout is expected to.
   */
  @NonNull
  public static ActivityChannelBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing ends in an exception naming its ID.
    int id;
    // A failed lookup breaks out of this block with id left at the ID just tried, which the code
    // after the block reports. The return inside is reached only when every lookup succeeds. If
    // several views are missing, the first in this order is the one named.
    missingId: {
      id = R.id.app_player_view;
      AppPlayerView appPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (appPlayerView == null) {
        break missingId;
      }

      id = R.id.channel_activity_ap_bar_layout;
      AppBarLayout channelActivityApBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (channelActivityApBarLayout == null) {
        break missingId;
      }

      id = R.id.channel_activity_chat_button;
      AppCompatImageButton channelActivityChatButton = ViewBindings.findChildViewById(rootView, id);
      if (channelActivityChatButton == null) {
        break missingId;
      }

      id = R.id.channel_activity_full_screen_button;
      AppCompatImageButton channelActivityFullScreenButton = ViewBindings.findChildViewById(rootView, id);
      if (channelActivityFullScreenButton == null) {
        break missingId;
      }

      id = R.id.channel_activity_mute_button;
      AppCompatImageButton channelActivityMuteButton = ViewBindings.findChildViewById(rootView, id);
      if (channelActivityMuteButton == null) {
        break missingId;
      }

      id = R.id.channel_activity_port_root;
      RelativeLayout channelActivityPortRoot = ViewBindings.findChildViewById(rootView, id);
      if (channelActivityPortRoot == null) {
        break missingId;
      }

      id = R.id.channel_activity_toolbar;
      Toolbar channelActivityToolbar = ViewBindings.findChildViewById(rootView, id);
      if (channelActivityToolbar == null) {
        break missingId;
      }

      // The drawer is the root, so it gets no lookup; findChildViewById skips the root itself. A
      // non-DrawerLayout root throws ClassCastException here.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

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

      id = R.id.toolbar_title;
      AppCompatTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // rootView and drawerLayout both receive the root object.
      return new ActivityChannelBinding((DrawerLayout) rootView, appPlayerView,
          channelActivityApBarLayout, channelActivityChatButton, channelActivityFullScreenButton,
          channelActivityMuteButton, channelActivityPortRoot, channelActivityToolbar, drawerLayout,
          fragmentContainer, logout, navView, toolbarTitle);
    }
    // getResourceName gives a package:id/entry string. For example, a missing toolbar_title yields
    // a name ending in id/toolbar_title, which makes the unchecked exception readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
