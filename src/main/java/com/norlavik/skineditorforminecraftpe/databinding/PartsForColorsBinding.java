/*
 * Binds the parts_for_colors layout, whose root is a RelativeLayout, to three typed views: two
 * CardViews and an edit text. inflate creates the tree and passes it to bind. bind looks up each
 * view by id in a fixed order and throws, naming the first one missing, instead of returning a
 * partial binding.
 */
package com.norlavik.skineditorforminecraftpe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.skineditorforminecraftpe.R;

public final class PartsForColorsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView colorPickerCurrentColor;

  @NonNull
  public final CardView paletteColorContainerColor;

  @NonNull
  public final AppCompatEditText paletteColorEditText;

  private PartsForColorsBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView colorPickerCurrentColor, @NonNull CardView paletteColorContainerColor,
      @NonNull AppCompatEditText paletteColorEditText) {
    this.rootView = rootView;
    this.colorPickerCurrentColor = colorPickerCurrentColor;
    this.paletteColorContainerColor = paletteColorContainerColor;
    this.paletteColorEditText = paletteColorEditText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartsForColorsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartsForColorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root view is returned; attachment, if asked for, is done
    // by hand. A null parent is allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.parts_for_colors, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartsForColorsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // The check order matters for error messages. If both palette_color_container_color and
      // palette_color_edit_text are missing, the break happens at the container, so only that id
      // is reported.
      id = R.id.color_picker_current_color;
      CardView colorPickerCurrentColor = ViewBindings.findChildViewById(rootView, id);
      if (colorPickerCurrentColor == null) {
        break missingId;
      }

      id = R.id.palette_color_container_color;
      CardView paletteColorContainerColor = ViewBindings.findChildViewById(rootView, id);
      if (paletteColorContainerColor == null) {
        break missingId;
      }

      id = R.id.palette_color_edit_text;
      AppCompatEditText paletteColorEditText = ViewBindings.findChildViewById(rootView, id);
      if (paletteColorEditText == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. rootView must be a RelativeLayout, or this
      // cast throws ClassCastException.
      return new PartsForColorsBinding((RelativeLayout) rootView, colorPickerCurrentColor,
          paletteColorContainerColor, paletteColorEditText);
    }
    // id still holds the value from the failed lookup, so the resource name built here names
    // exactly the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
