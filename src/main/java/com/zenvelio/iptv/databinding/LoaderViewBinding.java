package com.zenvelio.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.zenvelio.iptv.R;

/**
 * Binding for loader_view, which LoaderScreen inflates into itself. The root is a plain
 * FrameLayout (not a merge), because inflate adds it to the parent as a child.
 */
public final class LoaderViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView loadingBackgroundImage;

  @NonNull
  public final AppCompatImageView loadingPulsatingImage;

  @NonNull
  public final MaterialTextView loadingText;

  public LoaderViewBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView loadingBackgroundImage,
      @NonNull AppCompatImageView loadingPulsatingImage, @NonNull MaterialTextView loadingText) {
    this.rootView = rootView;
    this.loadingBackgroundImage = loadingBackgroundImage;
    this.loadingPulsatingImage = loadingPulsatingImage;
    this.loadingText = loadingText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so parent only supplies layout params; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.loader_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoaderViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so after a break it names the first missing one.
    int id;
    missingId: {
      id = R.id.loading_background_image;
      AppCompatImageView loadingBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (loadingBackgroundImage == null) {
        break missingId;
      }

      id = R.id.loading_pulsating_image;
      AppCompatImageView loadingPulsatingImage = ViewBindings.findChildViewById(rootView, id);
      if (loadingPulsatingImage == null) {
        break missingId;
      }

      id = R.id.loading_text;
      MaterialTextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      return new LoaderViewBinding((FrameLayout) rootView, loadingBackgroundImage,
          loadingPulsatingImage, loadingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
