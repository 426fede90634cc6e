/*
 * Binds the views of the choose_blank layout, whose root is a RelativeLayout, to typed fields
 * through the same inflate, bind and constructor path as the other binding. inflate builds
 * R.layout.choose_blank and passes its root to bind. bind finds eight children in a fixed order
 * and throws on the first one that is absent.
 */
package com.norlavik.skineditorforminecraftpe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.skineditorforminecraftpe.R;
import com.google.android.material.button.MaterialButton;

public final class ChooseBlankBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot. It is the view the caller attaches when the binding was
   * inflated without a parent.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as plain View, so any view class under blank_divider_1 passes the lookup, and only
   * its absence makes bind fail.
   */
  @NonNull
  public final View blankDivider1;

  @NonNull
  public final View blankDivider2;

  @NonNull
  public final LinearLayoutCompat blankLayoutBottom;

  @NonNull
  public final MaterialButton buttonBlankAccept;

  @NonNull
  public final ImageButton chooseBlankClose;

  @NonNull
  public final TextView chooseBlankDesc;

  @NonNull
  public final SwitchCompat chooseBlankSelect;

  @NonNull
  public final AppCompatImageView chooseTypeBlank;

  private ChooseBlankBinding(@NonNull RelativeLayout rootView, @NonNull View blankDivider1,
      @NonNull View blankDivider2, @NonNull LinearLayoutCompat blankLayoutBottom,
      @NonNull MaterialButton buttonBlankAccept, @NonNull ImageButton chooseBlankClose,
      @NonNull TextView chooseBlankDesc, @NonNull SwitchCompat chooseBlankSelect,
      @NonNull AppCompatImageView chooseTypeBlank) {
    this.rootView = rootView;
    this.blankDivider1 = blankDivider1;
    this.blankDivider2 = blankDivider2;
    this.blankLayoutBottom = blankLayoutBottom;
    this.buttonBlankAccept = buttonBlankAccept;
    this.chooseBlankClose = chooseBlankClose;
    this.chooseBlankDesc = chooseBlankDesc;
    this.chooseBlankSelect = chooseBlankSelect;
    this.chooseTypeBlank = chooseTypeBlank;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseBlankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseBlankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.choose_blank, parent, false);
    // As in the other binding, parent must be non-null when attachToParent is true. It already
    // holds the root if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseBlankBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it at the first id whose view is missing.
    // With choose_type_blank absent, for example, the seven earlier checks pass and the message
    // names that id.
    missingId: {
      id = R.id.blank_divider_1;
      View blankDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (blankDivider1 == null) {
        break missingId;
      }

      id = R.id.blank_divider_2;
      View blankDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (blankDivider2 == null) {
        break missingId;
      }

      id = R.id.blank_layout_bottom;
      LinearLayoutCompat blankLayoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (blankLayoutBottom == null) {
        break missingId;
      }

      id = R.id.button_blank_accept;
      MaterialButton buttonBlankAccept = ViewBindings.findChildViewById(rootView, id);
      if (buttonBlankAccept == null) {
        break missingId;
      }

      id = R.id.choose_blank_close;
      ImageButton chooseBlankClose = ViewBindings.findChildViewById(rootView, id);
      if (chooseBlankClose == null) {
        break missingId;
      }

      id = R.id.choose_blank_desc;
      TextView chooseBlankDesc = ViewBindings.findChildViewById(rootView, id);
      if (chooseBlankDesc == null) {
        break missingId;
      }

      id = R.id.choose_blank_select;
      SwitchCompat chooseBlankSelect = ViewBindings.findChildViewById(rootView, id);
      if (chooseBlankSelect == null) {
        break missingId;
      }

      id = R.id.choose_type_blank;
      AppCompatImageView chooseTypeBlank = ViewBindings.findChildViewById(rootView, id);
      if (chooseTypeBlank == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all eight children were found, so a root of
      // another class throws a ClassCastException here.
      return new ChooseBlankBinding((RelativeLayout) rootView, blankDivider1, blankDivider2,
          blankLayoutBottom, buttonBlankAccept, chooseBlankClose, chooseBlankDesc,
          chooseBlankSelect, chooseTypeBlank);
    }
    // The message carries the resource name rather than the integer id, because the exception type
    // is the same for every missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
