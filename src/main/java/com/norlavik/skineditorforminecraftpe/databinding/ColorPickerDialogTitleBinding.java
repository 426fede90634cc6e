/*
 * Binds the color_picker_dialog_title layout, a RelativeLayout holding a plain View for the
 * selected color, a FrameLayout border around it and a title TextView. inflate creates the tree
 * and passes its root to bind. bind looks up the three children in that order and builds the
 * binding only when none is missing; otherwise it reports the first absent id by its full resource
 * name.
 */
package com.norlavik.skineditorforminecraftpe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.skineditorforminecraftpe.R;

public final class ColorPickerDialogTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View selectedColorView;

  @NonNull
  public final FrameLayout selectedColorViewBorder;

  @NonNull
  public final TextView title;

  private ColorPickerDialogTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull View selectedColorView, @NonNull FrameLayout selectedColorViewBorder,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.selectedColorView = selectedColorView;
    this.selectedColorViewBorder = selectedColorViewBorder;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorPickerDialogTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColorPickerDialogTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; leaving attachToRoot false makes inflate return the
    // title layout's root instead of the parent, which bind requires.
    View root = inflater.inflate(R.layout.color_picker_dialog_title, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorPickerDialogTitleBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.selected_color_view;
      View selectedColorView = ViewBindings.findChildViewById(rootView, id);
      if (selectedColorView == null) {
        break missingId;
      }

      id = R.id.selected_color_view_border;
      FrameLayout selectedColorViewBorder = ViewBindings.findChildViewById(rootView, id);
      if (selectedColorViewBorder == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new ColorPickerDialogTitleBinding((RelativeLayout) rootView, selectedColorView,
          selectedColorViewBorder, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
