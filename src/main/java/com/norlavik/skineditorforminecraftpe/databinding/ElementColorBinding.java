/*
 * Binds the element_color layout, a LinearLayout root holding a CardView and a RelativeLayout.
 * inflate builds the tree and calls bind, which must find both children or throws before
 * constructing.
 */
package com.norlavik.skineditorforminecraftpe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.skineditorforminecraftpe.R;

public final class ElementColorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView elementColorCardView;

  @NonNull
  public final RelativeLayout rd;

  /**
   * Reached only from bind, once both lookups have returned non-null views.
   */
  private ElementColorBinding(@NonNull LinearLayout rootView,
      @NonNull CardView elementColorCardView, @NonNull RelativeLayout rd) {
    this.rootView = rootView;
    this.elementColorCardView = elementColorCardView;
    this.rd = rd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.element_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementColorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The card is looked up first, so if both views are absent the exception names
      // element_color_card_view.
      id = R.id.element_color_card_view;
      CardView elementColorCardView = ViewBindings.findChildViewById(rootView, id);
      if (elementColorCardView == null) {
        break missingId;
      }

      id = R.id.rd;
      RelativeLayout rd = ViewBindings.findChildViewById(rootView, id);
      if (rd == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout. This is separate
      // from the missing-ID exception below.
      return new ElementColorBinding((LinearLayout) rootView, elementColorCardView, rd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException carrying the resource name of the first view that was not
    // found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
