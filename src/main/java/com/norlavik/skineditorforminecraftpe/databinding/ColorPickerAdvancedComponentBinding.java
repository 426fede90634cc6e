/*
 * Binds the color_picker_advanced_component layout, a RelativeLayout holding a gradient view, its
 * MaterialCardView border, a SeekBar and a TextView. inflate builds the tree and passes its root
 * to bind. bind resolves the four children in order and constructs the binding only when all are
 * found; otherwise it throws with the name of the first missing id.
 */
package com.norlavik.skineditorforminecraftpe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.skineditorforminecraftpe.R;
import com.google.android.material.card.MaterialCardView;

public final class ColorPickerAdvancedComponentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View gradient;

  @NonNull
  public final MaterialCardView gradientBorder;

  /**
   * Typed here as the framework SeekBar, while the transparent component binding reads the same
   * seek_bar id as an AppCompatSeekBar.
   */
  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView text;

  private ColorPickerAdvancedComponentBinding(@NonNull RelativeLayout rootView,
      @NonNull View gradient, @NonNull MaterialCardView gradientBorder,
      @NonNull SeekBar seekBar, @NonNull TextView text) {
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
  public static ColorPickerAdvancedComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColorPickerAdvancedComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the returned view the layout root,
    // which bind expects. Attaching then happens only through addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.color_picker_advanced_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorPickerAdvancedComponentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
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
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout and throws ClassCastException
      // otherwise.
      return new ColorPickerAdvancedComponentBinding((RelativeLayout) rootView, gradient,
          gradientBorder, seekBar, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
