/*
 * Holds typed references to the switch_epg_date_view layout: a RelativeLayout root with a date
 * text view and next and previous image buttons. inflate creates the view tree and passes it to
 * bind, which looks up the three children by ID. bind throws a NullPointerException naming the
 * first missing ID, so any binding it returns has all three views present.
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

public final class SwitchEpgDateViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MaterialTextView epgDateText;

  @NonNull
  public final AppCompatImageButton nextEpgDate;

  @NonNull
  public final AppCompatImageButton prevEpgDate;

  /**
   * The arguments come in the order next, prev, text, which differs from the field order. Both
   * buttons are AppCompatImageButton, so swapping them compiles and would swap their roles.
   */
  public SwitchEpgDateViewBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageButton nextEpgDate, @NonNull AppCompatImageButton prevEpgDate,
      @NonNull MaterialTextView epgDateText) {
    this.rootView = rootView;
    this.epgDateText = epgDateText;
    this.nextEpgDate = nextEpgDate;
    this.prevEpgDate = prevEpgDate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchEpgDateViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchEpgDateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params; the explicit addView below
    // runs only when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.switch_epg_date_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchEpgDateViewBinding bind(@NonNull View rootView) {
    int id;
    // The three lookups run in a fixed order; a break leaves id naming the first view not found.
    missingId: {
      id = R.id.epg_date_text;
      MaterialTextView epgDateText = ViewBindings.findChildViewById(rootView, id);
      if (epgDateText == null) {
        break missingId;
      }

      id = R.id.next_epg_date;
      AppCompatImageButton nextEpgDate = ViewBindings.findChildViewById(rootView, id);
      if (nextEpgDate == null) {
        break missingId;
      }

      id = R.id.prev_epg_date;
      AppCompatImageButton prevEpgDate = ViewBindings.findChildViewById(rootView, id);
      if (prevEpgDate == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the cast requires the root to be a
      // RelativeLayout.
      return new SwitchEpgDateViewBinding((RelativeLayout) rootView, nextEpgDate, prevEpgDate,
          epgDateText);
    }
    // Converts the numeric ID to its resource name so the exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
