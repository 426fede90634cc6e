/*
 * Binds the views of the smart_settings layout to final fields. The layout has a CardView root
 * holding two MaterialButtons, four text views, two SeekBars, a SwitchCompat and sixteen preview
 * ImageViews. Callers get an instance from inflate, which builds the layout and hands its root to
 * bind, or by passing an already inflated root straight to bind. bind finds every child by id and
 * calls the private constructor only once all are present, so a returned binding never holds a
 * null field. Its fields are set once and describe the view tree as it was when bound.
 */
package com.norlavik.skineditorforminecraftpe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.skineditorforminecraftpe.R;
import com.google.android.material.button.MaterialButton;

public final class SmartSettingsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton buttonAppleSmartReset;

  @NonNull
  public final MaterialButton buttonAppleSmartSettings;

  @NonNull
  public final TextView countSaturationSmart;

  @NonNull
  public final TextView countStepSmart;

  @NonNull
  public final TextView nameBackground;

  @NonNull
  public final AppCompatTextView nameOfPaletteUsedNow;

  @NonNull
  public final SeekBar saturationSettings;

  /**
   * smartPreview0 starts the sixteen preview ImageViews, numbered 0 to 15. Fields, constructor
   * parameters and lookups all list them in text order of their names, so 10 to 15 sit between 1
   * and 2.
   */
  @NonNull
  public final ImageView smartPreview0;

  @NonNull
  public final ImageView smartPreview1;

  @NonNull
  public final ImageView smartPreview10;

  @NonNull
  public final ImageView smartPreview11;

  @NonNull
  public final ImageView smartPreview12;

  @NonNull
  public final ImageView smartPreview13;

  @NonNull
  public final ImageView smartPreview14;

  @NonNull
  public final ImageView smartPreview15;

  @NonNull
  public final ImageView smartPreview2;

  @NonNull
  public final ImageView smartPreview3;

  @NonNull
  public final ImageView smartPreview4;

  @NonNull
  public final ImageView smartPreview5;

  @NonNull
  public final ImageView smartPreview6;

  @NonNull
  public final ImageView smartPreview7;

  @NonNull
  public final ImageView smartPreview8;

  @NonNull
  public final ImageView smartPreview9;

  @NonNull
  public final SeekBar stepSettings;

  @NonNull
  public final SwitchCompat togglePaletteInSmart;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. It just stores the
   * references in the order bind passes them.
   */
  private SmartSettingsBinding(@NonNull CardView rootView,
      @NonNull MaterialButton buttonAppleSmartReset, @NonNull MaterialButton buttonAppleSmartSettings,
      @NonNull TextView countSaturationSmart, @NonNull TextView countStepSmart,
      @NonNull TextView nameBackground, @NonNull AppCompatTextView nameOfPaletteUsedNow,
      @NonNull SeekBar saturationSettings, @NonNull ImageView smartPreview0,
      @NonNull ImageView smartPreview1, @NonNull ImageView smartPreview10,
      @NonNull ImageView smartPreview11, @NonNull ImageView smartPreview12,
      @NonNull ImageView smartPreview13, @NonNull ImageView smartPreview14,
      @NonNull ImageView smartPreview15, @NonNull ImageView smartPreview2,
      @NonNull ImageView smartPreview3, @NonNull ImageView smartPreview4,
      @NonNull ImageView smartPreview5, @NonNull ImageView smartPreview6,
      @NonNull ImageView smartPreview7, @NonNull ImageView smartPreview8,
      @NonNull ImageView smartPreview9, @NonNull SeekBar stepSettings,
      @NonNull SwitchCompat togglePaletteInSmart) {
    this.rootView = rootView;
    this.buttonAppleSmartReset = buttonAppleSmartReset;
    this.buttonAppleSmartSettings = buttonAppleSmartSettings;
    this.countSaturationSmart = countSaturationSmart;
    this.countStepSmart = countStepSmart;
    this.nameBackground = nameBackground;
    this.nameOfPaletteUsedNow = nameOfPaletteUsedNow;
    this.saturationSettings = saturationSettings;
    this.smartPreview0 = smartPreview0;
    this.smartPreview1 = smartPreview1;
    this.smartPreview10 = smartPreview10;
    this.smartPreview11 = smartPreview11;
    this.smartPreview12 = smartPreview12;
    this.smartPreview13 = smartPreview13;
    this.smartPreview14 = smartPreview14;
    this.smartPreview15 = smartPreview15;
    this.smartPreview2 = smartPreview2;
    this.smartPreview3 = smartPreview3;
    this.smartPreview4 = smartPreview4;
    this.smartPreview5 = smartPreview5;
    this.smartPreview6 = smartPreview6;
    this.smartPreview7 = smartPreview7;
    this.smartPreview8 = smartPreview8;
    this.smartPreview9 = smartPreview9;
    this.stepSettings = stepSettings;
    this.togglePaletteInSmart = togglePaletteInSmart;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmartSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, LayoutInflater returns the layout's own root rather than parent,
    // which bind needs for its CardView cast. A given parent still supplies layout params for that
    // root.
    View root = inflater.inflate(R.layout.smart_settings, parent, false);
    // Attaching is done by hand after inflating. A true flag with a null parent fails here with a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmartSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.buttonAppleSmartReset;
      MaterialButton buttonAppleSmartReset = ViewBindings.findChildViewById(rootView, id);
      if (buttonAppleSmartReset == null) {
        break missingId;
      }

      id = R.id.buttonAppleSmartSettings;
      MaterialButton buttonAppleSmartSettings = ViewBindings.findChildViewById(rootView, id);
      if (buttonAppleSmartSettings == null) {
        break missingId;
      }

      id = R.id.count_saturation_smart;
      TextView countSaturationSmart = ViewBindings.findChildViewById(rootView, id);
      if (countSaturationSmart == null) {
        break missingId;
      }

      id = R.id.count_step_smart;
      TextView countStepSmart = ViewBindings.findChildViewById(rootView, id);
      if (countStepSmart == null) {
        break missingId;
      }

      id = R.id.nameBackground;
      TextView nameBackground = ViewBindings.findChildViewById(rootView, id);
      if (nameBackground == null) {
        break missingId;
      }

      id = R.id.name_of_palette_used_now;
      AppCompatTextView nameOfPaletteUsedNow = ViewBindings.findChildViewById(rootView, id);
      if (nameOfPaletteUsedNow == null) {
        break missingId;
      }

      id = R.id.saturation_settings;
      SeekBar saturationSettings = ViewBindings.findChildViewById(rootView, id);
      if (saturationSettings == null) {
        break missingId;
      }

      // The previews are checked in name order. If smart_preview_2 and smart_preview_10 were both
      // missing, smart_preview_10 is checked first, so it is the one named in the exception.
      id = R.id.smart_preview_0;
      ImageView smartPreview0 = ViewBindings.findChildViewById(rootView, id);
      if (smartPreview0 == null) {
        break missingId;
      }

      id = R.id.smart_preview_1;
      ImageView smartPreview1 = ViewBindings.findChildViewById(rootView, id);
      if (smartPreview1 == null) {
        break missingId;
      }

      id = R.id.smart_preview_10;
      ImageView smartPreview10 = ViewBindings.findChildViewById(rootView, id);
      if (smartPreview10 == null) {
        break missingId;
      }

      id = R.id.smart_preview_11;
      ImageView smartPreview11 = ViewBindings.findChildViewById(rootView, id);
      if (smartPreview11 == null) {
        break missingId;
      }

      id = R.id.smart_preview_12;
      ImageView smartPreview12 = ViewBindings.findChildViewById(rootView, id);
      if (smartPreview12 == null) {
        break missingId;
      }

      id = R.id.smart_preview_13;
      ImageView smartPreview13 = ViewBindings.findChildViewById(rootView, id);
      if (smartPreview13 == null) {
        break missingId;
      }

      id = R.id.smart_preview_14;
      ImageView smartPreview14 = ViewBindings.findChildViewById(rootView, id);
      if (smartPreview14 == null) {
        break missingId;
      }

      id = R.id.smart_preview_15;
      ImageView smartPreview15 = ViewBindings.findChildViewById(rootView, id);
      if (smartPreview15 == null) {
        break missingId;
      }

      id = R.id.smart_preview_2;
      ImageView smartPreview2 = ViewBindings.findChildViewById(rootView, id);
      if (smartPreview2 == null) {
        break missingId;
      }

      id = R.id.smart_preview_3;
      ImageView smartPreview3 = ViewBindings.findChildViewById(rootView, id);
      if (smartPreview3 == null) {
        break missingId;
      }

      id = R.id.smart_preview_4;
      ImageView smartPreview4 = ViewBindings.findChildViewById(rootView, id);
      if (smartPreview4 == null) {
        break missingId;
      }

      id = R.id.smart_preview_5;
      ImageView smartPreview5 = ViewBindings.findChildViewById(rootView, id);
      if (smartPreview5 == null) {
        break missingId;
      }

      id = R.id.smart_preview_6;
      ImageView smartPreview6 = ViewBindings.findChildViewById(rootView, id);
      if (smartPreview6 == null) {
        break missingId;
      }

      id = R.id.smart_preview_7;
      ImageView smartPreview7 = ViewBindings.findChildViewById(rootView, id);
      if (smartPreview7 == null) {
        break missingId;
      }

      id = R.id.smart_preview_8;
      ImageView smartPreview8 = ViewBindings.findChildViewById(rootView, id);
      if (smartPreview8 == null) {
        break missingId;
      }

      id = R.id.smart_preview_9;
      ImageView smartPreview9 = ViewBindings.findChildViewById(rootView, id);
      if (smartPreview9 == null) {
        break missingId;
      }

      id = R.id.step_settings;
      SeekBar stepSettings = ViewBindings.findChildViewById(rootView, id);
      if (stepSettings == null) {
        break missingId;
      }

      id = R.id.toggle_palette_in_smart;
      SwitchCompat togglePaletteInSmart = ViewBindings.findChildViewById(rootView, id);
      if (togglePaletteInSmart == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a CardView, even when every child
      // was found.
      return new SmartSettingsBinding((CardView) rootView, buttonAppleSmartReset,
          buttonAppleSmartSettings, countSaturationSmart, countStepSmart, nameBackground,
          nameOfPaletteUsedNow, saturationSettings, smartPreview0, smartPreview1, smartPreview10,
          smartPreview11, smartPreview12, smartPreview13, smartPreview14, smartPreview15,
          smartPreview2, smartPreview3, smartPreview4, smartPreview5, smartPreview6, smartPreview7,
          smartPreview8, smartPreview9, stepSettings, togglePaletteInSmart);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, of the form package:id/entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout mismatch surfaces here at bind time as an exception, rather than later as a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
