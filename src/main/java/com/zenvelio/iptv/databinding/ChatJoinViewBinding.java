/*
 * Gives typed access to the chat_join_view layout: a LinearLayout root with two buttons, cancel
 * and join. inflate creates the view tree and passes the root to bind. bind looks up the cancel
 * button, then the join button, and either returns a binding holding both or throws, naming the
 * first id it could not find.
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
 * Binding for chat_join_view.
 */
public final class ChatJoinViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Both fields are MaterialButtons found by id, so whichever one is missing from the layout makes
   * bind fail.
   */
  @NonNull
  public final MaterialButton chatJoinCancel;

  @NonNull
  public final MaterialButton chatJoinJoin;

  public ChatJoinViewBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton chatJoinCancel,
      @NonNull MaterialButton chatJoinJoin) {
    this.rootView = rootView;
    this.chatJoinCancel = chatJoinCancel;
    this.chatJoinJoin = chatJoinJoin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatJoinViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and no container layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatJoinViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so parent only supplies layout params; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.chat_join_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatJoinViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so after a break it names the first missing one.
    int id;
    missingId: {
      // Because cancel is checked first, a layout missing both buttons reports chat_join_cancel.
      id = R.id.chat_join_cancel;
      MaterialButton chatJoinCancel = ViewBindings.findChildViewById(rootView, id);
      if (chatJoinCancel == null) {
        break missingId;
      }

      id = R.id.chat_join_join;
      MaterialButton chatJoinJoin = ViewBindings.findChildViewById(rootView, id);
      if (chatJoinJoin == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both buttons have been found.
      return new ChatJoinViewBinding((LinearLayout) rootView, chatJoinCancel, chatJoinJoin);
    }
    // Resolves the failing int id to its readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
