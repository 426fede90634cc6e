/*
 * Binds the splash_loading layout to final fields. Its ConstraintLayout root holds a Guideline, a
 * LinearLayoutCompat and four AppCompatImageViews. inflate inflates the layout and passes its root
 * to bind, and bind resolves each child by id, throwing with the first id it cannot find. The root
 * itself is exposed a second time as splashMainContainer, so that field and getRoot refer to the
 * same object.
 */
package com.norlavik.skineditorforminecraftpe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.skineditorforminecraftpe.R;

public final class SplashLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView addNewCommunityLoad1;

  @NonNull
  public final AppCompatImageView addNewCommunityLoad2;

  @NonNull
  public final AppCompatImageView addNewCommunityLoad3;

  /**
   * A Guideline is a ConstraintLayout helper view but is bound like any other child, so removing
   * it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline splashGuideline;

  @NonNull
  public final LinearLayoutCompat splashLoadingContainer;

  @NonNull
  public final AppCompatImageView splashLogo;

  /**
   * Same object as rootView. bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout splashMainContainer;

  private SplashLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView addNewCommunityLoad1,
      @NonNull AppCompatImageView addNewCommunityLoad2,
      @NonNull AppCompatImageView addNewCommunityLoad3, @NonNull Guideline splashGuideline,
      @NonNull LinearLayoutCompat splashLoadingContainer, @NonNull AppCompatImageView splashLogo,
      @NonNull ConstraintLayout splashMainContainer) {
    this.rootView = rootView;
    this.addNewCommunityLoad1 = addNewCommunityLoad1;
    this.addNewCommunityLoad2 = addNewCommunityLoad2;
    this.addNewCommunityLoad3 = addNewCommunityLoad3;
    this.splashGuideline = splashGuideline;
    this.splashLoadingContainer = splashLoadingContainer;
    this.splashLogo = splashLogo;
    this.splashMainContainer = splashMainContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the ConstraintLayout root that bind
    // casts. Letting the inflater attach would return parent and fail that cast.
    View root = inflater.inflate(R.layout.splash_loading, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashLoadingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.add_new_community_load_1;
      AppCompatImageView addNewCommunityLoad1 = ViewBindings.findChildViewById(rootView, id);
      if (addNewCommunityLoad1 == null) {
        break missingId;
      }

      id = R.id.add_new_community_load_2;
      AppCompatImageView addNewCommunityLoad2 = ViewBindings.findChildViewById(rootView, id);
      if (addNewCommunityLoad2 == null) {
        break missingId;
      }

      id = R.id.add_new_community_load_3;
      AppCompatImageView addNewCommunityLoad3 = ViewBindings.findChildViewById(rootView, id);
      if (addNewCommunityLoad3 == null) {
        break missingId;
      }

      id = R.id.splash_guideline;
      Guideline splashGuideline = ViewBindings.findChildViewById(rootView, id);
      if (splashGuideline == null) {
        break missingId;
      }

      id = R.id.splash_loading_container;
      LinearLayoutCompat splashLoadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (splashLoadingContainer == null) {
        break missingId;
      }

      id = R.id.splash_logo;
      AppCompatImageView splashLogo = ViewBindings.findChildViewById(rootView, id);
      if (splashLogo == null) {
        break missingId;
      }

      // The root is not searched for by id, because the lookups start below rootView;
      // splashMainContainer is simply the root cast to ConstraintLayout. This cast and the one
      // below both throw ClassCastException for a root of another type.
      ConstraintLayout splashMainContainer = (ConstraintLayout) rootView;

      return new SplashLoadingBinding((ConstraintLayout) rootView, addNewCommunityLoad1,
          addNewCommunityLoad2, addNewCommunityLoad3, splashGuideline, splashLoadingContainer,
          splashLogo, splashMainContainer);
    }
    // Only reached after a break, with id naming the first of the six lookups that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
