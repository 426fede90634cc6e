/*
 * Binds the element_palette_color layout: a LinearLayout root with an AppCompatImageButton and a
 * MaterialCardView among its descendants. inflate creates the tree and calls bind, which finds
 * both views or throws before constructing.
 */
package com.norlavik.skineditorforminecraftpe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.skineditorforminecraftpe.R;
import com.google.android.material.card.MaterialCardView;

public final class ElementPaletteColorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageButton paletteAddMoreColors;

  /**
   * Unlike in the palette element, here the card is a child found by ID, not the root, so it goes
   * through the missing-view check.
   */
  @NonNull
  public final MaterialCardView paletteColors;

  private ElementPaletteColorBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageButton paletteAddMoreColors,
      @NonNull MaterialCardView paletteColors) {
    this.rootView = rootView;
    this.paletteAddMoreColors = paletteAddMoreColors;
    this.paletteColors = paletteColors;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementPaletteColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementPaletteColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds by hand, so bind works on the layout root whatever
    // attachToParent is.
    View root = inflater.inflate(R.layout.element_palette_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementPaletteColorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The button is checked first, so when both views are absent the exception names
      // palette_add_more_colors.
      id = R.id.palette_add_more_colors;
      AppCompatImageButton paletteAddMoreColors = ViewBindings.findChildViewById(rootView, id);
      if (paletteAddMoreColors == null) {
        break missingId;
      }

      id = R.id.palette_colors;
      MaterialCardView paletteColors = ViewBindings.findChildViewById(rootView, id);
      if (paletteColors == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the root is not a LinearLayout, even after both
      // lookups succeed.
      return new ElementPaletteColorBinding((LinearLayout) rootView, paletteAddMoreColors,
          paletteColors);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
