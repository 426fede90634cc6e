/*
 * Gives typed access to the new-skins screen layout, whose root must be a RelativeLayout holding a
 * progress bar and a SkinGLSurfaceView. Callers either inflate the layout through this class or
 * pass an already inflated root to bind. Both paths end in bind, which finds the two children by
 * id and throws if either is absent.
 */
package com.norlavik.skineditorforminecraftpe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.skineditorforminecraftpe.R;
import com.norlavik.skineditorforminecraftpe.minecraftskinrender.SkinGLSurfaceView;

public final class NewSkinsFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar loadingV;

  @NonNull
  public final SkinGLSurfaceView newSkinsGL;

  private NewSkinsFragmentBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar loadingV,
      @NonNull SkinGLSurfaceView newSkinsGL) {
    this.rootView = rootView;
    this.loadingV = loadingV;
    this.newSkinsGL = newSkinsGL;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewSkinsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewSkinsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters from it. Attaching is left to
    // the next step, which needs a non-null parent when attachToParent is true; otherwise addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.new_skins_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewSkinsFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loadingV;
      ProgressBar loadingV = ViewBindings.findChildViewById(rootView, id);
      if (loadingV == null) {
        break missingId;
      }

      id = R.id.newSkinsGL;
      SkinGLSurfaceView newSkinsGL = ViewBindings.findChildViewById(rootView, id);
      if (newSkinsGL == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a RelativeLayout.
      return new NewSkinsFragmentBinding((RelativeLayout) rootView, loadingV, newSkinsGL);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
