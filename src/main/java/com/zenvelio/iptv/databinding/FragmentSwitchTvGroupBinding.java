/*
 * Holds typed references to the views of the fragment_switch_tv_group layout: a RelativeLayout
 * root, a name text view and next and previous image buttons. Both inflate methods create the view
 * tree and hand it to bind, and bind can also be called on a view that was already inflated. bind
 * looks up each child by ID and stops at the first one it cannot find, throwing a
 * NullPointerException that names that ID. A binding returned by bind therefore has all three
 * child views present, and the final fields are set once in the constructor.
 */
package com.zenvelio.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.zenvelio.iptv.R;

public final class FragmentSwitchTvGroupBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MaterialTextView switchGroupName;

  @NonNull
  public final AppCompatImageButton switchGroupNext;

  @NonNull
  public final AppCompatImageButton switchGroupPrev;

  /**
   * The arguments come in the order next, prev, name, which differs from the field order. Both
   * buttons share a type, so swapping them still compiles and would silently wire the wrong
   * button.
   */
  public FragmentSwitchTvGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageButton switchGroupNext, @NonNull AppCompatImageButton switchGroupPrev,
      @NonNull MaterialTextView switchGroupName) {
    this.rootView = rootView;
    this.switchGroupName = switchGroupName;
    this.switchGroupNext = switchGroupNext;
    this.switchGroupPrev = switchGroupPrev;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSwitchTvGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's
    // layout attributes are not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSwitchTvGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false so the parent only supplies layout params,
    // and the view is added by hand afterwards. If attachToParent is true, parent must be non-null
    // or addView throws.
    View root = inflater.inflate(R.layout.fragment_switch_tv_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSwitchTvGroupBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID that was
    // missing. Reaching the return means all three views were found.
    missingId: {
      id = R.id.switch_group_name;
      MaterialTextView switchGroupName = ViewBindings.findChildViewById(rootView, id);
      if (switchGroupName == null) {
        break missingId;
      }

      id = R.id.switch_group_next;
      AppCompatImageButton switchGroupNext = ViewBindings.findChildViewById(rootView, id);
      if (switchGroupNext == null) {
        break missingId;
      }

      id = R.id.switch_group_prev;
      AppCompatImageButton switchGroupPrev = ViewBindings.findChildViewById(rootView, id);
      if (switchGroupPrev == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new FragmentSwitchTvGroupBinding((RelativeLayout) rootView, switchGroupNext,
          switchGroupPrev, switchGroupName);
    }
    // getResourceName turns the numeric ID into its package:type/name form so the error names the
    // view. For an ID unknown to the resources it throws instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
