/*
 * Binds the views of a video native ad layout that is inflated directly into a caller's container.
 * inflate adds the layout's views to the given parent and hands that parent to bind, so the parent
 * is the binding's root. bind looks up six views by id in a fixed order and builds the binding
 * only if all are found. Otherwise it throws a NullPointerException naming the first id it could
 * not find.
 */
package com.norlavik.skineditorforminecraftpe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.appodeal.ads.nativead.NativeAdView;
import com.appodeal.ads.nativead.NativeMediaView;
import com.norlavik.skineditorforminecraftpe.R;
import com.google.android.material.card.MaterialCardView;

/**
 * A view binding for the layout appodeal_native_video.xml.
 */
public final class AppodealNativeVideoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final NativeMediaView adMedia;

  @NonNull
  public final TextView adNotificationView;

  @NonNull
  public final MaterialCardView containerAdsFrame;

  @NonNull
  public final AppCompatTextView ctaVideo;

  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final TextView primary;

  private AppodealNativeVideoBinding(@NonNull View rootView, @NonNull NativeMediaView adMedia,
      @NonNull TextView adNotificationView, @NonNull MaterialCardView containerAdsFrame,
      @NonNull AppCompatTextView ctaVideo, @NonNull NativeAdView nativeAdView,
      @NonNull TextView primary) {
    this.rootView = rootView;
    this.adMedia = adMedia;
    this.adNotificationView = adNotificationView;
    this.containerAdsFrame = containerAdsFrame;
    this.ctaVideo = ctaVideo;
    this.nativeAdView = nativeAdView;
    this.primary = primary;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AppodealNativeVideoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected before inflation so the failure names the parameter.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating into a non-null parent attaches the views there, which is why the returned view is
    // dropped and parent is bound instead.
    inflater.inflate(R.layout.appodeal_native_video, parent);
    return bind(parent);
  }

  @NonNull
  public static AppodealNativeVideoBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out to the throw below with id still holding the id that failed,
    // for example R.id.ad_media if the first lookup returns null.
    missingId: {
      id = R.id.ad_media;
      NativeMediaView adMedia = ViewBindings.findChildViewById(rootView, R.id.ad_media);
      if (adMedia == null) {
        break missingId;
      }

      id = R.id.ad_notification_view;
      TextView adNotificationView = ViewBindings.findChildViewById(rootView, R.id.ad_notification_view);
      if (adNotificationView == null) {
        break missingId;
      }

      id = R.id.container_ads_frame;
      MaterialCardView containerAdsFrame = ViewBindings.findChildViewById(rootView, R.id.container_ads_frame);
      if (containerAdsFrame == null) {
        break missingId;
      }

      id = R.id.cta_video;
      AppCompatTextView ctaVideo = ViewBindings.findChildViewById(rootView, R.id.cta_video);
      if (ctaVideo == null) {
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

      return new AppodealNativeVideoBinding(rootView, adMedia, adNotificationView,
          containerAdsFrame, ctaVideo, nativeAdView, primary);
    }
    // Converts the failed id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
