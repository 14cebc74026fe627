/*
 * Gives typed access to the chat_main_view layout: a LinearLayout root with a create button and a
 * join button. inflate creates the view tree and passes the root to bind. bind looks up both
 * buttons by id among the root's descendants and returns a binding holding them. If either one is
 * missing, it throws a NullPointerException naming the first missing id.
 */
package com.zenvelio.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zenvelio.iptv.R;

/**
 * Binding for chat_main_view.
 */
public final class ChatMainViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The create and join buttons are both required, and the caller attaches their click handling.
   */
  @NonNull
  public final MaterialButton chatCreate;

  @NonNull
  public final MaterialButton chatJoin;

  public ChatMainViewBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton chatCreate,
      @NonNull MaterialButton chatJoin) {
    this.rootView = rootView;
    this.chatCreate = chatCreate;
    this.chatJoin = chatJoin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMainViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The binding's root is left detached, and the caller decides where to add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMainViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so parent only supplies layout params; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.chat_main_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMainViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so after a break it names the first missing one.
    int id;
    missingId: {
      // The create button is checked before the join button, so if both are missing, the error
      // names chat_create.
      id = R.id.chat_create;
      MaterialButton chatCreate = ViewBindings.findChildViewById(rootView, id);
      if (chatCreate == null) {
        break missingId;
      }

      id = R.id.chat_join;
      MaterialButton chatJoin = ViewBindings.findChildViewById(rootView, id);
      if (chatJoin == null) {
        break missingId;
      }

      // The LinearLayout cast runs after both lookups succeed, so a wrong root type throws
      // ClassCastException here.
      return new ChatMainViewBinding((LinearLayout) rootView, chatCreate, chatJoin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
