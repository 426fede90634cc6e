/*
 * Binds the color_picker_advanced_component_transparent layout in the same shape as the
 * non-transparent component binding. It uses the same four ids (gradient, gradient_border,
 * seek_bar and text) under a RelativeLayout root, but types the seek bar as AppCompatSeekBar.
 * inflate passes the freshly inflated root to bind, and bind checks the children in that order,
 * building the binding only when none is missing.
 */
package com.norlavik.skineditorforminecraftpe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.skineditorforminecraftpe.R;
import com.google.android.material.card.MaterialCardView;

public final class ColorPickerAdvancedComponentTransparentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View gradient;

  @NonNull
  public final MaterialCardView gradientBorder;

  /**
   * Because seek_bar is read here as AppCompatSeekBar, the layout must declare that class or a
   * subclass under this id; a plain SeekBar would fail with ClassCastException when bind assigns
   * it.
   */
  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final TextView text;

  private ColorPickerAdvancedComponentTransparentBinding(@NonNull RelativeLayout rootView,
      @NonNull View gradient, @NonNull MaterialCardView gradientBorder,
      @NonNull AppCompatSeekBar seekBar, @NonNull TextView text) {
    this.rootView = rootView;
    this.gradient = gradient;
    this.gradientBorder = gradientBorder;
    this.seekBar = seekBar;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorPickerAdvancedComponentTransparentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment; the caller must then add getRoot to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColorPickerAdvancedComponentTransparentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.color_picker_advanced_component_transparent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorPickerAdvancedComponentTransparentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // The lookup order decides which id the exception reports when several are absent: gradient,
    // then gradient_border, then seek_bar, then text.
    missingId: {
      id = R.id.gradient;
      View gradient = ViewBindings.findChildViewById(rootView, id);
      if (gradient == null) {
        break missingId;
      }

      id = R.id.gradient_border;
      MaterialCardView gradientBorder = ViewBindings.findChildViewById(rootView, id);
      if (gradientBorder == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      AppCompatSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ColorPickerAdvancedComponentTransparentBinding((RelativeLayout) rootView, gradient,
          gradientBorder, seekBar, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
