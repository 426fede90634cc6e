/*
 * Binds the rate_us layout, whose root is a ConstraintLayout, to eight typed views: a rating bar,
 * text views, two images, a bottom panel and a plain View. inflate builds the tree and hands it to
 * bind. bind finds each view by id in order and either constructs the binding with all eight or
 * throws for the first one missing.
 */
package com.norlavik.skineditorforminecraftpe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.skineditorforminecraftpe.R;

public final class RateUsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonRateOk;

  @NonNull
  public final TextView cancelTextRate;

  /**
   * Typed as plain View, so any widget class with this id satisfies the lookup and no cast can
   * fail for it.
   */
  @NonNull
  public final View editAddSkinRebRate;

  @NonNull
  public final RelativeLayout rateBottomPanel;

  @NonNull
  public final AppCompatRatingBar rateRatingBar;

  @NonNull
  public final TextView rateTitle;

  @NonNull
  public final ImageView rateUsCatBad;

  @NonNull
  public final ImageView rateUsCatGood;

  private RateUsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView buttonRateOk,
      @NonNull TextView cancelTextRate, @NonNull View editAddSkinRebRate,
      @NonNull RelativeLayout rateBottomPanel, @NonNull AppCompatRatingBar rateRatingBar,
      @NonNull TextView rateTitle, @NonNull ImageView rateUsCatBad,
      @NonNull ImageView rateUsCatGood) {
    this.rootView = rootView;
    this.buttonRateOk = buttonRateOk;
    this.cancelTextRate = cancelTextRate;
    this.editAddSkinRebRate = editAddSkinRebRate;
    this.rateBottomPanel = rateBottomPanel;
    this.rateRatingBar = rateRatingBar;
    this.rateTitle = rateTitle;
    this.rateUsCatBad = rateUsCatBad;
    this.rateUsCatGood = rateUsCatGood;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RateUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RateUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Returns the inflated root itself, because attachToRoot is false. The optional attach that
    // follows needs a non-null parent.
    View root = inflater.inflate(R.layout.rate_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RateUsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // Checks run in this order and stop at the first gap. If rate_title and rate_us_cat_good are
      // both absent, only rate_title is reported.
      id = R.id.button_rate_ok;
      TextView buttonRateOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonRateOk == null) {
        break missingId;
      }

      id = R.id.cancelText_rate;
      TextView cancelTextRate = ViewBindings.findChildViewById(rootView, id);
      if (cancelTextRate == null) {
        break missingId;
      }

      id = R.id.edit_add_skin_reb_rate;
      // Unlike the other lookups, this one assigns to View, so only a missing id, never a wrong
      // widget class, ends the block here.
      View editAddSkinRebRate = ViewBindings.findChildViewById(rootView, id);
      if (editAddSkinRebRate == null) {
        break missingId;
      }

      id = R.id.rate_bottom_panel;
      RelativeLayout rateBottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (rateBottomPanel == null) {
        break missingId;
      }

      id = R.id.rate_rating_bar;
      AppCompatRatingBar rateRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (rateRatingBar == null) {
        break missingId;
      }

      id = R.id.rate_title;
      TextView rateTitle = ViewBindings.findChildViewById(rootView, id);
      if (rateTitle == null) {
        break missingId;
      }

      id = R.id.rate_us_cat_bad;
      ImageView rateUsCatBad = ViewBindings.findChildViewById(rootView, id);
      if (rateUsCatBad == null) {
        break missingId;
      }

      id = R.id.rate_us_cat_good;
      ImageView rateUsCatGood = ViewBindings.findChildViewById(rootView, id);
      if (rateUsCatGood == null) {
        break missingId;
      }

      // Reached once all eight views are found. The root is then cast to ConstraintLayout, which
      // throws ClassCastException if the layout's root is another type.
      return new RateUsBinding((ConstraintLayout) rootView, buttonRateOk, cancelTextRate,
          editAddSkinRebRate, rateBottomPanel, rateRatingBar, rateTitle, rateUsCatBad,
          rateUsCatGood);
    }
    // id still holds the failed lookup's value; getResourceName turns it into a package:id/entry
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
