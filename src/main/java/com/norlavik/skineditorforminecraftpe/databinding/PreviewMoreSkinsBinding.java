/*
 * Binds the preview_more_skins layout, whose root is a ConstraintLayout, to nine typed views.
 * These include a SkinGLSurfaceView, a KenBurnsView, two zoom ImageButtons and a
 * ContentLoadingProgressBar. Callers either inflate the layout or pass an existing tree to bind.
 * Each view is looked up by id in turn, and the first absent one ends the search with an exception
 * that names it.
 */
package com.norlavik.skineditorforminecraftpe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.skineditorforminecraftpe.R;
import com.norlavik.skineditorforminecraftpe.minecraftskinrender.SkinGLSurfaceView;
import com.flaviofaria.kenburnsview.KenBurnsView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class PreviewMoreSkinsBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as ConstraintLayout so constraint-specific calls need no
   * cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field keeps the capitalised name of its id, R.id.FullMoreSkins, so it starts with an
   * upper-case letter unlike the others.
   */
  @NonNull
  public final SkinGLSurfaceView FullMoreSkins;

  @NonNull
  public final FloatingActionButton buttonEdit;

  @NonNull
  public final AppCompatImageButton closeFull;

  @NonNull
  public final AppCompatTextView descPreview;

  @NonNull
  public final KenBurnsView imageFullMore;

  @NonNull
  public final AppCompatTextView namePreview;

  @NonNull
  public final ImageButton optionZoomInFull;

  @NonNull
  public final ImageButton optionZoomOutFull;

  @NonNull
  public final ContentLoadingProgressBar previewProgress;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private PreviewMoreSkinsBinding(@NonNull ConstraintLayout rootView,
      @NonNull SkinGLSurfaceView FullMoreSkins, @NonNull FloatingActionButton buttonEdit,
      @NonNull AppCompatImageButton closeFull, @NonNull AppCompatTextView descPreview,
      @NonNull KenBurnsView imageFullMore, @NonNull AppCompatTextView namePreview,
      @NonNull ImageButton optionZoomInFull, @NonNull ImageButton optionZoomOutFull,
      @NonNull ContentLoadingProgressBar previewProgress) {
    this.rootView = rootView;
    this.FullMoreSkins = FullMoreSkins;
    this.buttonEdit = buttonEdit;
    this.closeFull = closeFull;
    this.descPreview = descPreview;
    this.imageFullMore = imageFullMore;
    this.namePreview = namePreview;
    this.optionZoomInFull = optionZoomInFull;
    this.optionZoomOutFull = optionZoomOutFull;
    this.previewProgress = previewProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewMoreSkinsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so layout_ attributes on the root element are dropped
    // until the caller adds the view with params of its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewMoreSkinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent but attachToRoot false yields LayoutParams suited to that
    // parent, while still returning the root for bind. Attaching is a separate step, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.preview_more_skins, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewMoreSkinsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // Each lookup assigns id before searching, so at any break id names the view that was not
      // found. With closeFull and previewProgress both absent, closeFull is the one reported.
      id = R.id.FullMoreSkins;
      SkinGLSurfaceView FullMoreSkins = ViewBindings.findChildViewById(rootView, id);
      if (FullMoreSkins == null) {
        break missingId;
      }

      id = R.id.buttonEdit;
      FloatingActionButton buttonEdit = ViewBindings.findChildViewById(rootView, id);
      if (buttonEdit == null) {
        break missingId;
      }

      id = R.id.close_full;
      AppCompatImageButton closeFull = ViewBindings.findChildViewById(rootView, id);
      if (closeFull == null) {
        break missingId;
      }

      id = R.id.desc_preview;
      AppCompatTextView descPreview = ViewBindings.findChildViewById(rootView, id);
      if (descPreview == null) {
        break missingId;
      }

      id = R.id.imageFullMore;
      KenBurnsView imageFullMore = ViewBindings.findChildViewById(rootView, id);
      if (imageFullMore == null) {
        break missingId;
      }

      id = R.id.name_preview;
      AppCompatTextView namePreview = ViewBindings.findChildViewById(rootView, id);
      if (namePreview == null) {
        break missingId;
      }

      id = R.id.optionZoomInFull;
      ImageButton optionZoomInFull = ViewBindings.findChildViewById(rootView, id);
      if (optionZoomInFull == null) {
        break missingId;
      }

      id = R.id.optionZoomOutFull;
      ImageButton optionZoomOutFull = ViewBindings.findChildViewById(rootView, id);
      if (optionZoomOutFull == null) {
        break missingId;
      }

      id = R.id.preview_progress;
      ContentLoadingProgressBar previewProgress = ViewBindings.findChildViewById(rootView, id);
      if (previewProgress == null) {
        break missingId;
      }

      // All nine lookups succeeded. The ConstraintLayout cast comes after them, so a wrong root
      // type is only detected when every child exists.
      return new PreviewMoreSkinsBinding((ConstraintLayout) rootView, FullMoreSkins, buttonEdit,
          closeFull, descPreview, imageFullMore, namePreview, optionZoomInFull, optionZoomOutFull,
          previewProgress);
    }
    // Converts the leftover id into its package:id/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
