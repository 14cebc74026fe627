/*
 * Holds typed references to one country_support_item row: a root LinearLayout with a country icon,
 * a name and two phone number texts. The inflate overloads inflate the layout and pass its root to
 * bind, and bind can also be called on a row view that is already inflated. bind resolves the four
 * child views in order and either builds the binding or throws a NullPointerException naming the
 * first id it could not find. The binding only looks views up once; it does not set any text or
 * image itself.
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

import com.google.android.material.textview.MaterialTextView;
import com.zenvelio.iptv.R;

/**
 * Binding for country_support_item, one row of the contact screen list.
 */
public final class CountrySupportItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView countryIcon;

  @NonNull
  public final MaterialTextView countryName;

  @NonNull
  public final MaterialTextView countryPhoneNumberOne;

  @NonNull
  public final MaterialTextView countryPhoneNumberTwo;

  public CountrySupportItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView countryIcon, @NonNull MaterialTextView countryName,
      @NonNull MaterialTextView countryPhoneNumberOne,
      @NonNull MaterialTextView countryPhoneNumberTwo) {
    this.rootView = rootView;
    this.countryIcon = countryIcon;
    this.countryName = countryName;
    this.countryPhoneNumberOne = countryPhoneNumberOne;
    this.countryPhoneNumberTwo = countryPhoneNumberTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountrySupportItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A row made this way gets no layout params from a list, so the list's own defaults or
    // explicit params apply when it is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountrySupportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so parent only supplies layout params; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.country_support_item, parent, false);
    // For a list row, passing the list as parent with attachToParent false gives the row its XML
    // layout params without adding it, leaving the list to attach it later.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountrySupportItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so after a break it names the first missing one.
    int id;
    // A break leaves this block as soon as a lookup is null; success returns from inside, so the
    // code after the block runs only for a missing view.
    missingId: {
      id = R.id.country_icon;
      // The search covers the views below rootView, and a view of another class under this id
      // throws ClassCastException at this assignment.
      AppCompatImageView countryIcon = ViewBindings.findChildViewById(rootView, id);
      if (countryIcon == null) {
        break missingId;
      }

      id = R.id.country_name;
      MaterialTextView countryName = ViewBindings.findChildViewById(rootView, id);
      if (countryName == null) {
        break missingId;
      }

      id = R.id.country_phone_number_one;
      // The two phone number fields are separate views with distinct ids, so a row always carries
      // both even if one is left empty.
      MaterialTextView countryPhoneNumberOne = ViewBindings.findChildViewById(rootView, id);
      if (countryPhoneNumberOne == null) {
        break missingId;
      }

      id = R.id.country_phone_number_two;
      MaterialTextView countryPhoneNumberTwo = ViewBindings.findChildViewById(rootView, id);
      if (countryPhoneNumberTwo == null) {
        break missingId;
      }

      // The cast requires the row's root to be a LinearLayout.
      return new CountrySupportItemBinding((LinearLayout) rootView, countryIcon, countryName,
          countryPhoneNumberOne, countryPhoneNumberTwo);
    }
    // Example: if country_phone_number_two is absent, the message names it after the other three
    // were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
