/*
 * Gives typed access to the bottom_sheet_choose_channel layout: a LinearLayout root holding a
 * search field and a RecyclerView of channels. inflate creates the view tree and passes its root
 * to bind. bind looks up the list first and then the search field among the root's descendants. If
 * both are found, it returns a binding that holds them, otherwise it throws, naming the missing
 * id.
 */
package com.zenvelio.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvelio.iptv.R;

/**
 * Binding for bottom_sheet_choose_channel.
 */
public final class BottomSheetChooseChannelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The list comes with no adapter or layout manager, and the caller must supply both.
   */
  @NonNull
  public final RecyclerView chooseChannelList;

  /**
   * An AppCompatEditText, which the caller can watch to filter chooseChannelList.
   */
  @NonNull
  public final AppCompatEditText chooseChannelSearch;

  public BottomSheetChooseChannelBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView chooseChannelList, @NonNull AppCompatEditText chooseChannelSearch) {
    this.rootView = rootView;
    this.chooseChannelList = chooseChannelList;
    this.chooseChannelSearch = chooseChannelSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetChooseChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetChooseChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so parent only supplies layout params; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_choose_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetChooseChannelBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so after a break it names the first missing one.
    int id;
    missingId: {
      // Because the list is looked up first, a layout missing both views reports
      // choose_channel_list.
      id = R.id.choose_channel_list;
      RecyclerView chooseChannelList = ViewBindings.findChildViewById(rootView, id);
      if (chooseChannelList == null) {
        break missingId;
      }

      id = R.id.choose_channel_search;
      AppCompatEditText chooseChannelSearch = ViewBindings.findChildViewById(rootView, id);
      if (chooseChannelSearch == null) {
        break missingId;
      }

      // The root cast happens only after both lookups succeed.
      return new BottomSheetChooseChannelBinding((LinearLayout) rootView, chooseChannelList,
          chooseChannelSearch);
    }
    // getResourceName resolves the int id to its full resource name so the message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
