/*
 * Binds the ads_native_main layout, which is inflated directly into the parent passed to inflate
 * so that parent serves as the root. bind locates nine views below it: a NativeAdView, an icon and
 * its CardView, a MaterialButton, a rating bar and four text views. It builds the object only when
 * all nine are present and otherwise throws, naming the first missing id in lookup order.
 */
package com.norlavik.skineditorforminecraftpe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.skineditorforminecraftpe.R;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class AdsNativeMainBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView adNotificationView;

  @NonNull
  public final CardView cardIconAds;

  @NonNull
  public final MaterialButton cta;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final NativeAdView nativeAdView;

  /**
   * primary is held as MaterialTextView while secondary and ter are plain TextView. The view under
   * the primary id must therefore be a MaterialTextView or a subclass, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final MaterialTextView primary;

  @NonNull
  public final AppCompatRatingBar ratingBar;

  @NonNull
  public final TextView secondary;

  @NonNull
  public final TextView ter;

  /**
   * Only bind calls this, after confirming that every view is non-null. The parameters follow the
   * field order.
   */
  private AdsNativeMainBinding(@NonNull View rootView, @NonNull TextView adNotificationView,
      @NonNull CardView cardIconAds, @NonNull MaterialButton cta, @NonNull ImageView icon,
      @NonNull NativeAdView nativeAdView, @NonNull MaterialTextView primary,
      @NonNull AppCompatRatingBar ratingBar, @NonNull TextView secondary, @NonNull TextView ter) {
    this.rootView = rootView;
    this.adNotificationView = adNotificationView;
    this.cardIconAds = cardIconAds;
    this.cta = cta;
    this.icon = icon;
    this.nativeAdView = nativeAdView;
    this.primary = primary;
    this.ratingBar = ratingBar;
    this.secondary = secondary;
    this.ter = ter;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdsNativeMainBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // inflate cannot work without a container, because the views are attached into parent and
    // parent is then searched, so a null is rejected up front.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent at once, so parent, not a new view, is what gets
    // bound.
    inflater.inflate(R.layout.ads_native_main, parent);
    return bind(parent);
  }

  @NonNull
  public static AdsNativeMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order. For example, if only rating_bar is missing, the first six
      // lookups succeed, id becomes R.id.rating_bar, and the thrown message carries that id's
      // resource name.
      id = R.id.ad_notification_view;
      TextView adNotificationView = ViewBindings.findChildViewById(rootView, id);
      if (adNotificationView == null) {
        break missingId;
      }

      id = R.id.card_icon_ads;
      CardView cardIconAds = ViewBindings.findChildViewById(rootView, id);
      if (cardIconAds == null) {
        break missingId;
      }

      id = R.id.cta;
      MaterialButton cta = ViewBindings.findChildViewById(rootView, id);
      if (cta == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.native_ad_view;
      NativeAdView nativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }

      id = R.id.primary;
      MaterialTextView primary = ViewBindings.findChildViewById(rootView, id);
      if (primary == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      AppCompatRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.secondary;
      TextView secondary = ViewBindings.findChildViewById(rootView, id);
      if (secondary == null) {
        break missingId;
      }

      id = R.id.ter;
      TextView ter = ViewBindings.findChildViewById(rootView, id);
      if (ter == null) {
        break missingId;
      }

      return new AdsNativeMainBinding(rootView, adNotificationView, cardIconAds, cta, icon,
          nativeAdView, primary, ratingBar, secondary, ter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
