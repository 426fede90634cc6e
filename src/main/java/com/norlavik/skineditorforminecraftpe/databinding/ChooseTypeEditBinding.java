/*
 * Wraps the choose_type_edit layout, whose root is a RelativeLayout, in an object holding direct
 * references to ten of its child views, each found once by id. Either inflate overload builds the
 * view tree and hands its root to bind. bind looks up each child in a fixed order and calls the
 * private constructor only when all of them are present. The binding keeps no state beyond these
 * final references, so it stays valid for as long as the inflated views are in use. A missing
 * child or a root of another type makes bind throw instead of returning a partial binding.
 */
package com.norlavik.skineditorforminecraftpe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.skineditorforminecraftpe.R;

public final class ChooseTypeEditBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, whose return type narrows the interface's View to
   * RelativeLayout; the cast in bind is what guarantees that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView chooseTypeAds;

  @NonNull
  public final AppCompatImageView chooseTypeAdsSecond;

  @NonNull
  public final ImageButton chooseTypeClose;

  @NonNull
  public final View chooseTypeDivider;

  @NonNull
  public final AppCompatImageView chooseTypeImageAlex;

  @NonNull
  public final AppCompatImageView chooseTypeImageSteve;

  @NonNull
  public final ContentLoadingProgressBar chooseTypeLoader;

  @NonNull
  public final TextView chooseTypeSelectTextviewAlex;

  @NonNull
  public final TextView chooseTypeSelectTextviewSteve;

  @NonNull
  public final TextView nameGuide;

  /**
   * Private so that instances come only from bind, after each argument has been checked there for
   * null.
   */
  private ChooseTypeEditBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView chooseTypeAds, @NonNull AppCompatImageView chooseTypeAdsSecond,
      @NonNull ImageButton chooseTypeClose, @NonNull View chooseTypeDivider,
      @NonNull AppCompatImageView chooseTypeImageAlex,
      @NonNull AppCompatImageView chooseTypeImageSteve,
      @NonNull ContentLoadingProgressBar chooseTypeLoader,
      @NonNull TextView chooseTypeSelectTextviewAlex,
      @NonNull TextView chooseTypeSelectTextviewSteve, @NonNull TextView nameGuide) {
    this.rootView = rootView;
    this.chooseTypeAds = chooseTypeAds;
    this.chooseTypeAdsSecond = chooseTypeAdsSecond;
    this.chooseTypeClose = chooseTypeClose;
    this.chooseTypeDivider = chooseTypeDivider;
    this.chooseTypeImageAlex = chooseTypeImageAlex;
    this.chooseTypeImageSteve = chooseTypeImageSteve;
    this.chooseTypeLoader = chooseTypeLoader;
    this.chooseTypeSelectTextviewAlex = chooseTypeSelectTextviewAlex;
    this.chooseTypeSelectTextviewSteve = chooseTypeSelectTextviewSteve;
    this.nameGuide = nameGuide;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, so the caller must add getRoot to a view
   * hierarchy itself.
   */
  @NonNull
  public static ChooseTypeEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseTypeEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for it. attachToRoot stays
    // false because with true LayoutInflater returns the parent rather than the inflated root, and
    // bind needs the inflated root.
    View root = inflater.inflate(R.layout.choose_type_edit, parent, false);
    // Attaching by hand keeps the returned root the layout's own; with attachToParent true the
    // parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseTypeEditBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // The labeled block lets each failed lookup skip the remaining ones with break. id keeps the
    // last id tried, so the error names the first missing view in this order: for example
    // choose_type_close when both ad images are found but the close button is not.
    missingId: {
      id = R.id.choose_type_ads;
      AppCompatImageView chooseTypeAds = ViewBindings.findChildViewById(rootView, id);
      if (chooseTypeAds == null) {
        break missingId;
      }

      id = R.id.choose_type_ads_second;
      AppCompatImageView chooseTypeAdsSecond = ViewBindings.findChildViewById(rootView, id);
      if (chooseTypeAdsSecond == null) {
        break missingId;
      }

      id = R.id.choose_type_close;
      ImageButton chooseTypeClose = ViewBindings.findChildViewById(rootView, id);
      if (chooseTypeClose == null) {
        break missingId;
      }

      id = R.id.choose_type_divider;
      View chooseTypeDivider = ViewBindings.findChildViewById(rootView, id);
      if (chooseTypeDivider == null) {
        break missingId;
      }

      id = R.id.choose_type_image_alex;
      AppCompatImageView chooseTypeImageAlex = ViewBindings.findChildViewById(rootView, id);
      if (chooseTypeImageAlex == null) {
        break missingId;
      }

      id = R.id.choose_type_image_steve;
      AppCompatImageView chooseTypeImageSteve = ViewBindings.findChildViewById(rootView, id);
      if (chooseTypeImageSteve == null) {
        break missingId;
      }

      id = R.id.choose_type_loader;
      ContentLoadingProgressBar chooseTypeLoader = ViewBindings.findChildViewById(rootView, id);
      if (chooseTypeLoader == null) {
        break missingId;
      }

      id = R.id.choose_type_select_textview_alex;
      TextView chooseTypeSelectTextviewAlex = ViewBindings.findChildViewById(rootView, id);
      if (chooseTypeSelectTextviewAlex == null) {
        break missingId;
      }

      id = R.id.choose_type_select_textview_steve;
      TextView chooseTypeSelectTextviewSteve = ViewBindings.findChildViewById(rootView, id);
      if (chooseTypeSelectTextviewSteve == null) {
        break missingId;
      }

      id = R.id.nameGuide;
      TextView nameGuide = ViewBindings.findChildViewById(rootView, id);
      if (nameGuide == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast throws ClassCastException if the
      // root of the bound view is not a RelativeLayout.
      return new ChooseTypeEditBinding((RelativeLayout) rootView, chooseTypeAds, chooseTypeAdsSecond,
          chooseTypeClose, chooseTypeDivider, chooseTypeImageAlex, chooseTypeImageSteve,
          chooseTypeLoader, chooseTypeSelectTextviewAlex, chooseTypeSelectTextviewSteve, nameGuide);
    }
    // getResourceName gives the full package:type/entry name, so the message points at the exact
    // layout id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
