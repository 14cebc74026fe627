/*
 * Wraps fragment_settings_language, whose root RadioGroup holds eight language radio buttons, and
 * exposes each button plus the group as typed fields. Both inflate forms end in bind, which finds
 * every button by id below the root and throws on the first one absent, so a binding exists only
 * when all eight are present. The group appears twice: rootView and languageSelection are filled
 * from the same RadioGroup object, so a listener or check set through either field acts on one
 * view.
 */
package com.zenvelio.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvelio.iptv.R;

/**
 * Binding for fragment_settings_language. The root is the RadioGroup; its buttons keep the
 * camel-case ids that SettingsRadioListener compares with R.id.
 */
public final class FragmentSettingsLanguageBinding implements ViewBinding {
  @NonNull
  public final RadioGroup rootView;

  @NonNull
  public final AppCompatRadioButton albanianButton;

  @NonNull
  public final AppCompatRadioButton bosnianButton;

  @NonNull
  public final AppCompatRadioButton croatianButton;

  @NonNull
  public final AppCompatRadioButton englishButton;

  @NonNull
  public final AppCompatRadioButton germanButton;

  /**
   * Not looked up by id: bind fills it by casting the root, so it is the same object as rootView.
   */
  @NonNull
  public final RadioGroup languageSelection;

  @NonNull
  public final AppCompatRadioButton macedonianButton;

  @NonNull
  public final AppCompatRadioButton montenegroButton;

  @NonNull
  public final AppCompatRadioButton serbianButton;

  /**
   * Takes the root and languageSelection as separate arguments; bind passes the same RadioGroup
   * for both.
   */
  public FragmentSettingsLanguageBinding(@NonNull RadioGroup rootView,
      @NonNull AppCompatRadioButton albanianButton, @NonNull AppCompatRadioButton bosnianButton,
      @NonNull AppCompatRadioButton croatianButton, @NonNull AppCompatRadioButton englishButton,
      @NonNull AppCompatRadioButton germanButton, @NonNull RadioGroup languageSelection,
      @NonNull AppCompatRadioButton macedonianButton,
      @NonNull AppCompatRadioButton montenegroButton, @NonNull AppCompatRadioButton serbianButton) {
    this.rootView = rootView;
    this.albanianButton = albanianButton;
    this.bosnianButton = bosnianButton;
    this.croatianButton = croatianButton;
    this.englishButton = englishButton;
    this.germanButton = germanButton;
    this.languageSelection = languageSelection;
    this.macedonianButton = macedonianButton;
    this.montenegroButton = montenegroButton;
    this.serbianButton = serbianButton;
  }

  @Override
  @NonNull
  public RadioGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so parent only supplies layout params; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_settings_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Buttons nested at any depth below the root are found, but the root itself is never matched.
   * The lookup order sets which id the exception names: with German and Serbian both absent it
   * names germanButton.
   */
  @NonNull
  public static FragmentSettingsLanguageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so after a break it names the first missing one.
    int id;
    missingId: {
      id = R.id.albanianButton;
      AppCompatRadioButton albanianButton = ViewBindings.findChildViewById(rootView, id);
      if (albanianButton == null) {
        break missingId;
      }

      id = R.id.bosnianButton;
      AppCompatRadioButton bosnianButton = ViewBindings.findChildViewById(rootView, id);
      if (bosnianButton == null) {
        break missingId;
      }

      id = R.id.croatianButton;
      AppCompatRadioButton croatianButton = ViewBindings.findChildViewById(rootView, id);
      if (croatianButton == null) {
        break missingId;
      }

      id = R.id.englishButton;
      AppCompatRadioButton englishButton = ViewBindings.findChildViewById(rootView, id);
      if (englishButton == null) {
        break missingId;
      }

      id = R.id.germanButton;
      AppCompatRadioButton germanButton = ViewBindings.findChildViewById(rootView, id);
      if (germanButton == null) {
        break missingId;
      }

      // Placed between the German and Macedonian lookups to follow field order; a root that is not
      // a RadioGroup throws ClassCastException here, before the remaining buttons are checked.
      RadioGroup languageSelection = (RadioGroup) rootView;

      id = R.id.macedonianButton;
      AppCompatRadioButton macedonianButton = ViewBindings.findChildViewById(rootView, id);
      if (macedonianButton == null) {
        break missingId;
      }

      id = R.id.montenegroButton;
      AppCompatRadioButton montenegroButton = ViewBindings.findChildViewById(rootView, id);
      if (montenegroButton == null) {
        break missingId;
      }

      id = R.id.serbianButton;
      AppCompatRadioButton serbianButton = ViewBindings.findChildViewById(rootView, id);
      if (serbianButton == null) {
        break missingId;
      }

      // The second cast of the same root cannot fail once the cast for languageSelection has
      // passed.
      return new FragmentSettingsLanguageBinding((RadioGroup) rootView, albanianButton,
          bosnianButton, croatianButton, englishButton, germanButton, languageSelection,
          macedonianButton, montenegroButton, serbianButton);
    }
    // Reached only through a break; getResourceName turns the int id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
