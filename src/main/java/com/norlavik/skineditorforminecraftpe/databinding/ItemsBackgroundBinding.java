/*
 * Binds the items_background layout, a LinearLayout root with one ImageView. inflate creates the
 * view tree and passes its root to bind. bind fetches the single child by id and wraps it and the
 * root in an immutable holder, or throws if the child cannot be found.
 */
package com.norlavik.skineditorforminecraftpe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.skineditorforminecraftpe.R;

public final class ItemsBackgroundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backPager;

  private ItemsBackgroundBinding(@NonNull LinearLayout rootView, @NonNull ImageView backPager) {
    this.rootView = rootView;
    this.backPager = backPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemsBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root's layout_ attributes are not turned into layout
    // params until something adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemsBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below so that parent, when given, still supplies layout params
    // while the inflater returns the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.items_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemsBackgroundBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // There is only one lookup, so a failure always names backPager.
    missingId: {
      id = R.id.backPager;
      ImageView backPager = ViewBindings.findChildViewById(rootView, id);
      if (backPager == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new ItemsBackgroundBinding((LinearLayout) rootView, backPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
