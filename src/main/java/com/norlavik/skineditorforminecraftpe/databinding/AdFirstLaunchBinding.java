/*
 * Wraps the ad_first_launch layout; bind looks up no child ids, so the binding carries only the
 * LinearLayoutCompat root.
 */
package com.norlavik.skineditorforminecraftpe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.norlavik.skineditorforminecraftpe.R;

public final class AdFirstLaunchBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  private AdFirstLaunchBinding(@NonNull LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static AdFirstLaunchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdFirstLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ad_first_launch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdFirstLaunchBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, a null rootView is rejected explicitly here. Without
    // this check the null would pass the cast and be stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root view is not a LinearLayoutCompat.
    return new AdFirstLaunchBinding((LinearLayoutCompat) rootView);
  }
}
