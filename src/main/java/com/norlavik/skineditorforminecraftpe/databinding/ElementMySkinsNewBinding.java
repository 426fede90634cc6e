/*
 * Binds the element_my_skins_new layout: a MaterialCardView root whose children are ten views
 * found by ID. inflate makes the tree and calls bind, which casts the root for cardView and then
 * requires every child to be present. A missing child makes bind throw before the private
 * constructor runs. Once built, the binding keeps the root and all children in final fields that
 * callers read directly.
 */
package com.norlavik.skineditorforminecraftpe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.skineditorforminecraftpe.R;
import com.google.android.material.card.MaterialCardView;

public final class ElementMySkinsNewBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Shares its object with rootView; getRoot and this field return the same card.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final LinearLayout containerForItemsButton;

  @NonNull
  public final AppCompatImageView elementCopy;

  @NonNull
  public final AppCompatTextView elementDate;

  @NonNull
  public final AppCompatImageView elementDelete;

  @NonNull
  public final AppCompatImageView elementDownload;

  @NonNull
  public final AppCompatImageButton elementEdit;

  @NonNull
  public final AppCompatTextView elementName;

  @NonNull
  public final AppCompatImageView elementPreview;

  @NonNull
  public final AppCompatTextView elementType;

  @NonNull
  public final ConstraintLayout mainContent;

  /**
   * Parameters run in alphabetical field order after rootView. The four AppCompatImageView and
   * three AppCompatTextView slots share types, so a swapped argument would still compile.
   */
  private ElementMySkinsNewBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardView, @NonNull LinearLayout containerForItemsButton,
      @NonNull AppCompatImageView elementCopy, @NonNull AppCompatTextView elementDate,
      @NonNull AppCompatImageView elementDelete, @NonNull AppCompatImageView elementDownload,
      @NonNull AppCompatImageButton elementEdit, @NonNull AppCompatTextView elementName,
      @NonNull AppCompatImageView elementPreview, @NonNull AppCompatTextView elementType,
      @NonNull ConstraintLayout mainContent) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.containerForItemsButton = containerForItemsButton;
    this.elementCopy = elementCopy;
    this.elementDate = elementDate;
    this.elementDelete = elementDelete;
    this.elementDownload = elementDownload;
    this.elementEdit = elementEdit;
    this.elementName = elementName;
    this.elementPreview = elementPreview;
    this.elementType = elementType;
    this.mainContent = mainContent;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementMySkinsNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementMySkinsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root's layout_ attributes resolve against it, while attachToRoot
    // false keeps the returned view as the layout root.
    View root = inflater.inflate(R.layout.element_my_skins_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementMySkinsNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Runs before any lookup, so a root that is not a MaterialCardView fails with
      // ClassCastException before any ID is checked. No break can occur before id is first
      // assigned, which Java's definite-assignment rule needs because id is read after the block.
      MaterialCardView cardView = (MaterialCardView) rootView;

      // From here each lookup follows the same pattern: set id, search the children, and break on
      // null. On failure the exception therefore reports the first absent view in this order.
      id = R.id.container_for_items_button;
      LinearLayout containerForItemsButton = ViewBindings.findChildViewById(rootView, id);
      if (containerForItemsButton == null) {
        break missingId;
      }

      id = R.id.element_copy;
      AppCompatImageView elementCopy = ViewBindings.findChildViewById(rootView, id);
      if (elementCopy == null) {
        break missingId;
      }

      id = R.id.element_date;
      AppCompatTextView elementDate = ViewBindings.findChildViewById(rootView, id);
      if (elementDate == null) {
        break missingId;
      }

      id = R.id.element_delete;
      AppCompatImageView elementDelete = ViewBindings.findChildViewById(rootView, id);
      if (elementDelete == null) {
        break missingId;
      }

      id = R.id.element_download;
      AppCompatImageView elementDownload = ViewBindings.findChildViewById(rootView, id);
      if (elementDownload == null) {
        break missingId;
      }

      id = R.id.element_edit;
      AppCompatImageButton elementEdit = ViewBindings.findChildViewById(rootView, id);
      if (elementEdit == null) {
        break missingId;
      }

      id = R.id.element_name;
      AppCompatTextView elementName = ViewBindings.findChildViewById(rootView, id);
      if (elementName == null) {
        break missingId;
      }

      id = R.id.element_preview;
      AppCompatImageView elementPreview = ViewBindings.findChildViewById(rootView, id);
      if (elementPreview == null) {
        break missingId;
      }

      id = R.id.element_type;
      AppCompatTextView elementType = ViewBindings.findChildViewById(rootView, id);
      if (elementType == null) {
        break missingId;
      }

      // mainContent is the last view checked. If, for example, only mainContent is absent, all
      // nine earlier lookups succeed first and the message then names mainContent.
      id = R.id.mainContent;
      ConstraintLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      // Reached only when all ten lookups have returned views. The root is cast again for the
      // rootView argument.
      return new ElementMySkinsNewBinding((MaterialCardView) rootView, cardView,
          containerForItemsButton, elementCopy, elementDate, elementDelete, elementDownload,
          elementEdit, elementName, elementPreview, elementType, mainContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
