/*
 * Binds a card layout whose LinearLayout root holds a card and an image view; inflate creates the
 * root unattached and optionally adds it to a parent. bind then finds both views by id or throws,
 * naming the first id not found.
 */
package com.norlavik.skineditorforminecraftpe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.skineditorforminecraftpe.R;

/**
 * A view binding for the card_skin.xml layout file.
 */
public final class CardSkinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardMain;

  @NonNull
  public final AppCompatImageView imageSkin;

  private CardSkinBinding(@NonNull LinearLayout rootView, @NonNull CardView cardMain,
      @NonNull AppCompatImageView imageSkin) {
    this.rootView = rootView;
    this.cardMain = cardMain;
    this.imageSkin = imageSkin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardSkinBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, returning a binding around a free-standing
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardSkinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; parent only supplies layout params, and the
    // addView below does the attaching when requested.
    View root = inflater.inflate(R.layout.card_skin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardSkinBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card_main;
      CardView cardMain = ViewBindings.findChildViewById(rootView, R.id.card_main);
      if (cardMain == null) {
        break missingId;
      }

      id = R.id.image_skin;
      AppCompatImageView imageSkin = ViewBindings.findChildViewById(rootView, R.id.image_skin);
      if (imageSkin == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the cast requires the root to be a LinearLayout.
      return new CardSkinBinding((LinearLayout) rootView, cardMain, imageSkin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
