/*
 * Exposes the root LinearLayout of movie_compact_list_view, together with its RecyclerView, title
 * text and button, as typed final fields. Inflation goes through the inflate overloads into bind,
 * and bind can also wrap a view inflated elsewhere. The binding only holds references: filling the
 * RecyclerView or wiring the button is up to whoever owns the instance.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.zenvelio.iptv.R;

/**
 * Binding for movie_compact_list_view, the titled poster row MovieCompactListView inflates
 * into itself.
 */
public final class MovieCompactListViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView compactListItems;

  @NonNull
  public final MaterialTextView compactListTitle;

  @NonNull
  public final MaterialButton compactListViewAll;

  /**
   * No lookups happen here; unlike bind, it trusts its arguments.
   */
  public MovieCompactListViewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView compactListItems, @NonNull MaterialTextView compactListTitle,
      @NonNull MaterialButton compactListViewAll) {
    this.rootView = rootView;
    this.compactListItems = compactListItems;
    this.compactListTitle = compactListTitle;
    this.compactListViewAll = compactListViewAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MovieCompactListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MovieCompactListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so parent only supplies layout params; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.movie_compact_list_view, parent, false);
    // When attached, the root becomes a child of parent, which adds an extra LinearLayout level
    // around the title, list and button.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MovieCompactListViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so after a break it names the first missing one.
    int id;
    missingId: {
      // compact_list_items is checked first; if it is missing, the other two ids are never looked
      // up.
      id = R.id.compact_list_items;
      RecyclerView compactListItems = ViewBindings.findChildViewById(rootView, id);
      if (compactListItems == null) {
        break missingId;
      }

      id = R.id.compact_list_title;
      MaterialTextView compactListTitle = ViewBindings.findChildViewById(rootView, id);
      if (compactListTitle == null) {
        break missingId;
      }

      id = R.id.compact_list_view_all;
      MaterialButton compactListViewAll = ViewBindings.findChildViewById(rootView, id);
      if (compactListViewAll == null) {
        break missingId;
      }

      // Reached only when all three children are found. The cast requires the inflated root
      // element to be a LinearLayout.
      return new MovieCompactListViewBinding((LinearLayout) rootView, compactListItems,
          compactListTitle, compactListViewAll);
    }
    // Turns the failing int id into its resource name, for example
    // package:id/compact_list_view_all when only that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
