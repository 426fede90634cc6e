/*
 * Binds the ads_native_models layout into a parent the caller supplies, and that parent is the
 * root getRoot returns. It holds the same nine view types as the native ad binding for the main
 * layout, found below the root in a fixed order. bind throws with the resource name of the first
 * id it cannot find, so an instance exists only when every field is set.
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

public final class AdsNativeModelsBinding implements ViewBinding {
  /**
   * Stored without a cast: it is the parent when reached through inflate, or any view passed
   * directly to bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView adNotificationView;

  @NonNull
  public final CardView cardIconAds;

  @NonNull
  public final MaterialButton cta;

  /**
   * icon is a plain ImageView and cardIconAds is held separately as a CardView; both ids must
   * exist for bind to succeed.
   */
  @NonNull
  public final ImageView icon;

  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final MaterialTextView primary;

  @NonNull
  public final AppCompatRatingBar ratingBar;

  @NonNull
  public final TextView secondary;

  @NonNull
  public final TextView ter;

  /**
   * Private, with bind as the only caller, so the lookups there guarantee non-null arguments.
   */
  private AdsNativeModelsBinding(@NonNull View rootView, @NonNull TextView adNotificationView,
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
  public static AdsNativeModelsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is refused before inflating, because the views are attached into it and it is
    // the view that bind searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the layout's views to it, after
    // which bind receives the parent.
    inflater.inflate(R.layout.ads_native_models, parent);
    return bind(parent);
  }

  @NonNull
  public static AdsNativeModelsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves it naming the missing view. If, say, only
      // ter is absent, all eight earlier lookups pass and id ends as R.id.ter.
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

      return new AdsNativeModelsBinding(rootView, adNotificationView, cardIconAds, cta, icon,
          nativeAdView, primary, ratingBar, secondary, ter);
    }
    // getResourceName gives the id's package:type/name text for the message, and throws
    // Resources.NotFoundException if the id is not in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
