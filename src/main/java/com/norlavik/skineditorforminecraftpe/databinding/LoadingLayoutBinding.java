/*
 * Binds the loading_layout layout, a RelativeLayout root holding two TextViews and a CardView.
 * Callers get a binding from either inflate overload or from bind on an existing view; all three
 * routes end in bind's lookups. bind resolves the children in a fixed order, throws a
 * NullPointerException naming the first one missing, and otherwise keeps every view in a final
 * field.
 */
package com.norlavik.skineditorforminecraftpe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.skineditorforminecraftpe.R;

public final class LoadingLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView buyPremium;

  @NonNull
  public final CardView cardLoading;

  @NonNull
  public final TextView textLoading;

  private LoadingLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView buyPremium,
      @NonNull CardView cardLoading, @NonNull TextView textLoading) {
    this.rootView = rootView;
    this.buyPremium = buyPremium;
    this.cardLoading = cardLoading;
    this.textLoading = textLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form yields a detached root that the caller must add to a window or
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root itself; when
    // attachToParent is true the root is added to parent below, which must then be non-null.
    View root = inflater.inflate(R.layout.loading_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run buy_premium, card_loading, text_loading; id is updated before each, so a break
    // leaves it holding the failing one, e.g. card_loading if that is the first absent view.
    missingId: {
      id = R.id.buy_premium;
      TextView buyPremium = ViewBindings.findChildViewById(rootView, id);
      if (buyPremium == null) {
        break missingId;
      }

      id = R.id.card_loading;
      CardView cardLoading = ViewBindings.findChildViewById(rootView, id);
      if (cardLoading == null) {
        break missingId;
      }

      id = R.id.text_loading;
      TextView textLoading = ViewBindings.findChildViewById(rootView, id);
      if (textLoading == null) {
        break missingId;
      }

      // The cast requires the layout's outer element to be a RelativeLayout; the three children
      // are taken from anywhere below it.
      return new LoadingLayoutBinding((RelativeLayout) rootView, buyPremium, cardLoading,
          textLoading);
    }
    // getResourceName maps the integer id back to its full resource name so the exception message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
