/*
 * Maps the activity_main layout to sixteen typed public fields plus its RelativeLayout root.
 * inflate creates the view tree and hands it to bind. bind looks up each id below the root in the
 * order the fields are declared and stops at the first one that is absent, throwing with that id's
 * resource name. Otherwise it passes every view it found to the private constructor. Callers
 * therefore get either an object with all fields set or an exception, never a partly filled
 * binding.
 */
package com.norlavik.skineditorforminecraftpe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.skineditorforminecraftpe.R;
import com.flaviofaria.kenburnsview.KenBurnsView;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * The layout's outer view, kept private and exposed through getRoot. The cast in bind fixes its
   * type as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Field names follow the layout ids with underscores dropped and the words joined, as
   * MySkins_textView becomes MySkinsTextView, and the leading capital is kept as it stands.
   */
  @NonNull
  public final AppCompatTextView MySkinsTextView;

  @NonNull
  public final AppCompatTextView alexTextView;

  @NonNull
  public final AppCompatTextView appsTextView;

  @NonNull
  public final LinearLayoutCompat buttonAlex;

  @NonNull
  public final LinearLayoutCompat buttonApps;

  @NonNull
  public final LinearLayoutCompat buttonChoose;

  /**
   * Two of the button containers are ConstraintLayout and the others are LinearLayoutCompat, so
   * code that reaches into them must use the matching type.
   */
  @NonNull
  public final ConstraintLayout buttonHdskins;

  @NonNull
  public final ConstraintLayout buttonMyskins;

  @NonNull
  public final LinearLayoutCompat buttonSteave;

  @NonNull
  public final AppCompatTextView chooseTextView;

  @NonNull
  public final AppCompatButton countEditSkins;

  @NonNull
  public final AppCompatImageView hdSkins;

  @NonNull
  public final AppCompatTextView hdskinsTextView;

  @NonNull
  public final KenBurnsView image;

  @NonNull
  public final AppCompatImageButton settings;

  @NonNull
  public final AppCompatTextView steveTextView;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The argument order mirrors the field order and must match the call in bind.
   */
  private ActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView MySkinsTextView, @NonNull AppCompatTextView alexTextView,
      @NonNull AppCompatTextView appsTextView, @NonNull LinearLayoutCompat buttonAlex,
      @NonNull LinearLayoutCompat buttonApps, @NonNull LinearLayoutCompat buttonChoose,
      @NonNull ConstraintLayout buttonHdskins, @NonNull ConstraintLayout buttonMyskins,
      @NonNull LinearLayoutCompat buttonSteave, @NonNull AppCompatTextView chooseTextView,
      @NonNull AppCompatButton countEditSkins, @NonNull AppCompatImageView hdSkins,
      @NonNull AppCompatTextView hdskinsTextView, @NonNull KenBurnsView image,
      @NonNull AppCompatImageButton settings, @NonNull AppCompatTextView steveTextView) {
    this.rootView = rootView;
    this.MySkinsTextView = MySkinsTextView;
    this.alexTextView = alexTextView;
    this.appsTextView = appsTextView;
    this.buttonAlex = buttonAlex;
    this.buttonApps = buttonApps;
    this.buttonChoose = buttonChoose;
    this.buttonHdskins = buttonHdskins;
    this.buttonMyskins = buttonMyskins;
    this.buttonSteave = buttonSteave;
    this.chooseTextView = chooseTextView;
    this.countEditSkins = countEditSkins;
    this.hdSkins = hdSkins;
    this.hdskinsTextView = hdskinsTextView;
    this.image = image;
    this.settings = settings;
    this.steveTextView = steveTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no parent-derived layout params until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root's layout params are built for it, and attachToRoot stays
    // false. addView attaches the root on request, which throws NullPointerException if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step assigns id before it searches, so when a lookup breaks out, id still names the
    // view that was not found. For example, if settings is absent, every earlier lookup succeeds,
    // id is R.id.settings, and the exception message ends with that id's resource name.
    missingId: {
      id = R.id.MySkins_textView;
      // findChildViewById searches below rootView and the result is cast to the declared type. A
      // view of an unrelated type under this id therefore raises ClassCastException instead of a
      // break.
      AppCompatTextView MySkinsTextView = ViewBindings.findChildViewById(rootView, id);
      if (MySkinsTextView == null) {
        break missingId;
      }

      id = R.id.alex_textView;
      AppCompatTextView alexTextView = ViewBindings.findChildViewById(rootView, id);
      if (alexTextView == null) {
        break missingId;
      }

      id = R.id.apps_textView;
      AppCompatTextView appsTextView = ViewBindings.findChildViewById(rootView, id);
      if (appsTextView == null) {
        break missingId;
      }

      id = R.id.buttonAlex;
      LinearLayoutCompat buttonAlex = ViewBindings.findChildViewById(rootView, id);
      if (buttonAlex == null) {
        break missingId;
      }

      id = R.id.buttonApps;
      LinearLayoutCompat buttonApps = ViewBindings.findChildViewById(rootView, id);
      if (buttonApps == null) {
        break missingId;
      }

      id = R.id.buttonChoose;
      LinearLayoutCompat buttonChoose = ViewBindings.findChildViewById(rootView, id);
      if (buttonChoose == null) {
        break missingId;
      }

      id = R.id.buttonHdskins;
      ConstraintLayout buttonHdskins = ViewBindings.findChildViewById(rootView, id);
      if (buttonHdskins == null) {
        break missingId;
      }

      id = R.id.buttonMyskins;
      ConstraintLayout buttonMyskins = ViewBindings.findChildViewById(rootView, id);
      if (buttonMyskins == null) {
        break missingId;
      }

      id = R.id.buttonSteave;
      LinearLayoutCompat buttonSteave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSteave == null) {
        break missingId;
      }

      id = R.id.choose_textView;
      AppCompatTextView chooseTextView = ViewBindings.findChildViewById(rootView, id);
      if (chooseTextView == null) {
        break missingId;
      }

      id = R.id.count_edit_skins;
      AppCompatButton countEditSkins = ViewBindings.findChildViewById(rootView, id);
      if (countEditSkins == null) {
        break missingId;
      }

      id = R.id.hdSkins;
      AppCompatImageView hdSkins = ViewBindings.findChildViewById(rootView, id);
      if (hdSkins == null) {
        break missingId;
      }

      id = R.id.hdskins_textView;
      AppCompatTextView hdskinsTextView = ViewBindings.findChildViewById(rootView, id);
      if (hdskinsTextView == null) {
        break missingId;
      }

      id = R.id.image;
      KenBurnsView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.settings;
      AppCompatImageButton settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.steve_textView;
      AppCompatTextView steveTextView = ViewBindings.findChildViewById(rootView, id);
      if (steveTextView == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed. The cast to RelativeLayout throws
      // ClassCastException for any other root type.
      return new ActivityMainBinding((RelativeLayout) rootView, MySkinsTextView, alexTextView,
          appsTextView, buttonAlex, buttonApps, buttonChoose, buttonHdskins, buttonMyskins,
          buttonSteave, chooseTextView, countEditSkins, hdSkins, hdskinsTextView, image, settings,
          steveTextView);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message, and
    // throws Resources.NotFoundException itself if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
