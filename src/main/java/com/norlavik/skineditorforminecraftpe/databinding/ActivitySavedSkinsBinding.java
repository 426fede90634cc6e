/*
 * Binds the activity_saved_skins layout, whose CoordinatorLayout root holds an AdView and a
 * RecyclerView. inflate builds the tree, and bind looks up both ids below the root, throwing with
 * the resource name of the first id it cannot find. A returned instance therefore always has both
 * fields set.
 */
package com.norlavik.skineditorforminecraftpe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.skineditorforminecraftpe.R;
import com.google.android.gms.ads.AdView;

public final class ActivitySavedSkinsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AdView adViewEdit3dSaved;

  @NonNull
  public final RecyclerView recycle;

  private ActivitySavedSkinsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AdView adViewEdit3dSaved, @NonNull RecyclerView recycle) {
    this.rootView = rootView;
    this.adViewEdit3dSaved = adViewEdit3dSaved;
    this.recycle = recycle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySavedSkinsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySavedSkinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params without attaching the root. addView then attaches it only on
    // request and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_saved_skins, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySavedSkinsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The AdView is looked up first, so if both views are missing the exception names
      // adViewEdit3d_saved.
      id = R.id.adViewEdit3d_saved;
      AdView adViewEdit3dSaved = ViewBindings.findChildViewById(rootView, id);
      if (adViewEdit3dSaved == null) {
        break missingId;
      }

      id = R.id.recycle;
      RecyclerView recycle = ViewBindings.findChildViewById(rootView, id);
      if (recycle == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout, which throws ClassCastException for any other root
      // type.
      return new ActivitySavedSkinsBinding((CoordinatorLayout) rootView, adViewEdit3dSaved,
          recycle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
