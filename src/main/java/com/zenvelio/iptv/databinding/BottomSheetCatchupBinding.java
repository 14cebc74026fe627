/*
 * Gives typed access to the bottom_sheet_catchup layout: a LinearLayout root with decrease-time,
 * increase-time and play buttons, plus an image and title, time and description texts for a
 * programme. inflate builds the view tree and hands its root to bind. bind looks up seven children
 * by id, one after another, and stops at the first one it cannot find. When all are present, it
 * stores them with the cast root in final fields, so callers can fill the texts and attach
 * listeners without calling findViewById. A layout change that drops or renames any of these ids
 * makes bind throw at runtime.
 */
package com.zenvelio.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.zenvelio.iptv.R;

/**
 * Binding for bottom_sheet_catchup. The three buttons are also told apart by R.id in onClick.
 */
public final class BottomSheetCatchupBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * This button and the increase and play buttons below share the MaterialButton type, so only
   * their fields or ids tell them apart.
   */
  @NonNull
  public final MaterialButton catchupDecTimeButton;

  @NonNull
  public final MaterialButton catchupIncTimeButton;

  @NonNull
  public final MaterialButton catchupPlayButton;

  @NonNull
  public final MaterialTextView catchupProgrammeDescriptionText;

  /**
   * The image uses the AppCompat widget type, so the layout must declare an AppCompatImageView or
   * a subclass for the assignment in bind to work.
   */
  @NonNull
  public final AppCompatImageView catchupProgrammeImage;

  @NonNull
  public final MaterialTextView catchupProgrammeTimeText;

  /**
   * Title, time and description are three separate MaterialTextViews, each of which bind requires.
   */
  @NonNull
  public final MaterialTextView catchupProgrammeTitleText;

  public BottomSheetCatchupBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton catchupDecTimeButton, @NonNull MaterialButton catchupIncTimeButton,
      @NonNull MaterialButton catchupPlayButton,
      @NonNull MaterialTextView catchupProgrammeDescriptionText,
      @NonNull AppCompatImageView catchupProgrammeImage,
      @NonNull MaterialTextView catchupProgrammeTimeText,
      @NonNull MaterialTextView catchupProgrammeTitleText) {
    this.rootView = rootView;
    this.catchupDecTimeButton = catchupDecTimeButton;
    this.catchupIncTimeButton = catchupIncTimeButton;
    this.catchupPlayButton = catchupPlayButton;
    this.catchupProgrammeDescriptionText = catchupProgrammeDescriptionText;
    this.catchupProgrammeImage = catchupProgrammeImage;
    this.catchupProgrammeTimeText = catchupProgrammeTimeText;
    this.catchupProgrammeTitleText = catchupProgrammeTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetCatchupBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the sheet is built without container layout params, and
    // the caller attaches it, for example to a dialog.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetCatchupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so parent only supplies layout params; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_catchup, parent, false);
    // With a null parent, this call would throw a NullPointerException, so attachToParent true is
    // only valid together with a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetCatchupBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so after a break it names the first missing one.
    int id;
    missingId: {
      // The ids are checked in field order: the three buttons, then description, image, time and
      // title. For example, if both the image and the title are missing, the error names
      // catchup_programme_image.
      id = R.id.catchup_dec_time_button;
      MaterialButton catchupDecTimeButton = ViewBindings.findChildViewById(rootView, id);
      if (catchupDecTimeButton == null) {
        break missingId;
      }

      id = R.id.catchup_inc_time_button;
      MaterialButton catchupIncTimeButton = ViewBindings.findChildViewById(rootView, id);
      if (catchupIncTimeButton == null) {
        break missingId;
      }

      id = R.id.catchup_play_button;
      MaterialButton catchupPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (catchupPlayButton == null) {
        break missingId;
      }

      id = R.id.catchup_programme_description_text;
      MaterialTextView catchupProgrammeDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (catchupProgrammeDescriptionText == null) {
        break missingId;
      }

      id = R.id.catchup_programme_image;
      AppCompatImageView catchupProgrammeImage = ViewBindings.findChildViewById(rootView, id);
      if (catchupProgrammeImage == null) {
        break missingId;
      }

      id = R.id.catchup_programme_time_text;
      MaterialTextView catchupProgrammeTimeText = ViewBindings.findChildViewById(rootView, id);
      if (catchupProgrammeTimeText == null) {
        break missingId;
      }

      id = R.id.catchup_programme_title_text;
      MaterialTextView catchupProgrammeTitleText = ViewBindings.findChildViewById(rootView, id);
      if (catchupProgrammeTitleText == null) {
        break missingId;
      }

      // The cast to LinearLayout comes last, after all seven views have been found, so a different
      // root type fails only at this point.
      return new BottomSheetCatchupBinding((LinearLayout) rootView, catchupDecTimeButton,
          catchupIncTimeButton, catchupPlayButton, catchupProgrammeDescriptionText,
          catchupProgrammeImage, catchupProgrammeTimeText, catchupProgrammeTitleText);
    }
    // Builds the exception message from the id that was in hand when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
