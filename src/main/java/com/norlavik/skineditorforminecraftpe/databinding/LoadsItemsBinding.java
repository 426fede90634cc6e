/*
 * Binds the loads_items layout, whose LinearLayout root holds a nested LinearLayout, a date
 * TextView, two ImageButtons and a MaterialRadioButton. Both inflate paths finish in bind, which
 * is also the entry point for a view inflated elsewhere. bind resolves the five children by id in
 * a fixed order, stops at the first one missing and reports it by resource name. Once built, the
 * binding only hands out the views it found, held in final fields, and performs no further
 * lookups.
 */
package com.norlavik.skineditorforminecraftpe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.skineditorforminecraftpe.R;
import com.google.android.material.radiobutton.MaterialRadioButton;

public final class LoadsItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonsLayoutsLoads;

  @NonNull
  public final TextView loadsDate;

  @NonNull
  public final ImageButton loadsDelete;

  @NonNull
  public final ImageButton loadsShare;

  @NonNull
  public final MaterialRadioButton radioLoads;

  private LoadsItemsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonsLayoutsLoads, @NonNull TextView loadsDate,
      @NonNull ImageButton loadsDelete, @NonNull ImageButton loadsShare,
      @NonNull MaterialRadioButton radioLoads) {
    this.rootView = rootView;
    this.buttonsLayoutsLoads = buttonsLayoutsLoads;
    this.loadsDate = loadsDate;
    this.loadsDelete = loadsDelete;
    this.loadsShare = loadsShare;
    this.radioLoads = radioLoads;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadsItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent returns an unattached root whose layout params are not derived from the
    // XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadsItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only contributes layout params here; the root is attached afterwards by addView, and
    // only when attachToParent is true, so that flag requires a non-null parent.
    View root = inflater.inflate(R.layout.loads_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadsItemsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The children are checked as buttons_layouts_loads, loadsDate, loadsDelete, loadsShare, then
    // radioLoads. If loadsShare and radioLoads are both absent, id is loadsShare at the break, so
    // the message names only loadsShare.
    missingId: {
      id = R.id.buttons_layouts_loads;
      // The search runs below rootView, so this nested LinearLayout is a separate view from the
      // root of the same type.
      LinearLayout buttonsLayoutsLoads = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayoutsLoads == null) {
        break missingId;
      }

      id = R.id.loadsDate;
      TextView loadsDate = ViewBindings.findChildViewById(rootView, id);
      if (loadsDate == null) {
        break missingId;
      }

      id = R.id.loadsDelete;
      ImageButton loadsDelete = ViewBindings.findChildViewById(rootView, id);
      if (loadsDelete == null) {
        break missingId;
      }

      id = R.id.loadsShare;
      ImageButton loadsShare = ViewBindings.findChildViewById(rootView, id);
      if (loadsShare == null) {
        break missingId;
      }

      id = R.id.radioLoads;
      MaterialRadioButton radioLoads = ViewBindings.findChildViewById(rootView, id);
      if (radioLoads == null) {
        break missingId;
      }

      // The root cast expects a LinearLayout; a layout whose outer element has another type throws
      // ClassCastException.
      return new LoadsItemsBinding((LinearLayout) rootView, buttonsLayoutsLoads, loadsDate,
          loadsDelete, loadsShare, radioLoads);
    }
    // The resource name built from id gives a message like Missing required view with ID:
    // ...:id/loadsShare for the first child not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
