/*
 * Holds typed references to the list_item_channel_simple layout: a RelativeLayout root with a logo
 * image and a playing-indicator view. inflate builds the view tree and passes it to bind, which
 * finds both children by ID in order. It throws a NullPointerException naming the first ID it
 * cannot find, so a returned binding has both views present.
 */
package com.zenvelio.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvelio.iptv.R;

public final class ListItemChannelSimpleBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView channelSimpleLogo;

  /**
   * Typed as plain View, so the layout may use any view class for the indicator without failing
   * the lookup.
   */
  @NonNull
  public final View channelSimplePlayingIndicator;

  public ListItemChannelSimpleBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView channelSimpleLogo,
      @NonNull View channelSimplePlayingIndicator) {
    this.rootView = rootView;
    this.channelSimpleLogo = channelSimpleLogo;
    this.channelSimplePlayingIndicator = channelSimplePlayingIndicator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemChannelSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemChannelSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; adding the view happens below and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_channel_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemChannelSimpleBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that, after a break, it names exactly the view that was
    // absent.
    missingId: {
      id = R.id.channel_simple_logo;
      AppCompatImageView channelSimpleLogo = ViewBindings.findChildViewById(rootView, id);
      if (channelSimpleLogo == null) {
        break missingId;
      }

      id = R.id.channel_simple_playing_indicator;
      View channelSimplePlayingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (channelSimplePlayingIndicator == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; the arguments follow the constructor order, logo
      // then indicator.
      return new ListItemChannelSimpleBinding((RelativeLayout) rootView, channelSimpleLogo,
          channelSimplePlayingIndicator);
    }
    // The numeric ID is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
