/*
 * Holds typed references to the two views of the activity_full_skin layout, a KenBurnsView and a
 * SkinGLSurfaceView, under a RelativeLayout root. Both inflate overloads end in bind. bind looks
 * up each id below the root in a fixed order and builds an instance only when both views are
 * found, so every public field is non-null once an object exists.
 */
package com.norlavik.skineditorforminecraftpe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.skineditorforminecraftpe.R;
import com.norlavik.skineditorforminecraftpe.minecraftskinrender.SkinGLSurfaceView;
import com.flaviofaria.kenburnsview.KenBurnsView;

public final class ActivityFullSkinBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final KenBurnsView imageFull;

  @NonNull
  public final SkinGLSurfaceView skins2;

  private ActivityFullSkinBinding(@NonNull RelativeLayout rootView,
      @NonNull KenBurnsView imageFull, @NonNull SkinGLSurfaceView skins2) {
    this.rootView = rootView;
    this.imageFull = imageFull;
    this.skins2 = skins2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFullSkinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFullSkinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout params that suit it, but the root is never attached
    // here. addView attaches it only when asked, and a true attachToParent with a null parent
    // throws NullPointerException at that call.
    View root = inflater.inflate(R.layout.activity_full_skin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFullSkinBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imageFull;
      KenBurnsView imageFull = ViewBindings.findChildViewById(rootView, id);
      if (imageFull == null) {
        break missingId;
      }

      id = R.id.skins2;
      SkinGLSurfaceView skins2 = ViewBindings.findChildViewById(rootView, id);
      if (skins2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new ActivityFullSkinBinding((RelativeLayout) rootView, imageFull, skins2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
