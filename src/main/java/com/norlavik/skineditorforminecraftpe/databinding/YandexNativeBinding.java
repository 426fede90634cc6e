/*
 * Binds the yandex_native layout to final fields. The layout holds six TextViews, two ImageViews,
 * a CardView, two LinearLayoutCompat containers, a MaterialButton, and the ad library's MediaView
 * and NativeAdView. inflate adds the layout's views straight into a required parent and binds
 * against that parent, so the binding's root is the caller's ViewGroup rather than a view from the
 * layout. bind checks all fourteen child ids in turn and throws naming the first missing one, so a
 * returned binding has no null field.
 */
package com.norlavik.skineditorforminecraftpe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.skineditorforminecraftpe.R;
import com.google.android.material.button.MaterialButton;
import com.yandex.mobile.ads.nativeads.MediaView;
import com.yandex.mobile.ads.nativeads.NativeAdView;

public final class YandexNativeBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever parent was passed to inflate, or whatever view was
   * passed to bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView adYandex;

  @NonNull
  public final TextView age;

  @NonNull
  public final CardView cardIconAds;

  @NonNull
  public final LinearLayoutCompat containerForProvider;

  @NonNull
  public final LinearLayoutCompat containerForTextview;

  @NonNull
  public final MaterialButton cta;

  @NonNull
  public final TextView domain;

  @NonNull
  public final ImageView feedback;

  @NonNull
  public final ImageView iconYandex;

  @NonNull
  public final MediaView mediaYandex;

  /**
   * Looked up as a descendant of the root like every other field, not used as the root itself.
   */
  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final TextView primary;

  @NonNull
  public final TextView ter;

  @NonNull
  public final TextView warning;

  private YandexNativeBinding(@NonNull View rootView, @NonNull TextView adYandex,
      @NonNull TextView age, @NonNull CardView cardIconAds,
      @NonNull LinearLayoutCompat containerForProvider,
      @NonNull LinearLayoutCompat containerForTextview, @NonNull MaterialButton cta,
      @NonNull TextView domain, @NonNull ImageView feedback, @NonNull ImageView iconYandex,
      @NonNull MediaView mediaYandex, @NonNull NativeAdView nativeAdView,
      @NonNull TextView primary, @NonNull TextView ter, @NonNull TextView warning) {
    this.rootView = rootView;
    this.adYandex = adYandex;
    this.age = age;
    this.cardIconAds = cardIconAds;
    this.containerForProvider = containerForProvider;
    this.containerForTextview = containerForTextview;
    this.cta = cta;
    this.domain = domain;
    this.feedback = feedback;
    this.iconYandex = iconYandex;
    this.mediaYandex = mediaYandex;
    this.nativeAdView = nativeAdView;
    this.primary = primary;
    this.ter = ter;
    this.warning = warning;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static YandexNativeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime. This check makes a null parent fail with
    // a named message before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent and returns parent. bind is
    // therefore given parent and searches its descendants for the ad views.
    inflater.inflate(R.layout.yandex_native, parent);
    return bind(parent);
  }

  @NonNull
  public static YandexNativeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ad_yandex;
      TextView adYandex = ViewBindings.findChildViewById(rootView, id);
      if (adYandex == null) {
        break missingId;
      }

      id = R.id.age;
      TextView age = ViewBindings.findChildViewById(rootView, id);
      if (age == null) {
        break missingId;
      }

      id = R.id.card_icon_ads;
      CardView cardIconAds = ViewBindings.findChildViewById(rootView, id);
      if (cardIconAds == null) {
        break missingId;
      }

      id = R.id.container_for_provider;
      LinearLayoutCompat containerForProvider = ViewBindings.findChildViewById(rootView, id);
      if (containerForProvider == null) {
        break missingId;
      }

      id = R.id.container_for_textview;
      LinearLayoutCompat containerForTextview = ViewBindings.findChildViewById(rootView, id);
      if (containerForTextview == null) {
        break missingId;
      }

      id = R.id.cta;
      MaterialButton cta = ViewBindings.findChildViewById(rootView, id);
      if (cta == null) {
        break missingId;
      }

      id = R.id.domain;
      TextView domain = ViewBindings.findChildViewById(rootView, id);
      if (domain == null) {
        break missingId;
      }

      id = R.id.feedback;
      ImageView feedback = ViewBindings.findChildViewById(rootView, id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.icon_yandex;
      ImageView iconYandex = ViewBindings.findChildViewById(rootView, id);
      if (iconYandex == null) {
        break missingId;
      }

      id = R.id.media_yandex;
      MediaView mediaYandex = ViewBindings.findChildViewById(rootView, id);
      if (mediaYandex == null) {
        break missingId;
      }

      id = R.id.native_ad_view;
      NativeAdView nativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }

      id = R.id.primary;
      TextView primary = ViewBindings.findChildViewById(rootView, id);
      if (primary == null) {
        break missingId;
      }

      id = R.id.ter;
      TextView ter = ViewBindings.findChildViewById(rootView, id);
      if (ter == null) {
        break missingId;
      }

      id = R.id.warning;
      TextView warning = ViewBindings.findChildViewById(rootView, id);
      if (warning == null) {
        break missingId;
      }

      // No cast is needed since the root field is a plain View. Any view type can be bound as long
      // as all fourteen ids are found under it.
      return new YandexNativeBinding(rootView, adYandex, age, cardIconAds, containerForProvider,
          containerForTextview, cta, domain, feedback, iconYandex, mediaYandex, nativeAdView,
          primary, ter, warning);
    }
    // id holds the id of the lookup that broke out, and getResourceName gives its full name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
