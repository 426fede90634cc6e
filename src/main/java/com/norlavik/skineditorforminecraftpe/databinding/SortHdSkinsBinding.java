/*
 * Binds the sort_hd_skins layout to final fields: a RelativeLayout root with a TextView, a
 * MaterialButton, a RadioGroup and three AppCompatRadioButtons. inflate builds the layout and
 * passes its root to bind. bind looks up each child by id and either returns a fully populated
 * binding or throws, naming the first missing id.
 */
package com.norlavik.skineditorforminecraftpe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.skineditorforminecraftpe.R;
import com.google.android.material.button.MaterialButton;

public final class SortHdSkinsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView nameBackground;

  @NonNull
  public final MaterialButton sortApplyButton;

  @NonNull
  public final AppCompatRadioButton sortDown;

  @NonNull
  public final AppCompatRadioButton sortMost;

  /**
   * The group and its radio buttons are bound as separate fields, and the binding does not link
   * them. Which button is checked is read from the views themselves.
   */
  @NonNull
  public final RadioGroup sortRadioGroup;

  @NonNull
  public final AppCompatRadioButton sortUp;

  private SortHdSkinsBinding(@NonNull RelativeLayout rootView, @NonNull TextView nameBackground,
      @NonNull MaterialButton sortApplyButton, @NonNull AppCompatRadioButton sortDown,
      @NonNull AppCompatRadioButton sortMost, @NonNull RadioGroup sortRadioGroup,
      @NonNull AppCompatRadioButton sortUp) {
    this.rootView = rootView;
    this.nameBackground = nameBackground;
    this.sortApplyButton = sortApplyButton;
    this.sortDown = sortDown;
    this.sortMost = sortMost;
    this.sortRadioGroup = sortRadioGroup;
    this.sortUp = sortUp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SortHdSkinsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SortHdSkinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the RelativeLayout root instead of parent.
    // Attaching happens below and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.sort_hd_skins, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SortHdSkinsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.nameBackground;
      TextView nameBackground = ViewBindings.findChildViewById(rootView, id);
      if (nameBackground == null) {
        break missingId;
      }

      id = R.id.sort_apply_button;
      MaterialButton sortApplyButton = ViewBindings.findChildViewById(rootView, id);
      if (sortApplyButton == null) {
        break missingId;
      }

      id = R.id.sort_down;
      AppCompatRadioButton sortDown = ViewBindings.findChildViewById(rootView, id);
      if (sortDown == null) {
        break missingId;
      }

      id = R.id.sort_most;
      AppCompatRadioButton sortMost = ViewBindings.findChildViewById(rootView, id);
      if (sortMost == null) {
        break missingId;
      }

      id = R.id.sort_radio_group;
      RadioGroup sortRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (sortRadioGroup == null) {
        break missingId;
      }

      id = R.id.sort_up;
      AppCompatRadioButton sortUp = ViewBindings.findChildViewById(rootView, id);
      if (sortUp == null) {
        break missingId;
      }

      // Casting to RelativeLayout fails with ClassCastException if bind is handed a root of
      // another type.
      return new SortHdSkinsBinding((RelativeLayout) rootView, nameBackground, sortApplyButton,
          sortDown, sortMost, sortRadioGroup, sortUp);
    }
    // Builds the message from the resource name of the id left by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
