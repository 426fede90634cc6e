/*
 * Wraps the palette_color_picker layout in one immutable object of typed fields. Its
 * RelativeLayout root contains a nested RelativeLayout, the ColorPickerAdvanced widget, an edit
 * field, a preview image, a button and a text view. The inflate overloads create the layout
 * detached, optionally add it to a parent, and pass the new root to bind. bind resolves the six
 * children by id in a fixed order and throws a NullPointerException with the resource name of the
 * first one it cannot find.
 */
package com.norlavik.skineditorforminecraftpe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.skineditorforminecraftpe.R;
import com.norlavik.skineditorforminecraftpe.colorpicker.ColorPickerAdvanced;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

public final class PaletteColorPickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested RelativeLayout found by id under the root; it is distinct from rootView, which is
   * kept private and exposed only through getRoot.
   */
  @NonNull
  public final RelativeLayout mainAdvancedColorPicker;

  @NonNull
  public final MaterialButton paletteButtonApplePickColor;

  @NonNull
  public final ColorPickerAdvanced paletteColorPicker;

  @NonNull
  public final TextView paletteEditClose;

  @NonNull
  public final AppCompatEditText paletteEditColor;

  @NonNull
  public final ShapeableImageView palettePreviewColorEdit;

  private PaletteColorPickerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout mainAdvancedColorPicker,
      @NonNull MaterialButton paletteButtonApplePickColor,
      @NonNull ColorPickerAdvanced paletteColorPicker, @NonNull TextView paletteEditClose,
      @NonNull AppCompatEditText paletteEditColor,
      @NonNull ShapeableImageView palettePreviewColorEdit) {
    this.rootView = rootView;
    this.mainAdvancedColorPicker = mainAdvancedColorPicker;
    this.paletteButtonApplePickColor = paletteButtonApplePickColor;
    this.paletteColorPicker = paletteColorPicker;
    this.paletteEditClose = paletteEditClose;
    this.paletteEditColor = paletteEditColor;
    this.palettePreviewColorEdit = palettePreviewColorEdit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaletteColorPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root receives no parent layout parameters and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaletteColorPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root its layout parameters and returns the
    // root itself rather than the parent.
    View root = inflater.inflate(R.layout.palette_color_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is assigned before every lookup, and the labelled block is left on the first null, so the
   * code after it knows which view was missing. For example, a layout without palette_edit_close
   * passes the first three lookups, stops at the fourth and reports palette_edit_close.
   */
  @NonNull
  public static PaletteColorPickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mainAdvancedColorPicker;
      RelativeLayout mainAdvancedColorPicker = ViewBindings.findChildViewById(rootView, id);
      if (mainAdvancedColorPicker == null) {
        break missingId;
      }

      id = R.id.palette_button_apple_pick_color;
      MaterialButton paletteButtonApplePickColor = ViewBindings.findChildViewById(rootView, id);
      if (paletteButtonApplePickColor == null) {
        break missingId;
      }

      id = R.id.palette_color_picker;
      ColorPickerAdvanced paletteColorPicker = ViewBindings.findChildViewById(rootView, id);
      if (paletteColorPicker == null) {
        break missingId;
      }

      id = R.id.palette_edit_close;
      TextView paletteEditClose = ViewBindings.findChildViewById(rootView, id);
      if (paletteEditClose == null) {
        break missingId;
      }

      id = R.id.palette_edit_color;
      AppCompatEditText paletteEditColor = ViewBindings.findChildViewById(rootView, id);
      if (paletteEditColor == null) {
        break missingId;
      }

      id = R.id.palette_preview_color_edit;
      ShapeableImageView palettePreviewColorEdit = ViewBindings.findChildViewById(rootView, id);
      if (palettePreviewColorEdit == null) {
        break missingId;
      }

      // All six children exist here; the cast throws ClassCastException if rootView is not a
      // RelativeLayout.
      return new PaletteColorPickerBinding((RelativeLayout) rootView, mainAdvancedColorPicker,
          paletteButtonApplePickColor, paletteColorPicker, paletteEditClose, paletteEditColor,
          palettePreviewColorEdit);
    }
    // Reachable only through a break; the resource name gives a readable id in the exception text
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
