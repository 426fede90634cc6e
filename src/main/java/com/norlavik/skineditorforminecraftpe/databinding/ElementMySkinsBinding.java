/*
 * Binds the element_my_skins layout, whose root is a MaterialCardView. inflate creates the tree
 * and calls bind, which finds four child views by ID and takes the card from the root itself. If a
 * child is missing, bind throws and nothing is built. The constructor then stores every reference
 * in final fields.
 */
package com.norlavik.skineditorforminecraftpe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.skineditorforminecraftpe.R;
import com.google.android.material.card.MaterialCardView;

public final class ElementMySkinsBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatTextView artistGenre;

  @NonNull
  public final AppCompatTextView artistName;

  @NonNull
  public final AppCompatImageView artistPreview;

  /**
   * The same object as rootView: both are set from the one root passed to bind, so changes through
   * either affect the same card.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final AppCompatTextView lastUpdate;

  /**
   * Looked up last, so the exception names it only when every earlier view was found.
   */
  @NonNull
  public final RelativeLayout mainContent;

  private ElementMySkinsBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatTextView artistGenre, @NonNull AppCompatTextView artistName,
      @NonNull AppCompatImageView artistPreview, @NonNull MaterialCardView cardView,
      @NonNull AppCompatTextView lastUpdate, @NonNull RelativeLayout mainContent) {
    this.rootView = rootView;
    this.artistGenre = artistGenre;
    this.artistName = artistName;
    this.artistPreview = artistPreview;
    this.cardView = cardView;
    this.lastUpdate = lastUpdate;
    this.mainContent = mainContent;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementMySkinsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementMySkinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies LayoutParams; attaching is done by addView so that bind
    // gets the layout root.
    View root = inflater.inflate(R.layout.element_my_skins, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementMySkinsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.artistGenre;
      AppCompatTextView artistGenre = ViewBindings.findChildViewById(rootView, id);
      if (artistGenre == null) {
        break missingId;
      }

      id = R.id.artistName;
      AppCompatTextView artistName = ViewBindings.findChildViewById(rootView, id);
      if (artistName == null) {
        break missingId;
      }

      id = R.id.artistPreview;
      AppCompatImageView artistPreview = ViewBindings.findChildViewById(rootView, id);
      if (artistPreview == null) {
        break missingId;
      }

      // The card is the root, and findChildViewById searches only below the root, so the card is
      // taken by casting instead. No ID check applies, and a root of another type throws
      // ClassCastException here, before the remaining lookups.
      MaterialCardView cardView = (MaterialCardView) rootView;

      id = R.id.lastUpdate;
      AppCompatTextView lastUpdate = ViewBindings.findChildViewById(rootView, id);
      if (lastUpdate == null) {
        break missingId;
      }

      id = R.id.mainContent;
      RelativeLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      // rootView is cast a second time and the result is passed twice, once as root and once as
      // cardView.
      return new ElementMySkinsBinding((MaterialCardView) rootView, artistGenre, artistName,
          artistPreview, cardView, lastUpdate, mainContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name comes from the id left by the last assignment before the break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
