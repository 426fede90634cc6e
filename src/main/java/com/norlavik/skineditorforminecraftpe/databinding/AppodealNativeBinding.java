/*
 * Binds the views of a native ad layout that is inflated directly into a caller's container.
 * inflate adds the layout's views to the given parent and passes that parent to bind, so the
 * parent becomes the binding's root. bind looks up nine views by id below the root in a fixed
 * order. It then either builds the binding from all of them or throws a NullPointerException
 * naming the first id not found. Every field is final, so a binding never changes after
 * construction.
 */
package com.norlavik.skineditorforminecraftpe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.appodeal.ads.nativead.NativeAdView;
import com.appodeal.ads.nativead.NativeIconView;
import com.norlavik.skineditorforminecraftpe.R;
import com.google.android.material.button.MaterialButton;

/**
 * A view binding for the layout appodeal_native.xml.
 */
public final class AppodealNativeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView adNotificationView;

  @NonNull
  public final CardView cardIconAds;

  @NonNull
  public final MaterialButton cta;

  @NonNull
  public final NativeIconView icon;

  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final TextView primary;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView secondary;

  @NonNull
  public final TextView ter;

  /**
   * Private, so instances come only from bind, after all nine lookups returned non-null views.
   */
  private AppodealNativeBinding(@NonNull View rootView, @NonNull TextView adNotificationView,
      @NonNull CardView cardIconAds, @NonNull MaterialButton cta, @NonNull NativeIconView icon,
      @NonNull NativeAdView nativeAdView, @NonNull TextView primary,
      @NonNull RatingBar ratingBar, @NonNull TextView secondary, @NonNull TextView ter) {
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
  public static AppodealNativeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked up front so a null parent fails with a message naming the parameter instead of
    // deeper inside inflation or the lookups.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root this inflate call attaches the layout's views to parent and returns
    // parent, so its result is not needed and parent itself is bound.
    inflater.inflate(R.layout.appodeal_native, parent);
    return bind(parent);
  }

  @NonNull
  public static AppodealNativeBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block to the throw below; the return inside runs only
    // when all nine views exist.
    missingId: {
      // id is assigned before each lookup so that after a break it still holds the id that failed;
      // if cta is absent, for example, id is R.id.cta and the six later lookups never run.
      id = R.id.ad_notification_view;
      TextView adNotificationView = ViewBindings.findChildViewById(rootView, R.id.ad_notification_view);
      if (adNotificationView == null) {
        break missingId;
      }

      id = R.id.card_icon_ads;
      CardView cardIconAds = ViewBindings.findChildViewById(rootView, R.id.card_icon_ads);
      if (cardIconAds == null) {
        break missingId;
      }

      id = R.id.cta;
      MaterialButton cta = ViewBindings.findChildViewById(rootView, R.id.cta);
      if (cta == null) {
        break missingId;
      }

      id = R.id.icon;
      NativeIconView icon = ViewBindings.findChildViewById(rootView, R.id.icon);
      if (icon == null) {
        break missingId;
      }

      id = R.id.native_ad_view;
      NativeAdView nativeAdView = ViewBindings.findChildViewById(rootView, R.id.native_ad_view);
      if (nativeAdView == null) {
        break missingId;
      }

      id = R.id.primary;
      TextView primary = ViewBindings.findChildViewById(rootView, R.id.primary);
      if (primary == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, R.id.rating_bar);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.secondary;
      TextView secondary = ViewBindings.findChildViewById(rootView, R.id.secondary);
      if (secondary == null) {
        break missingId;
      }

      id = R.id.ter;
      TextView ter = ViewBindings.findChildViewById(rootView, R.id.ter);
      if (ter == null) {
        break missingId;
      }

      return new AppodealNativeBinding(rootView, adNotificationView, cardIconAds, cta, icon,
          nativeAdView, primary, ratingBar, secondary, ter);
    }
    // Turns the numeric ID into its resource name for the message. For example, a missing ter view
    // is reported as "com.norlavik.skineditorforminecraftpe:id/ter".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
