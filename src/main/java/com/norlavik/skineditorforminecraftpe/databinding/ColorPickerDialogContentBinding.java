/*
 * Binds the color_picker_dialog_content layout, whose root is a ScrollView, to five children.
 * These are a ColorPickerAdvanced, a ColorPickerSimple and a ColorPickerMoreButton, plus one
 * FrameLayout around the simple picker and another around the more-colors button. inflate builds
 * the tree and hands the root to bind, which finds each child in order and builds the binding only
 * when all five exist. Unlike the other bindings here, getRoot returns a ScrollView, so callers
 * that place this content get that type directly.
 */
package com.norlavik.skineditorforminecraftpe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.skineditorforminecraftpe.R;
import com.norlavik.skineditorforminecraftpe.colorpicker.ColorPickerAdvanced;
import com.norlavik.skineditorforminecraftpe.colorpicker.ColorPickerMoreButton;
import com.norlavik.skineditorforminecraftpe.colorpicker.ColorPickerSimple;

public final class ColorPickerDialogContentBinding implements ViewBinding {
  /**
   * Typed ScrollView to match getRoot; the cast in bind is what enforces that the layout root is
   * one.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ColorPickerAdvanced colorPickerAdvanced;

  @NonNull
  public final ColorPickerSimple colorPickerSimple;

  @NonNull
  public final FrameLayout colorPickerSimpleBorder;

  @NonNull
  public final ColorPickerMoreButton moreColorsButton;

  @NonNull
  public final FrameLayout moreColorsButtonBorder;

  private ColorPickerDialogContentBinding(@NonNull ScrollView rootView,
      @NonNull ColorPickerAdvanced colorPickerAdvanced,
      @NonNull ColorPickerSimple colorPickerSimple,
      @NonNull FrameLayout colorPickerSimpleBorder,
      @NonNull ColorPickerMoreButton moreColorsButton,
      @NonNull FrameLayout moreColorsButtonBorder) {
    this.rootView = rootView;
    this.colorPickerAdvanced = colorPickerAdvanced;
    this.colorPickerSimple = colorPickerSimple;
    this.colorPickerSimpleBorder = colorPickerSimpleBorder;
    this.moreColorsButton = moreColorsButton;
    this.moreColorsButtonBorder = moreColorsButtonBorder;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorPickerDialogContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColorPickerDialogContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attaching is left to the next step so that root
    // stays the layout's own ScrollView rather than the parent.
    View root = inflater.inflate(R.layout.color_picker_dialog_content, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorPickerDialogContentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // The custom picker classes are matched by id and then cast to their declared types. A layout
    // placing another class under one of these ids therefore fails with ClassCastException rather
    // than with the missing-view error.
    missingId: {
      id = R.id.color_picker_advanced;
      ColorPickerAdvanced colorPickerAdvanced = ViewBindings.findChildViewById(rootView, id);
      if (colorPickerAdvanced == null) {
        break missingId;
      }

      id = R.id.color_picker_simple;
      ColorPickerSimple colorPickerSimple = ViewBindings.findChildViewById(rootView, id);
      if (colorPickerSimple == null) {
        break missingId;
      }

      id = R.id.color_picker_simple_border;
      FrameLayout colorPickerSimpleBorder = ViewBindings.findChildViewById(rootView, id);
      if (colorPickerSimpleBorder == null) {
        break missingId;
      }

      id = R.id.more_colors_button;
      ColorPickerMoreButton moreColorsButton = ViewBindings.findChildViewById(rootView, id);
      if (moreColorsButton == null) {
        break missingId;
      }

      id = R.id.more_colors_button_border;
      FrameLayout moreColorsButtonBorder = ViewBindings.findChildViewById(rootView, id);
      if (moreColorsButtonBorder == null) {
        break missingId;
      }

      // Reached only when all five children were found; the root must be a ScrollView or this cast
      // throws.
      return new ColorPickerDialogContentBinding((ScrollView) rootView, colorPickerAdvanced,
          colorPickerSimple, colorPickerSimpleBorder, moreColorsButton, moreColorsButtonBorder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
