/*
 * Turns the search_fragment layout into one object holding its ConstraintLayout root and eighteen
 * typed views, among them a MotionLayout, a SearchView, a ChipGroup inside a horizontal scroll
 * view, a RecyclerView and the app's own RecyclerViewFastScroller. Both inflate overloads build
 * the view tree and then call bind. bind resolves seventeen of the views by id in a fixed order
 * and reuses the root for the remaining one. On the first id it cannot find it stops and throws
 * with that id's name; otherwise it returns the holder, whose public final fields callers read
 * directly.
 */
package com.norlavik.skineditorforminecraftpe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.skineditorforminecraftpe.R;
import com.norlavik.skineditorforminecraftpe.utils.RecyclerViewFastScroller;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;

/**
 * searchViewConstraint and rootView refer to the same ConstraintLayout object, so getRoot() and
 * that field are interchangeable.
 */
public final class SearchFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout containerForShadow;

  @NonNull
  public final RelativeLayout containerHelperRecycle;

  /**
   * The declared type is the app's RecyclerViewFastScroller class, so the view under fast_scroller
   * must be that class or a subclass of it.
   */
  @NonNull
  public final RecyclerViewFastScroller fastScroller;

  @NonNull
  public final ConstraintLayout helperConstraintMySkins;

  @NonNull
  public final LinearLayoutCompat mainLinearLayout;

  @NonNull
  public final ContentLoadingProgressBar mainLoaderTop;

  @NonNull
  public final MaterialCardView materialCardViewContainerSearch;

  @NonNull
  public final MotionLayout motion;

  @NonNull
  public final AppCompatImageButton mySkinsArrowBack;

  @NonNull
  public final RecyclerView recyclveTops;

  @NonNull
  public final ChipGroup searchChipGroup;

  @NonNull
  public final HorizontalScrollView searchChipScrollview;

  @NonNull
  public final AppCompatImageView searchSkinsImageview;

  @NonNull
  public final AppCompatTextView searchSkinsTextview;

  /**
   * Unlike every other field, this one is not looked up by id: bind assigns the root itself.
   */
  @NonNull
  public final ConstraintLayout searchViewConstraint;

  @NonNull
  public final SearchView searchViewSkins;

  @NonNull
  public final LinearLayoutCompat shadowTopsSkins;

  @NonNull
  public final RelativeLayout titileLayout;

  /**
   * Arguments are passed by position, and several share a type (three RelativeLayouts, three
   * ConstraintLayouts counting the root, two LinearLayoutCompats), so a swapped pair would still
   * compile; keep this order in step with bind.
   */
  private SearchFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout containerForShadow,
      @NonNull RelativeLayout containerHelperRecycle,
      @NonNull RecyclerViewFastScroller fastScroller,
      @NonNull ConstraintLayout helperConstraintMySkins,
      @NonNull LinearLayoutCompat mainLinearLayout,
      @NonNull ContentLoadingProgressBar mainLoaderTop,
      @NonNull MaterialCardView materialCardViewContainerSearch, @NonNull MotionLayout motion,
      @NonNull AppCompatImageButton mySkinsArrowBack, @NonNull RecyclerView recyclveTops,
      @NonNull ChipGroup searchChipGroup, @NonNull HorizontalScrollView searchChipScrollview,
      @NonNull AppCompatImageView searchSkinsImageview,
      @NonNull AppCompatTextView searchSkinsTextview,
      @NonNull ConstraintLayout searchViewConstraint, @NonNull SearchView searchViewSkins,
      @NonNull LinearLayoutCompat shadowTopsSkins, @NonNull RelativeLayout titileLayout) {
    this.rootView = rootView;
    this.containerForShadow = containerForShadow;
    this.containerHelperRecycle = containerHelperRecycle;
    this.fastScroller = fastScroller;
    this.helperConstraintMySkins = helperConstraintMySkins;
    this.mainLinearLayout = mainLinearLayout;
    this.mainLoaderTop = mainLoaderTop;
    this.materialCardViewContainerSearch = materialCardViewContainerSearch;
    this.motion = motion;
    this.mySkinsArrowBack = mySkinsArrowBack;
    this.recyclveTops = recyclveTops;
    this.searchChipGroup = searchChipGroup;
    this.searchChipScrollview = searchChipScrollview;
    this.searchSkinsImageview = searchSkinsImageview;
    this.searchSkinsTextview = searchSkinsTextview;
    this.searchViewConstraint = searchViewConstraint;
    this.searchViewSkins = searchViewSkins;
    this.shadowTopsSkins = shadowTopsSkins;
    this.titileLayout = titileLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the new root instead of parent, which bind needs; parent, when
    // given, still shapes the root's layout params.
    View root = inflater.inflate(R.layout.search_fragment, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id first and breaks on null, so after a break id names the first
    // missing view in the order below, and the later ids stay unchecked.
    missingId: {
      id = R.id.container_for_shadow;
      RelativeLayout containerForShadow = ViewBindings.findChildViewById(rootView, id);
      if (containerForShadow == null) {
        break missingId;
      }

      id = R.id.container_helper_recycle;
      RelativeLayout containerHelperRecycle = ViewBindings.findChildViewById(rootView, id);
      if (containerHelperRecycle == null) {
        break missingId;
      }

      id = R.id.fast_scroller;
      // A view with this id whose class is not RecyclerViewFastScroller throws ClassCastException
      // at this assignment rather than taking the missing-id path.
      RecyclerViewFastScroller fastScroller = ViewBindings.findChildViewById(rootView, id);
      if (fastScroller == null) {
        break missingId;
      }

      id = R.id.helper_constraint_my_skins;
      ConstraintLayout helperConstraintMySkins = ViewBindings.findChildViewById(rootView, id);
      if (helperConstraintMySkins == null) {
        break missingId;
      }

      id = R.id.main_linear_layout;
      LinearLayoutCompat mainLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLinearLayout == null) {
        break missingId;
      }

      id = R.id.main_loader_top;
      ContentLoadingProgressBar mainLoaderTop = ViewBindings.findChildViewById(rootView, id);
      if (mainLoaderTop == null) {
        break missingId;
      }

      id = R.id.material_card_view_container_search;
      MaterialCardView materialCardViewContainerSearch = ViewBindings.findChildViewById(rootView, id);
      if (materialCardViewContainerSearch == null) {
        break missingId;
      }

      id = R.id.motion;
      MotionLayout motion = ViewBindings.findChildViewById(rootView, id);
      if (motion == null) {
        break missingId;
      }

      id = R.id.my_skins_arrow_back;
      AppCompatImageButton mySkinsArrowBack = ViewBindings.findChildViewById(rootView, id);
      if (mySkinsArrowBack == null) {
        break missingId;
      }

      id = R.id.recyclve_tops;
      RecyclerView recyclveTops = ViewBindings.findChildViewById(rootView, id);
      if (recyclveTops == null) {
        break missingId;
      }

      id = R.id.search_chip_group;
      ChipGroup searchChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (searchChipGroup == null) {
        break missingId;
      }

      id = R.id.search_chip_scrollview;
      HorizontalScrollView searchChipScrollview = ViewBindings.findChildViewById(rootView, id);
      if (searchChipScrollview == null) {
        break missingId;
      }

      id = R.id.search_skins_imageview;
      AppCompatImageView searchSkinsImageview = ViewBindings.findChildViewById(rootView, id);
      if (searchSkinsImageview == null) {
        break missingId;
      }

      id = R.id.search_skins_textview;
      AppCompatTextView searchSkinsTextview = ViewBindings.findChildViewById(rootView, id);
      if (searchSkinsTextview == null) {
        break missingId;
      }

      // findChildViewById searches only the children of rootView, never rootView itself, so this
      // field takes the root directly and no missing-id check applies to it. The cast here also
      // means a root that is not a ConstraintLayout fails before search_view_skins and the two ids
      // after it are looked up.
      ConstraintLayout searchViewConstraint = (ConstraintLayout) rootView;

      id = R.id.search_view_skins;
      SearchView searchViewSkins = ViewBindings.findChildViewById(rootView, id);
      if (searchViewSkins == null) {
        break missingId;
      }

      id = R.id.shadow_tops_skins;
      LinearLayoutCompat shadowTopsSkins = ViewBindings.findChildViewById(rootView, id);
      if (shadowTopsSkins == null) {
        break missingId;
      }

      id = R.id.titile_layout;
      RelativeLayout titileLayout = ViewBindings.findChildViewById(rootView, id);
      if (titileLayout == null) {
        break missingId;
      }

      return new SearchFragmentBinding((ConstraintLayout) rootView, containerForShadow,
          containerHelperRecycle, fastScroller, helperConstraintMySkins, mainLinearLayout,
          mainLoaderTop, materialCardViewContainerSearch, motion, mySkinsArrowBack, recyclveTops,
          searchChipGroup, searchChipScrollview, searchSkinsImageview, searchSkinsTextview,
          searchViewConstraint, searchViewSkins, shadowTopsSkins, titileLayout);
    }
    // Turns the numeric id into its resource name, e.g.
    // "com.norlavik.skineditorforminecraftpe:id/motion", so the message names the view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // The label and the local variable are both named missingId; Java keeps labels and variables
    // in separate namespaces, so they do not clash.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
