/*
 * Wraps the chat_portrait_view layout, whose root is a FrameLayout with no bound child views, so
 * the binding is just that root; both inflate overloads end in bind, which only checks for null
 * and casts.
 */
package com.zenvelio.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvelio.iptv.R;

/**
 * Binding for chat_portrait_view, which exposes only its FrameLayout root.
 */
public final class ChatPortraitViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public ChatPortraitViewBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatPortraitViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build the root's layout params from, so whoever
    // adds the root to a container must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatPortraitViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so parent only supplies layout params; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.chat_portrait_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatPortraitViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class fails this cast with ClassCastException.
    return new ChatPortraitViewBinding((FrameLayout) rootView);
  }
}
