/*
 * Binds the element_palette layout, whose root is a MaterialCardView. bind takes the card from the
 * root by cast and finds five children by ID, and inflate builds the tree before calling bind. A
 * missing child makes bind throw NullPointerException with the view's resource name, so a
 * constructed binding never holds null views.
 */
package com.norlavik.skineditorforminecraftpe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.skineditorforminecraftpe.R;
import com.google.android.material.card.MaterialCardView;

public final class ElementPaletteBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The root card itself, held alongside rootView as the same object.
   */
  @NonNull
  public final MaterialCardView paletteCardView;

  @NonNull
  public final LinearLayoutCompat paletteItemsLayoutColors;

  @NonNull
  public final RelativeLayout paletteMainContent;

  @NonNull
  public final AppCompatTextView paletteName;

  @NonNull
  public final ImageView paletteNameIconText;

  @NonNull
  public final AppCompatImageButton paletteOptions;

  /**
   * The constructor is private, so bind is the only way to get an instance, and only with views it
   * has already checked.
   */
  private ElementPaletteBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView paletteCardView,
      @NonNull LinearLayoutCompat paletteItemsLayoutColors,
      @NonNull RelativeLayout paletteMainContent, @NonNull AppCompatTextView paletteName,
      @NonNull ImageView paletteNameIconText, @NonNull AppCompatImageButton paletteOptions) {
    this.rootView = rootView;
    this.paletteCardView = paletteCardView;
    this.paletteItemsLayoutColors = paletteItemsLayoutColors;
    this.paletteMainContent = paletteMainContent;
    this.paletteName = paletteName;
    this.paletteNameIconText = paletteNameIconText;
    this.paletteOptions = paletteOptions;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementPaletteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementPaletteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the palette card rather than the parent. If
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.element_palette, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementPaletteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast rather than looked up because the card is the root, which findChildViewById does not
      // search. A wrong root type fails here with ClassCastException before any child is checked.
      MaterialCardView paletteCardView = (MaterialCardView) rootView;

      id = R.id.palette_items_layout_colors;
      LinearLayoutCompat paletteItemsLayoutColors = ViewBindings.findChildViewById(rootView, id);
      if (paletteItemsLayoutColors == null) {
        break missingId;
      }

      id = R.id.palette_main_content;
      RelativeLayout paletteMainContent = ViewBindings.findChildViewById(rootView, id);
      if (paletteMainContent == null) {
        break missingId;
      }

      // The layout mixes camelCase and snake_case IDs. Field names are the camel-case form of each
      // ID, so palette_main_content gives paletteMainContent while paletteName stays as it is.
      id = R.id.paletteName;
      AppCompatTextView paletteName = ViewBindings.findChildViewById(rootView, id);
      if (paletteName == null) {
        break missingId;
      }

      id = R.id.palette_name_icon_text;
      ImageView paletteNameIconText = ViewBindings.findChildViewById(rootView, id);
      if (paletteNameIconText == null) {
        break missingId;
      }

      id = R.id.paletteOptions;
      AppCompatImageButton paletteOptions = ViewBindings.findChildViewById(rootView, id);
      if (paletteOptions == null) {
        break missingId;
      }

      // Both rootView and paletteCardView receive the same card object.
      return new ElementPaletteBinding((MaterialCardView) rootView, paletteCardView,
          paletteItemsLayoutColors, paletteMainContent, paletteName, paletteNameIconText,
          paletteOptions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Builds the message from the resource name of the first ID whose lookup returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
