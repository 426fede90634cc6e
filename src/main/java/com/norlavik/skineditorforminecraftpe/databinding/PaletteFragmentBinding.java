/*
 * Wraps the palette_fragment layout so callers get typed references to eleven of its views without
 * looking each one up. Either inflate method builds the layout and passes its root to bind, or
 * bind can be called on a view tree that already exists. bind finds each child by id, stops at the
 * first one that is absent, and builds the binding only once all eleven are found. The root must
 * be a CardView, and the fields never change after construction, so each binding stays tied to one
 * inflated tree.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.skineditorforminecraftpe.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

public final class PaletteFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type is narrowed to CardView so
   * callers need no cast.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton buttonApplePalette;

  @NonNull
  public final TextView nameBackground;

  @NonNull
  public final RelativeLayout paletteBottomApple;

  @NonNull
  public final TextView paletteClose;

  @NonNull
  public final RecyclerView paletteColorsRecycle;

  @NonNull
  public final AppCompatImageButton paletteItemColorCopy;

  @NonNull
  public final AppCompatImageButton paletteItemColorDelete;

  @NonNull
  public final AppCompatImageButton paletteItemColorEdit;

  @NonNull
  public final LinearLayoutCompat paletteLinearForRecycle;

  @NonNull
  public final ShapeableImageView palettePreviewImage;

  @NonNull
  public final RelativeLayout paletteTitleMain;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private PaletteFragmentBinding(@NonNull CardView rootView,
      @NonNull MaterialButton buttonApplePalette, @NonNull TextView nameBackground,
      @NonNull RelativeLayout paletteBottomApple, @NonNull TextView paletteClose,
      @NonNull RecyclerView paletteColorsRecycle,
      @NonNull AppCompatImageButton paletteItemColorCopy,
      @NonNull AppCompatImageButton paletteItemColorDelete,
      @NonNull AppCompatImageButton paletteItemColorEdit,
      @NonNull LinearLayoutCompat paletteLinearForRecycle,
      @NonNull ShapeableImageView palettePreviewImage, @NonNull RelativeLayout paletteTitleMain) {
    this.rootView = rootView;
    this.buttonApplePalette = buttonApplePalette;
    this.nameBackground = nameBackground;
    this.paletteBottomApple = paletteBottomApple;
    this.paletteClose = paletteClose;
    this.paletteColorsRecycle = paletteColorsRecycle;
    this.paletteItemColorCopy = paletteItemColorCopy;
    this.paletteItemColorDelete = paletteItemColorDelete;
    this.paletteItemColorEdit = paletteItemColorEdit;
    this.paletteLinearForRecycle = paletteLinearForRecycle;
    this.palettePreviewImage = palettePreviewImage;
    this.paletteTitleMain = paletteTitleMain;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PaletteFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so any layout_ attributes on the root element are ignored: there is no
    // parent to build LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaletteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply LayoutParams for the root,
    // while the attach step is left to the lines below; bind therefore always gets the inflated
    // root itself. parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.palette_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaletteFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // The lookups run in this fixed order, so when several views are absent only the first is
      // reported. If both nameBackground and paletteClose are missing, id still holds
      // R.id.nameBackground at the break, and the message names that one.
      id = R.id.buttonApplePalette;
      // findChildViewById is generic, so a view with this id but of another class fails with
      // ClassCastException at this assignment rather than yielding null.
      MaterialButton buttonApplePalette = ViewBindings.findChildViewById(rootView, id);
      if (buttonApplePalette == null) {
        break missingId;
      }

      id = R.id.nameBackground;
      TextView nameBackground = ViewBindings.findChildViewById(rootView, id);
      if (nameBackground == null) {
        break missingId;
      }

      id = R.id.paletteBottomApple;
      RelativeLayout paletteBottomApple = ViewBindings.findChildViewById(rootView, id);
      if (paletteBottomApple == null) {
        break missingId;
      }

      id = R.id.paletteClose;
      TextView paletteClose = ViewBindings.findChildViewById(rootView, id);
      if (paletteClose == null) {
        break missingId;
      }

      id = R.id.palette_colors_recycle;
      RecyclerView paletteColorsRecycle = ViewBindings.findChildViewById(rootView, id);
      if (paletteColorsRecycle == null) {
        break missingId;
      }

      id = R.id.palette_item_color_copy;
      AppCompatImageButton paletteItemColorCopy = ViewBindings.findChildViewById(rootView, id);
      if (paletteItemColorCopy == null) {
        break missingId;
      }

      id = R.id.palette_item_color_delete;
      AppCompatImageButton paletteItemColorDelete = ViewBindings.findChildViewById(rootView, id);
      if (paletteItemColorDelete == null) {
        break missingId;
      }

      id = R.id.palette_item_color_edit;
      AppCompatImageButton paletteItemColorEdit = ViewBindings.findChildViewById(rootView, id);
      if (paletteItemColorEdit == null) {
        break missingId;
      }

      id = R.id.palette_linear_for_recycle;
      LinearLayoutCompat paletteLinearForRecycle = ViewBindings.findChildViewById(rootView, id);
      if (paletteLinearForRecycle == null) {
        break missingId;
      }

      id = R.id.palettePreviewImage;
      ShapeableImageView palettePreviewImage = ViewBindings.findChildViewById(rootView, id);
      if (palettePreviewImage == null) {
        break missingId;
      }

      id = R.id.paletteTitleMain;
      RelativeLayout paletteTitleMain = ViewBindings.findChildViewById(rootView, id);
      if (paletteTitleMain == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. The CardView cast comes last, so a missing
      // child is reported before a wrong root type could throw.
      return new PaletteFragmentBinding((CardView) rootView, buttonApplePalette, nameBackground,
          paletteBottomApple, paletteClose, paletteColorsRecycle, paletteItemColorCopy,
          paletteItemColorDelete, paletteItemColorEdit, paletteLinearForRecycle, palettePreviewImage,
          paletteTitleMain);
    }
    // Turns the numeric id into its full resource name, of the form package:id/entry (for example
    // ending in :id/paletteClose), so the error is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise on bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
