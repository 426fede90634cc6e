/*
 * Binds the palette_items layout, whose root is a CardView, to nine typed view fields. Both
 * inflate overloads end in bind, which checks each required child in turn and builds the object
 * only when none is missing. If any child is absent, the id left in the local variable is turned
 * into a resource name for the exception. One of the children, paletteItemsCopyCard, is itself a
 * CardView, separate from the root that getRoot returns.
 */
package com.norlavik.skineditorforminecraftpe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.skineditorforminecraftpe.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

public final class PaletteItemsBinding implements ViewBinding {
  /**
   * The root is stored apart from the public fields and reached only through getRoot, which
   * returns it typed as CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView nameBackgroundPalettes;

  @NonNull
  public final MaterialButton paletteButtonChoosePalette;

  @NonNull
  public final MaterialButton paletteButtonCreateNew;

  @NonNull
  public final AppCompatImageButton paletteItemsCloseMessage;

  @NonNull
  public final CardView paletteItemsCopyCard;

  @NonNull
  public final ShapeableImageView paletteItemsCopyColor;

  @NonNull
  public final RelativeLayout paletteItemsLayoutBottom;

  @NonNull
  public final RelativeLayout paletteItemsLayoutTitle;

  @NonNull
  public final RecyclerView paletteRecycle;

  /**
   * Private so that only bind can create an instance, and only after every view has been found.
   */
  private PaletteItemsBinding(@NonNull CardView rootView,
      @NonNull TextView nameBackgroundPalettes, @NonNull MaterialButton paletteButtonChoosePalette,
      @NonNull MaterialButton paletteButtonCreateNew,
      @NonNull AppCompatImageButton paletteItemsCloseMessage,
      @NonNull CardView paletteItemsCopyCard, @NonNull ShapeableImageView paletteItemsCopyColor,
      @NonNull RelativeLayout paletteItemsLayoutBottom,
      @NonNull RelativeLayout paletteItemsLayoutTitle, @NonNull RecyclerView paletteRecycle) {
    this.rootView = rootView;
    this.nameBackgroundPalettes = nameBackgroundPalettes;
    this.paletteButtonChoosePalette = paletteButtonChoosePalette;
    this.paletteButtonCreateNew = paletteButtonCreateNew;
    this.paletteItemsCloseMessage = paletteItemsCloseMessage;
    this.paletteItemsCopyCard = paletteItemsCopyCard;
    this.paletteItemsCopyColor = paletteItemsCopyColor;
    this.paletteItemsLayoutBottom = paletteItemsLayoutBottom;
    this.paletteItemsLayoutTitle = paletteItemsLayoutTitle;
    this.paletteRecycle = paletteRecycle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PaletteItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent; the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaletteItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent. That keeps the argument to bind correct whether or not the view is attached on
    // the next line. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.palette_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaletteItemsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // The order of these checks decides which id is reported. If nameBackgroundPalettes is
      // present but both palette_button_choose_palette and palette_recycle are missing, the
      // exception names palette_button_choose_palette.
      id = R.id.nameBackgroundPalettes;
      TextView nameBackgroundPalettes = ViewBindings.findChildViewById(rootView, id);
      if (nameBackgroundPalettes == null) {
        break missingId;
      }

      id = R.id.palette_button_choose_palette;
      MaterialButton paletteButtonChoosePalette = ViewBindings.findChildViewById(rootView, id);
      if (paletteButtonChoosePalette == null) {
        break missingId;
      }

      id = R.id.palette_button_create_new;
      MaterialButton paletteButtonCreateNew = ViewBindings.findChildViewById(rootView, id);
      if (paletteButtonCreateNew == null) {
        break missingId;
      }

      id = R.id.palette_items_close_message;
      AppCompatImageButton paletteItemsCloseMessage = ViewBindings.findChildViewById(rootView, id);
      if (paletteItemsCloseMessage == null) {
        break missingId;
      }

      id = R.id.palette_items_copy_card;
      // Looked up and cast like any other child. A view with this id that is not a CardView throws
      // ClassCastException here instead of reaching the break.
      CardView paletteItemsCopyCard = ViewBindings.findChildViewById(rootView, id);
      if (paletteItemsCopyCard == null) {
        break missingId;
      }

      id = R.id.palette_items_copy_color;
      ShapeableImageView paletteItemsCopyColor = ViewBindings.findChildViewById(rootView, id);
      if (paletteItemsCopyColor == null) {
        break missingId;
      }

      id = R.id.palette_items_layout_bottom;
      RelativeLayout paletteItemsLayoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (paletteItemsLayoutBottom == null) {
        break missingId;
      }

      id = R.id.palette_items_layout_title;
      RelativeLayout paletteItemsLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (paletteItemsLayoutTitle == null) {
        break missingId;
      }

      id = R.id.palette_recycle;
      RecyclerView paletteRecycle = ViewBindings.findChildViewById(rootView, id);
      if (paletteRecycle == null) {
        break missingId;
      }

      // All nine children are now non-null. The root is cast to CardView only at this point, so a
      // layout whose root is another class fails here.
      return new PaletteItemsBinding((CardView) rootView, nameBackgroundPalettes,
          paletteButtonChoosePalette, paletteButtonCreateNew, paletteItemsCloseMessage,
          paletteItemsCopyCard, paletteItemsCopyColor, paletteItemsLayoutBottom,
          paletteItemsLayoutTitle, paletteRecycle);
    }
    // The id left by the break is turned into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
