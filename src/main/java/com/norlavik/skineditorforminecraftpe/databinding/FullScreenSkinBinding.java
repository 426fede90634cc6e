/*
 * Binds the full_screen_skin layout, whose ConstraintLayout root holds a close image button and a
 * SkinGLSurfaceView. Both inflate overloads end in bind, and callers can also hand an inflated
 * view to bind directly. bind looks up each child by id and throws as soon as one is absent. The
 * views it finds go into final fields, so later code reads them with no further lookups.
 */
package com.norlavik.skineditorforminecraftpe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.skineditorforminecraftpe.R;
import com.norlavik.skineditorforminecraftpe.minecraftskinrender.SkinGLSurfaceView;

public final class FullScreenSkinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton closeFull;

  @NonNull
  public final SkinGLSurfaceView fullSkin;

  private FullScreenSkinBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton closeFull, @NonNull SkinGLSurfaceView fullSkin) {
    this.rootView = rootView;
    this.closeFull = closeFull;
    this.fullSkin = fullSkin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullScreenSkinBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to resolve the layout's root layout_ attributes
    // against, so the root gets no layout params from them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullScreenSkinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params are applied; attaching is left to the addView
    // call below, and only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.full_screen_skin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullScreenSkinBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is stored before its lookup, so after a break id still names the first view not
    // found; close_full is checked before full_skin.
    missingId: {
      id = R.id.close_full;
      AppCompatImageButton closeFull = ViewBindings.findChildViewById(rootView, id);
      if (closeFull == null) {
        break missingId;
      }

      id = R.id.full_skin;
      SkinGLSurfaceView fullSkin = ViewBindings.findChildViewById(rootView, id);
      if (fullSkin == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FullScreenSkinBinding((ConstraintLayout) rootView, closeFull, fullSkin);
    }
    // The numeric id becomes its package:type/name resource name, so the message shows something
    // like ...:id/full_skin rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
