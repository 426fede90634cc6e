/*
 * Binds the info_guide layout, whose RelativeLayout root holds a MaterialButton, two TextViews and
 * a checkbox. The short inflate overload forwards to the long one, which inflates, attaches the
 * view if asked and hands the root to bind. bind checks the four children in a fixed order and
 * stops at the first that is missing. On success the four views and the root stay reachable
 * through final fields for the life of the binding.
 */
package com.norlavik.skineditorforminecraftpe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.skineditorforminecraftpe.R;
import com.google.android.material.button.MaterialButton;

public final class InfoGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton buttonAppleGuide;

  @NonNull
  public final TextView nameGuide;

  @NonNull
  public final AppCompatCheckBox saveGuide;

  @NonNull
  public final TextView textGuide;

  private InfoGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton buttonAppleGuide, @NonNull TextView nameGuide,
      @NonNull AppCompatCheckBox saveGuide, @NonNull TextView textGuide) {
    this.rootView = rootView;
    this.buttonAppleGuide = buttonAppleGuide;
    this.nameGuide = nameGuide;
    this.saveGuide = saveGuide;
    this.textGuide = textGuide;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false leaves the caller to place the returned root
    // somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root its layout params; addView below
    // then attaches it only on request, and a null parent cannot be used with attachToParent true.
    View root = inflater.inflate(R.layout.info_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoGuideBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order matters for the error: if both nameGuide and textGuide are absent, id still holds
    // nameGuide when the block is left, so only that one is reported.
    missingId: {
      id = R.id.buttonAppleGuide;
      MaterialButton buttonAppleGuide = ViewBindings.findChildViewById(rootView, id);
      if (buttonAppleGuide == null) {
        break missingId;
      }

      id = R.id.nameGuide;
      TextView nameGuide = ViewBindings.findChildViewById(rootView, id);
      if (nameGuide == null) {
        break missingId;
      }

      id = R.id.saveGuide;
      AppCompatCheckBox saveGuide = ViewBindings.findChildViewById(rootView, id);
      if (saveGuide == null) {
        break missingId;
      }

      id = R.id.textGuide;
      TextView textGuide = ViewBindings.findChildViewById(rootView, id);
      if (textGuide == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed; the four children may sit at
      // any depth below it.
      return new InfoGuideBinding((RelativeLayout) rootView, buttonAppleGuide, nameGuide, saveGuide,
          textGuide);
    }
    // The resource name built from id makes the thrown NullPointerException name the layout entry
    // that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
