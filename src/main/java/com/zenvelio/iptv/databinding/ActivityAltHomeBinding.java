/*
 * Binds the alt-home activity layout, whose root is a DrawerLayout, to typed fields so callers
 * reach its app bar, player view, buttons, seek bar, search field, navigation drawer and fragment
 * container without their own lookups. Both inflate overloads inflate R.layout.activity_alt_home
 * and pass the root to bind. bind finds each child by ID, casts the root, and only then calls the
 * constructor, which just stores the references. The binding holds nothing beyond these final view
 * references.
 */
package com.zenvelio.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.zenvelio.iptv.R;
import com.zenvelio.iptv.uiutils.AppPlayerView;
import com.zenvelio.iptv.uiutils.LoaderScreen;

public final class ActivityAltHomeBinding implements ViewBinding {
  /**
   * The inflated layout root. bind casts it to DrawerLayout, so a layout whose root is another
   * type fails with ClassCastException rather than the missing-ID exception.
   */
  @NonNull
  public final DrawerLayout rootView;

  @NonNull
  public final AppBarLayout altHomeBarLayout;

  @NonNull
  public final MaterialTextView altHomeChannelName;

  @NonNull
  public final MaterialButton altHomeEpgSwitch;

  @NonNull
  public final AppCompatImageButton altHomeFavoriteButton;

  @NonNull
  public final AppCompatImageButton altHomeFullScreenButton;

  @NonNull
  public final MaterialButton altHomeGoLiveSwitch;

  @NonNull
  public final LoaderScreen altHomeLoading;

  @NonNull
  public final AppCompatImageButton altHomeMuteButton;

  @NonNull
  public final FrameLayout altHomePortRoot;

  @NonNull
  public final AppCompatSeekBar altHomeProgressBar;

  @NonNull
  public final TextInputLayout altHomeSearchInputLayout;

  @NonNull
  public final TextInputEditText altHomeSearchText;

  @NonNull
  public final Toolbar altHomeToolbar;

  @NonNull
  public final AppPlayerView appPlayerView;

  /**
   * Holds the same object as rootView, because bind fills it by casting the root rather than by an
   * ID lookup.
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
  public final AppCompatImageView toolbarIcon;

  public ActivityAltHomeBinding(@NonNull DrawerLayout rootView,
      @NonNull AppBarLayout altHomeBarLayout, @NonNull MaterialTextView altHomeChannelName,
      @NonNull MaterialButton altHomeEpgSwitch, @NonNull AppCompatImageButton altHomeFavoriteButton,
      @NonNull AppCompatImageButton altHomeFullScreenButton,
      @NonNull MaterialButton altHomeGoLiveSwitch, @NonNull LoaderScreen altHomeLoading,
      @NonNull AppCompatImageButton altHomeMuteButton, @NonNull FrameLayout altHomePortRoot,
      @NonNull AppCompatSeekBar altHomeProgressBar,
      @NonNull TextInputLayout altHomeSearchInputLayout, @NonNull TextInputEditText altHomeSearchText,
      @NonNull Toolbar altHomeToolbar, @NonNull AppPlayerView appPlayerView,
      @NonNull DrawerLayout drawerLayout, @NonNull FrameLayout fragmentContainer,
      @NonNull MaterialTextView logout, @NonNull NavigationView navView,
      @NonNull AppCompatImageView toolbarIcon) {
    this.rootView = rootView;
    this.altHomeBarLayout = altHomeBarLayout;
    this.altHomeChannelName = altHomeChannelName;
    this.altHomeEpgSwitch = altHomeEpgSwitch;
    this.altHomeFavoriteButton = altHomeFavoriteButton;
    this.altHomeFullScreenButton = altHomeFullScreenButton;
    this.altHomeGoLiveSwitch = altHomeGoLiveSwitch;
    this.altHomeLoading = altHomeLoading;
    this.altHomeMuteButton = altHomeMuteButton;
    this.altHomePortRoot = altHomePortRoot;
    this.altHomeProgressBar = altHomeProgressBar;
    this.altHomeSearchInputLayout = altHomeSearchInputLayout;
    this.altHomeSearchText = altHomeSearchText;
    this.altHomeToolbar = altHomeToolbar;
    this.appPlayerView = appPlayerView;
    this.drawerLayout = drawerLayout;
    this.fragmentContainer = fragmentContainer;
    this.logout = logout;
    this.navView = navView;
    this.toolbarIcon = toolbarIcon;
  }

  /**
   * Meets the ViewBinding contract with a narrowed DrawerLayout return type, so callers can use
   * drawer methods on the root without a cast.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent. The root is neither attached anywhere nor given layout params from a
   * container.
   */
  @NonNull
  public static ActivityAltHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAltHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the root, yet a non-null parent still
    // supplies layout params for it. Attaching is done by hand just below.
    View root = inflater.inflate(R.layout.activity_alt_home, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException; nothing
    // checks for that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView is a DrawerLayout that holds, as descendants, all eighteen ID'd views
   * looked up below. A root from activity_alt_home is expected.
   */
  @NonNull
  public static ActivityAltHomeBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing ends in an exception naming its ID.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID just tried,
    // so the code after the block knows which view was missing. The return at the end of the block
    // runs only when all lookups succeed. Lookups run in field order, so when several views are
    // missing, the one reported is the earliest in that order.
    missingId: {
      id = R.id.alt_home_bar_layout;
      AppBarLayout altHomeBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (altHomeBarLayout == null) {
        break missingId;
      }

      id = R.id.alt_home_channel_name;
      MaterialTextView altHomeChannelName = ViewBindings.findChildViewById(rootView, id);
      if (altHomeChannelName == null) {
        break missingId;
      }

      id = R.id.alt_home_epg_switch;
      MaterialButton altHomeEpgSwitch = ViewBindings.findChildViewById(rootView, id);
      if (altHomeEpgSwitch == null) {
        break missingId;
      }

      id = R.id.alt_home_favorite_button;
      AppCompatImageButton altHomeFavoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (altHomeFavoriteButton == null) {
        break missingId;
      }

      id = R.id.alt_home_full_screen_button;
      AppCompatImageButton altHomeFullScreenButton = ViewBindings.findChildViewById(rootView, id);
      if (altHomeFullScreenButton == null) {
        break missingId;
      }

      id = R.id.alt_home_go_live_switch;
      MaterialButton altHomeGoLiveSwitch = ViewBindings.findChildViewById(rootView, id);
      if (altHomeGoLiveSwitch == null) {
        break missingId;
      }

      id = R.id.alt_home_loading;
      LoaderScreen altHomeLoading = ViewBindings.findChildViewById(rootView, id);
      if (altHomeLoading == null) {
        break missingId;
      }

      id = R.id.alt_home_mute_button;
      AppCompatImageButton altHomeMuteButton = ViewBindings.findChildViewById(rootView, id);
      if (altHomeMuteButton == null) {
        break missingId;
      }

      id = R.id.alt_home_port_root;
      FrameLayout altHomePortRoot = ViewBindings.findChildViewById(rootView, id);
      if (altHomePortRoot == null) {
        break missingId;
      }

      id = R.id.alt_home_progress_bar;
      AppCompatSeekBar altHomeProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (altHomeProgressBar == null) {
        break missingId;
      }

      id = R.id.alt_home_search_input_layout;
      TextInputLayout altHomeSearchInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (altHomeSearchInputLayout == null) {
        break missingId;
      }

      id = R.id.alt_home_search_text;
      TextInputEditText altHomeSearchText = ViewBindings.findChildViewById(rootView, id);
      if (altHomeSearchText == null) {
        break missingId;
      }

      id = R.id.alt_home_toolbar;
      Toolbar altHomeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (altHomeToolbar == null) {
        break missingId;
      }

      id = R.id.app_player_view;
      AppPlayerView appPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (appPlayerView == null) {
        break missingId;
      }

      // The drawer is the root itself, so it gets no ID lookup. findChildViewById searches only
      // descendants and would not match the root. A root that is not a DrawerLayout throws
      // ClassCastException here, after the earlier lookups have passed.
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

      id = R.id.toolbar_icon;
      AppCompatImageView toolbarIcon = ViewBindings.findChildViewById(rootView, id);
      if (toolbarIcon == null) {
        break missingId;
      }

      // The same root object goes in as both rootView and drawerLayout. The arguments follow the
      // constructor's parameter order.
      return new ActivityAltHomeBinding((DrawerLayout) rootView, altHomeBarLayout,
          altHomeChannelName, altHomeEpgSwitch, altHomeFavoriteButton, altHomeFullScreenButton,
          altHomeGoLiveSwitch, altHomeLoading, altHomeMuteButton, altHomePortRoot,
          altHomeProgressBar, altHomeSearchInputLayout, altHomeSearchText, altHomeToolbar,
          appPlayerView, drawerLayout, fragmentContainer, logout, navView, toolbarIcon);
    }
    // Turns the numeric ID into its resource name, a string of the form package:id/entry. For
    // example, a failed logout lookup yields a name ending in id/logout, so the message names the
    // view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as an unchecked NullPointerException, so callers of inflate or bind
    // get no compile-time signal for it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
