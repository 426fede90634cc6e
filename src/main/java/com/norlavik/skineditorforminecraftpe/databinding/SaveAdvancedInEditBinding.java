/*
 * Inflates the save_advanced_in_edit layout, or wraps a view already inflated from it, and returns
 * one object holding its LinearLayout root and twelve typed child views: buttons, cards, progress
 * bars, an edit text, an image, a RecyclerView and a nested LinearLayout. inflate only creates the
 * view tree and hands it to bind, which does every lookup. The fields are public and final, so
 * callers read the views straight from the returned object.
 */
package com.norlavik.skineditorforminecraftpe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.skineditorforminecraftpe.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Holds only references into one inflated tree, with no other state; while this object is
 * reachable, so is that whole tree.
 */
public final class SaveAdvancedInEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton advancedButtonDownload;

  @NonNull
  public final MaterialButton advancedButtonSave;

  @NonNull
  public final MaterialCardView advancedCardNew;

  @NonNull
  public final MaterialCardView advancedCardOld;

  @NonNull
  public final ImageButton advancedClose;

  @NonNull
  public final ProgressBar advancedLoadElements;

  @NonNull
  public final ContentLoadingProgressBar advancedLoaderNew;

  @NonNull
  public final RelativeLayout advancedMainLayout;

  @NonNull
  public final AppCompatEditText advancedNameEdit;

  @NonNull
  public final ImageView advancedPreviewNew;

  @NonNull
  public final RecyclerView saveAdvancedRecycle;

  @NonNull
  public final LinearLayout savedCornersLayout;

  /**
   * Private, so the only way in is bind, which checks every argument for null before calling it.
   */
  private SaveAdvancedInEditBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton advancedButtonDownload, @NonNull MaterialButton advancedButtonSave,
      @NonNull MaterialCardView advancedCardNew, @NonNull MaterialCardView advancedCardOld,
      @NonNull ImageButton advancedClose, @NonNull ProgressBar advancedLoadElements,
      @NonNull ContentLoadingProgressBar advancedLoaderNew,
      @NonNull RelativeLayout advancedMainLayout, @NonNull AppCompatEditText advancedNameEdit,
      @NonNull ImageView advancedPreviewNew, @NonNull RecyclerView saveAdvancedRecycle,
      @NonNull LinearLayout savedCornersLayout) {
    this.rootView = rootView;
    this.advancedButtonDownload = advancedButtonDownload;
    this.advancedButtonSave = advancedButtonSave;
    this.advancedCardNew = advancedCardNew;
    this.advancedCardOld = advancedCardOld;
    this.advancedClose = advancedClose;
    this.advancedLoadElements = advancedLoadElements;
    this.advancedLoaderNew = advancedLoaderNew;
    this.advancedMainLayout = advancedMainLayout;
    this.advancedNameEdit = advancedNameEdit;
    this.advancedPreviewNew = advancedPreviewNew;
    this.saveAdvancedRecycle = saveAdvancedRecycle;
    this.savedCornersLayout = savedCornersLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SaveAdvancedInEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching; the caller must place getRoot() in a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SaveAdvancedInEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing true here would make inflate return parent instead of the new root, and bind would
    // then search and cast the wrong view; a non-null parent still sets the root's layout params.
    View root = inflater.inflate(R.layout.save_advanced_in_edit, parent, false);
    // When this is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaveAdvancedInEditBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup and breaks out on null, so the checks run in field
    // order and the first missing view is the one reported. For example, if advanced_card_new is
    // absent, both buttons are found, id is left at R.id.advanced_card_new, and the later ids are
    // never checked.
    missingId: {
      id = R.id.advanced_button_download;
      MaterialButton advancedButtonDownload = ViewBindings.findChildViewById(rootView, id);
      if (advancedButtonDownload == null) {
        break missingId;
      }

      id = R.id.advanced_button_save;
      MaterialButton advancedButtonSave = ViewBindings.findChildViewById(rootView, id);
      if (advancedButtonSave == null) {
        break missingId;
      }

      id = R.id.advanced_card_new;
      MaterialCardView advancedCardNew = ViewBindings.findChildViewById(rootView, id);
      if (advancedCardNew == null) {
        break missingId;
      }

      id = R.id.advanced_card_old;
      MaterialCardView advancedCardOld = ViewBindings.findChildViewById(rootView, id);
      if (advancedCardOld == null) {
        break missingId;
      }

      id = R.id.advanced_close;
      ImageButton advancedClose = ViewBindings.findChildViewById(rootView, id);
      if (advancedClose == null) {
        break missingId;
      }

      id = R.id.advanced_load_elements;
      ProgressBar advancedLoadElements = ViewBindings.findChildViewById(rootView, id);
      if (advancedLoadElements == null) {
        break missingId;
      }

      id = R.id.advanced_loader_new;
      // findChildViewById is generic, so the cast to ContentLoadingProgressBar happens at this
      // assignment; a view with this id but of another type throws ClassCastException, not the
      // missing-view error.
      ContentLoadingProgressBar advancedLoaderNew = ViewBindings.findChildViewById(rootView, id);
      if (advancedLoaderNew == null) {
        break missingId;
      }

      id = R.id.advanced_main_layout;
      RelativeLayout advancedMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (advancedMainLayout == null) {
        break missingId;
      }

      id = R.id.advanced_name_edit;
      AppCompatEditText advancedNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (advancedNameEdit == null) {
        break missingId;
      }

      id = R.id.advanced_preview_new;
      ImageView advancedPreviewNew = ViewBindings.findChildViewById(rootView, id);
      if (advancedPreviewNew == null) {
        break missingId;
      }

      id = R.id.save_advanced_recycle;
      RecyclerView saveAdvancedRecycle = ViewBindings.findChildViewById(rootView, id);
      if (saveAdvancedRecycle == null) {
        break missingId;
      }

      id = R.id.saved_corners_layout;
      LinearLayout savedCornersLayout = ViewBindings.findChildViewById(rootView, id);
      if (savedCornersLayout == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout; any other root type
      // throws ClassCastException here, after all twelve children have been found.
      return new SaveAdvancedInEditBinding((LinearLayout) rootView, advancedButtonDownload,
          advancedButtonSave, advancedCardNew, advancedCardOld, advancedClose, advancedLoadElements,
          advancedLoaderNew, advancedMainLayout, advancedNameEdit, advancedPreviewNew,
          saveAdvancedRecycle, savedCornersLayout);
    }
    // Turns the numeric id into its resource name, e.g.
    // "com.norlavik.skineditorforminecraftpe:id/advanced_close", so the message names the view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is raised even though nothing null was dereferenced; callers that
    // catch it get a message carrying the resource name built above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
