/*
 * Holds typed references to a terms screen with one text view and one accept button. inflate
 * builds the layout and passes its root to bind. bind finds both views or throws naming the first
 * one absent.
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
 * Binding for activity_terms: the terms or privacy text and the accept button.
 */
public final class ActivityTermsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton termsAcceptButton;

  @NonNull
  public final MaterialTextView termsText;

  /**
   * Assigns without checks; bind is the path that guarantees both views exist.
   */
  public ActivityTermsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton termsAcceptButton, @NonNull MaterialTextView termsText) {
    this.rootView = rootView;
    this.termsAcceptButton = termsAcceptButton;
    this.termsText = termsText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so parent only supplies layout params; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTermsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so after a break it names the first missing one.
    int id;
    // The button is looked up before the text, so if both are missing the message names
    // terms_accept_button.
    missingId: {
      id = R.id.terms_accept_button;
      MaterialButton termsAcceptButton = ViewBindings.findChildViewById(rootView, id);
      if (termsAcceptButton == null) {
        break missingId;
      }

      id = R.id.terms_text;
      MaterialTextView termsText = ViewBindings.findChildViewById(rootView, id);
      if (termsText == null) {
        break missingId;
      }

      // The root cast runs after both lookups succeed, so a root of another type throws
      // ClassCastException here.
      return new ActivityTermsBinding((LinearLayout) rootView, termsAcceptButton, termsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
