/*
 * Binds the color_picker layout, whose RelativeLayout root holds a ColorPickerAdvancedTransparent
 * picker, two inner RelativeLayouts, a MaterialButton and six AppCompatImageButtons. inflate hands
 * the inflated root to bind, which resolves nine children by id and takes one more field straight
 * from the root itself. The constructor is called only when every lookup has succeeded. Consumers
 * read the public final fields, and the same RelativeLayout is reachable both through getRoot and
 * as advancedRootView.
 */
package com.norlavik.skineditorforminecraftpe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.skineditorforminecraftpe.R;
import com.norlavik.skineditorforminecraftpe.colorpicker.ColorPickerAdvancedTransparent;
import com.google.android.material.button.MaterialButton;

public final class ColorPickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ColorPickerAdvancedTransparent advancedPicker;

  /**
   * Holds the same object as rootView, so code can use either one; bind sets it from the root
   * instead of looking it up among the children.
   */
  @NonNull
  public final RelativeLayout advancedRootView;

  @NonNull
  public final RelativeLayout bottomColorPanel;

  @NonNull
  public final AppCompatImageButton brushAdvanced;

  @NonNull
  public final MaterialButton buttonAppleColorPickAdv;

  @NonNull
  public final AppCompatImageButton eraseAdvanced;

  @NonNull
  public final RelativeLayout mainAdvancedColorPicker;

  @NonNull
  public final AppCompatImageButton paletechoosecolor;

  @NonNull
  public final AppCompatImageButton pickAdvanced;

  @NonNull
  public final AppCompatImageButton smartAdvanced;

  @NonNull
  public final AppCompatImageButton smartBucket;

  /**
   * Receives the root twice, once as rootView and once as advancedRootView, and both fields end up
   * holding the same reference.
   */
  private ColorPickerBinding(@NonNull RelativeLayout rootView,
      @NonNull ColorPickerAdvancedTransparent advancedPicker,
      @NonNull RelativeLayout advancedRootView, @NonNull RelativeLayout bottomColorPanel,
      @NonNull AppCompatImageButton brushAdvanced,
      @NonNull MaterialButton buttonAppleColorPickAdv,
      @NonNull AppCompatImageButton eraseAdvanced,
      @NonNull RelativeLayout mainAdvancedColorPicker,
      @NonNull AppCompatImageButton paletechoosecolor,
      @NonNull AppCompatImageButton pickAdvanced, @NonNull AppCompatImageButton smartAdvanced,
      @NonNull AppCompatImageButton smartBucket) {
    this.rootView = rootView;
    this.advancedPicker = advancedPicker;
    this.advancedRootView = advancedRootView;
    this.bottomColorPanel = bottomColorPanel;
    this.brushAdvanced = brushAdvanced;
    this.buttonAppleColorPickAdv = buttonAppleColorPickAdv;
    this.eraseAdvanced = eraseAdvanced;
    this.mainAdvancedColorPicker = mainAdvancedColorPicker;
    this.paletechoosecolor = paletechoosecolor;
    this.pickAdvanced = pickAdvanced;
    this.smartAdvanced = smartAdvanced;
    this.smartBucket = smartBucket;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColorPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps root equal to the layout root, which
    // bind casts and stores twice; passing true to inflate would hand back the parent instead.
    View root = inflater.inflate(R.layout.color_picker, parent, false);
    // addView is called directly on parent, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorPickerBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.advancedPicker;
      ColorPickerAdvancedTransparent advancedPicker = ViewBindings.findChildViewById(rootView, id);
      if (advancedPicker == null) {
        break missingId;
      }

      // The root is used as it is because findChildViewById searches only below the root, never
      // the root itself. This cast runs before the remaining lookups, so a root of another type
      // throws ClassCastException even when children are missing.
      RelativeLayout advancedRootView = (RelativeLayout) rootView;

      // From here each break skips the rest, so the reported id is the first missing one in this
      // sequence: for example bottom_color_panel when the picker is found but that panel is not.
      id = R.id.bottom_color_panel;
      RelativeLayout bottomColorPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomColorPanel == null) {
        break missingId;
      }

      id = R.id.brushAdvanced;
      AppCompatImageButton brushAdvanced = ViewBindings.findChildViewById(rootView, id);
      if (brushAdvanced == null) {
        break missingId;
      }

      id = R.id.buttonAppleColorPickAdv;
      MaterialButton buttonAppleColorPickAdv = ViewBindings.findChildViewById(rootView, id);
      if (buttonAppleColorPickAdv == null) {
        break missingId;
      }

      id = R.id.eraseAdvanced;
      AppCompatImageButton eraseAdvanced = ViewBindings.findChildViewById(rootView, id);
      if (eraseAdvanced == null) {
        break missingId;
      }

      id = R.id.mainAdvancedColorPicker;
      RelativeLayout mainAdvancedColorPicker = ViewBindings.findChildViewById(rootView, id);
      if (mainAdvancedColorPicker == null) {
        break missingId;
      }

      id = R.id.paletechoosecolor;
      AppCompatImageButton paletechoosecolor = ViewBindings.findChildViewById(rootView, id);
      if (paletechoosecolor == null) {
        break missingId;
      }

      id = R.id.pickAdvanced;
      AppCompatImageButton pickAdvanced = ViewBindings.findChildViewById(rootView, id);
      if (pickAdvanced == null) {
        break missingId;
      }

      id = R.id.smartAdvanced;
      AppCompatImageButton smartAdvanced = ViewBindings.findChildViewById(rootView, id);
      if (smartAdvanced == null) {
        break missingId;
      }

      id = R.id.smartBucket;
      AppCompatImageButton smartBucket = ViewBindings.findChildViewById(rootView, id);
      if (smartBucket == null) {
        break missingId;
      }

      // This second cast of the same root cannot fail, because the cast to advancedRootView
      // already succeeded.
      return new ColorPickerBinding((RelativeLayout) rootView, advancedPicker, advancedRootView,
          bottomColorPanel, brushAdvanced, buttonAppleColorPickAdv, eraseAdvanced,
          mainAdvancedColorPicker, paletechoosecolor, pickAdvanced, smartAdvanced, smartBucket);
    }
    // The message carries the full resource name (package, type and entry) of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
