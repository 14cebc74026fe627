package com.zenvelio.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvelio.iptv.R;

/**
 * Binding for fragment_channel_port_mode. The container holds the SwitchTvGroupFragment
 * named in the layout, found by id through the child fragment manager.
 */
public final class FragmentChannelPortModeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView channelPortEpgList;

  @NonNull
  public final FragmentContainerView channelPortSwitchGroupFragment;

  public FragmentChannelPortModeBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView channelPortEpgList,
      @NonNull FragmentContainerView channelPortSwitchGroupFragment) {
    this.rootView = rootView;
    this.channelPortEpgList = channelPortEpgList;
    this.channelPortSwitchGroupFragment = channelPortSwitchGroupFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChannelPortModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChannelPortModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so parent only supplies layout params; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_channel_port_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChannelPortModeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so after a break it names the first missing one.
    int id;
    missingId: {
      id = R.id.channel_port_epg_list;
      RecyclerView channelPortEpgList = ViewBindings.findChildViewById(rootView, id);
      if (channelPortEpgList == null) {
        break missingId;
      }

      id = R.id.channel_port_switch_group_fragment;
      FragmentContainerView channelPortSwitchGroupFragment = ViewBindings.findChildViewById(rootView, id);
      if (channelPortSwitchGroupFragment == null) {
        break missingId;
      }

      return new FragmentChannelPortModeBinding((LinearLayout) rootView, channelPortEpgList,
          channelPortSwitchGroupFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
