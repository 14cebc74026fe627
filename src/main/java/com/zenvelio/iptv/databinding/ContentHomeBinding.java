/*
 * Holds typed references to the content_home views: the root LinearLayout, the toolbar with its
 * icon and title, the adverts RecyclerView and the LoaderScreen. The inflate overloads inflate the
 * layout and pass its root to bind, and bind can also be called on a root that is already
 * inflated. bind looks up each required view in a fixed order and either builds the binding from
 * all five or throws, naming the first one it could not find, so a binding returned by bind holds
 * no null field.
 */
package com.zenvelio.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvelio.iptv.R;
import com.zenvelio.iptv.uiutils.LoaderScreen;

/**
 * Binding for content_home, included by activity_home: toolbar, adverts list and loading
 * screen.
 */
public final class ContentHomeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView advertsList;

  @NonNull
  public final LoaderScreen mainActivityLoading;

  @NonNull
  public final Toolbar mainActivityToolbar;

  @NonNull
  public final AppCompatImageView toolbarIcon;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  public ContentHomeBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView advertsList,
      @NonNull LoaderScreen mainActivityLoading, @NonNull Toolbar mainActivityToolbar,
      @NonNull AppCompatImageView toolbarIcon, @NonNull AppCompatTextView toolbarTitle) {
    this.rootView = rootView;
    this.advertsList = advertsList;
    this.mainActivityLoading = mainActivityLoading;
    this.mainActivityToolbar = mainActivityToolbar;
    this.toolbarIcon = toolbarIcon;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // The root gets no layout params from a parent here, so they have to be set when the root is
    // later added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so parent only supplies layout params; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.content_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentHomeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so after a break it names the first missing one.
    int id;
    // A break leaves this labelled block as soon as a lookup comes back null, and control falls
    // through to the throw below; success returns from inside the block. The label and the local
    // String after the block can share a name because Java keeps labels in a separate namespace.
    missingId: {
      id = R.id.adverts_list;
      // findChildViewById searches the views below rootView, not rootView itself, and its result
      // is cast to the declared local type, so a view of another class under this id throws
      // ClassCastException rather than returning null.
      RecyclerView advertsList = ViewBindings.findChildViewById(rootView, id);
      if (advertsList == null) {
        break missingId;
      }

      id = R.id.main_activity_loading;
      LoaderScreen mainActivityLoading = ViewBindings.findChildViewById(rootView, id);
      if (mainActivityLoading == null) {
        break missingId;
      }

      // toolbar_icon and toolbar_title ids are also used by other layouts; each lookup is scoped
      // to this root, so the same ids elsewhere do not clash.
      id = R.id.main_activity_toolbar;
      Toolbar mainActivityToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainActivityToolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_icon;
      AppCompatImageView toolbarIcon = ViewBindings.findChildViewById(rootView, id);
      if (toolbarIcon == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      AppCompatTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout, the type getRoot returns.
      return new ContentHomeBinding((LinearLayout) rootView, advertsList, mainActivityLoading,
          mainActivityToolbar, toolbarIcon, toolbarTitle);
    }
    // Example: if toolbar_icon is absent, the message ends with a name like
    // <package>:id/toolbar_icon, and toolbar_title is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
