/*
 * Wraps an inflated fragment_channel_port_epg_mode layout and holds typed references to its EPG
 * RecyclerView and its date switch. Callers either inflate the layout, and both inflate forms end
 * in bind, or pass an existing root to bind directly. bind looks up each child by id and builds
 * the binding only when every one is found. getRoot returns the LinearLayout at the top of the
 * layout.
 */
package com.zenvelio.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvelio.iptv.R;
import com.zenvelio.iptv.front.channels.switchfragments.SwitchEpgDateView;

/**
 * Binding for fragment_channel_port_epg_mode.
 */
public final class FragmentChannelPortEpgModeBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout; it is returned unchanged by getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView channelPortEpgList;

  @NonNull
  public final SwitchEpgDateView epgDateSwitch;

  /**
   * Only stores the references, so views passed here directly are not checked against the layout
   * the way bind checks them.
   */
  public FragmentChannelPortEpgModeBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView channelPortEpgList, @NonNull SwitchEpgDateView epgDateSwitch) {
    this.rootView = rootView;
    this.channelPortEpgList = channelPortEpgList;
    this.epgDateSwitch = epgDateSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChannelPortEpgModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent: the root gets no layout params from a parent and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChannelPortEpgModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so parent only supplies layout params; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_channel_port_epg_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * ViewBindings.findChildViewById searches below rootView but skips rootView itself. Lookups run
   * in a fixed order, list then date switch, so if both are absent the exception names
   * channel_port_epg_list.
   */
  @NonNull
  public static FragmentChannelPortEpgModeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so after a break it names the first missing one.
    int id;
    // The label and the String missingId after the block share a name; Java keeps labels apart
    // from variables, so they do not clash.
    missingId: {
      id = R.id.channel_port_epg_list;
      RecyclerView channelPortEpgList = ViewBindings.findChildViewById(rootView, id);
      if (channelPortEpgList == null) {
        break missingId;
      }

      id = R.id.epg_date_switch;
      SwitchEpgDateView epgDateSwitch = ViewBindings.findChildViewById(rootView, id);
      if (epgDateSwitch == null) {
        break missingId;
      }

      // The cast runs only after both children are found; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new FragmentChannelPortEpgModeBinding((LinearLayout) rootView, channelPortEpgList,
          epgDateSwitch);
    }
    // Reached only through a break, never by falling out of the block, because the block ends in a
    // return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
