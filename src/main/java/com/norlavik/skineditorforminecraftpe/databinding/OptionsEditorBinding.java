/*
 * Binds the options_editor layout to typed fields: a RelativeLayout root holding four check boxes,
 * a button, a nested RelativeLayout and a text view. Every path goes through bind, which looks up
 * the seven children in a fixed order and either builds the holder or throws, naming the first id
 * not found. Each call to bind performs fresh lookups and returns a new instance; nothing is
 * shared between bindings.
 */
package com.norlavik.skineditorforminecraftpe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.skineditorforminecraftpe.R;
import com.google.android.material.button.MaterialButton;

public final class OptionsEditorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox backColor;

  @NonNull
  public final MaterialButton buttonAppleColorOptions;

  @NonNull
  public final CheckBox checkRun;

  @NonNull
  public final RelativeLayout chooseColorBorder;

  @NonNull
  public final CheckBox hideBody;

  @NonNull
  public final CheckBox hideOverlay;

  @NonNull
  public final TextView nameBackground;

  private OptionsEditorBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox backColor,
      @NonNull MaterialButton buttonAppleColorOptions, @NonNull CheckBox checkRun,
      @NonNull RelativeLayout chooseColorBorder, @NonNull CheckBox hideBody,
      @NonNull CheckBox hideOverlay, @NonNull TextView nameBackground) {
    this.rootView = rootView;
    this.backColor = backColor;
    this.buttonAppleColorOptions = buttonAppleColorOptions;
    this.checkRun = checkRun;
    this.chooseColorBorder = chooseColorBorder;
    this.hideBody = hideBody;
    this.hideOverlay = hideOverlay;
    this.nameBackground = nameBackground;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionsEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionsEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that attaching, when asked for, happens once through addView; a true
    // attachToParent with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.options_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order backColor, buttonAppleColorOptions, checkRun, chooseColorBorder,
   * hideBody, hideOverlay, nameBackground. id is updated before each one, so a break leaves it set
   * to the first absent view. For example, a layout lacking both checkRun and hideBody fails with
   * the checkRun id.
   */
  @NonNull
  public static OptionsEditorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.backColor;
      CheckBox backColor = ViewBindings.findChildViewById(rootView, id);
      if (backColor == null) {
        break missingId;
      }

      id = R.id.buttonAppleColorOptions;
      MaterialButton buttonAppleColorOptions = ViewBindings.findChildViewById(rootView, id);
      if (buttonAppleColorOptions == null) {
        break missingId;
      }

      id = R.id.checkRun;
      CheckBox checkRun = ViewBindings.findChildViewById(rootView, id);
      if (checkRun == null) {
        break missingId;
      }

      id = R.id.chooseColorBorder;
      RelativeLayout chooseColorBorder = ViewBindings.findChildViewById(rootView, id);
      if (chooseColorBorder == null) {
        break missingId;
      }

      id = R.id.hideBody;
      CheckBox hideBody = ViewBindings.findChildViewById(rootView, id);
      if (hideBody == null) {
        break missingId;
      }

      id = R.id.hideOverlay;
      CheckBox hideOverlay = ViewBindings.findChildViewById(rootView, id);
      if (hideOverlay == null) {
        break missingId;
      }

      id = R.id.nameBackground;
      TextView nameBackground = ViewBindings.findChildViewById(rootView, id);
      if (nameBackground == null) {
        break missingId;
      }

      // The root cast needs a RelativeLayout; any other root type throws ClassCastException, even
      // though all the child lookups have already succeeded.
      return new OptionsEditorBinding((RelativeLayout) rootView, backColor, buttonAppleColorOptions,
          checkRun, chooseColorBorder, hideBody, hideOverlay, nameBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
