/*
 * Gives typed access to the chat_create_view layout: a LinearLayout root with a cancel button, a
 * choose-time button and a text view for choosing a channel. inflate creates the view tree and
 * hands its root to bind. bind looks up the three children by id in field order and returns a
 * binding holding them and the cast root. If any child is missing, it throws a
 * NullPointerException naming the first missing id, so a layout edit that drops one of these ids
 * shows up when the view is bound.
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
import com.google.android.material.textview.MaterialTextView;
import com.zenvelio.iptv.R;

/**
 * Binding for chat_create_view.
 */
public final class ChatCreateViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton chatCreateCancel;

  /**
   * This is a MaterialTextView, not a button like the other two fields, so the layout must keep it
   * as a text view for bind to accept it.
   */
  @NonNull
  public final MaterialTextView chatCreateChooseChannel;

  /**
   * Declared as a MaterialButton, so a layout that changes it to another widget type would no
   * longer match this field.
   */
  @NonNull
  public final MaterialButton chatCreateChooseTime;

  public ChatCreateViewBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton chatCreateCancel, @NonNull MaterialTextView chatCreateChooseChannel,
      @NonNull MaterialButton chatCreateChooseTime) {
    this.rootView = rootView;
    this.chatCreateCancel = chatCreateCancel;
    this.chatCreateChooseChannel = chatCreateChooseChannel;
    this.chatCreateChooseTime = chatCreateChooseTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatCreateViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the caller must add getRoot to a container or dialog.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatCreateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so parent only supplies layout params; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.chat_create_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatCreateViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so after a break it names the first missing one.
    int id;
    missingId: {
      // The lookups go cancel, choose channel, choose time, and that order decides which id is
      // reported when more than one is absent.
      id = R.id.chat_create_cancel;
      MaterialButton chatCreateCancel = ViewBindings.findChildViewById(rootView, id);
      if (chatCreateCancel == null) {
        break missingId;
      }

      id = R.id.chat_create_choose_channel;
      MaterialTextView chatCreateChooseChannel = ViewBindings.findChildViewById(rootView, id);
      if (chatCreateChooseChannel == null) {
        break missingId;
      }

      id = R.id.chat_create_choose_time;
      MaterialButton chatCreateChooseTime = ViewBindings.findChildViewById(rootView, id);
      if (chatCreateChooseTime == null) {
        break missingId;
      }

      // The LinearLayout cast is only reached once all three lookups have returned non-null views.
      return new ChatCreateViewBinding((LinearLayout) rootView, chatCreateCancel,
          chatCreateChooseChannel, chatCreateChooseTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
