/*
 * Connects the native ad template layout to typed references for its ten child views, so code that
 * fills the ad can reach each view without repeated lookups. inflate adds the layout's content
 * directly into a parent supplied by the caller and then passes that parent to bind. bind looks up
 * every required child by id and either builds the immutable holder or throws, naming the first id
 * it could not find. The root kept here is whatever view was passed to bind, not a view created by
 * the layout.
 */
package com.norlavik.skineditorforminecraftpe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.skineditorforminecraftpe.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class NativeTemplateViewBinding implements ViewBinding {
  /**
   * Holds the view given to bind; when inflate is used this is the caller's parent, so it may
   * contain views beyond this layout's own.
   */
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
  public final MediaView mediaView;

  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final MaterialTextView primary;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView secondary;

  @NonNull
  public final TextView ter;

  private NativeTemplateViewBinding(@NonNull View rootView, @NonNull TextView adNotificationView,
      @NonNull CardView cardIconAds, @NonNull MaterialButton cta, @NonNull ImageView icon,
      @NonNull MediaView mediaView, @NonNull NativeAdView nativeAdView,
      @NonNull MaterialTextView primary, @NonNull RatingBar ratingBar, @NonNull TextView secondary,
      @NonNull TextView ter) {
    this.rootView = rootView;
    this.adNotificationView = adNotificationView;
    this.cardIconAds = cardIconAds;
    this.cta = cta;
    this.icon = icon;
    this.mediaView = mediaView;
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

  /**
   * The parent is mandatory because inflate(layout, parent) attaches the inflated views to it and
   * returns the parent, so there is no separate root to keep; a null parent fails at once with a
   * NullPointerException whose message is "parent".
   */
  @NonNull
  public static NativeTemplateViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.native_template_view, parent);
    // bind runs on parent rather than on a new view because the inflated children were added
    // straight into it.
    return bind(parent);
  }

  /**
   * Each required id is looked up in a fixed order, and id always holds the one most recently
   * tried, so leaving the labelled block early lets the code after it report exactly which view
   * was missing. Example: if cta is absent, the first two lookups succeed, id becomes R.id.cta,
   * the null check breaks out, and the exception names that resource.
   */
  @NonNull
  public static NativeTemplateViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      id = R.id.media_view;
      MediaView mediaView = ViewBindings.findChildViewById(rootView, id);
      if (mediaView == null) {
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
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only when all ten lookups found a view, so every field of the binding is non-null.
      return new NativeTemplateViewBinding(rootView, adNotificationView, cardIconAds, cta, icon,
          mediaView, nativeAdView, primary, ratingBar, secondary, ter);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
