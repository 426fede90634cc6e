/*
 * Inflates the fast-scroller layout, or wraps a view already inflated from it, and returns one
 * object holding its RelativeLayout root and two typed children, a TextView and an ImageView. Both
 * inflate overloads build the view tree and then call bind. bind resolves each child by id and
 * either builds the holder or throws an exception naming the first id it could not find.
 */
package com.norlavik.skineditorforminecraftpe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.skineditorforminecraftpe.R;

/**
 * Immutable holder: the constructor is private, so instances come only from bind, and each field
 * is assigned once.
 */
public final class RecyclerViewFastScrollerFastScrollerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView fastscrollerBubble;

  @NonNull
  public final ImageView fastscrollerHandle;

  private RecyclerViewFastScrollerFastScrollerBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView fastscrollerBubble, @NonNull ImageView fastscrollerHandle) {
    this.rootView = rootView;
    this.fastscrollerBubble = fastscrollerBubble;
    this.fastscrollerHandle = fastscrollerHandle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewFastScrollerFastScrollerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to turn them into
    // LayoutParams, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewFastScrollerFastScrollerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the new root rather than parent, while a non-null parent still
    // supplies the root's layout params; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.recycler_view_fast_scroller__fast_scroller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewFastScrollerFastScrollerBinding bind(@NonNull View rootView) {
    // id lives outside the labeled block so that after any break it still holds the id of the
    // lookup that failed, which the throw below reports.
    int id;
    missingId: {
      id = R.id.fastscroller_bubble;
      TextView fastscrollerBubble = ViewBindings.findChildViewById(rootView, id);
      if (fastscrollerBubble == null) {
        break missingId;
      }

      id = R.id.fastscroller_handle;
      ImageView fastscrollerHandle = ViewBindings.findChildViewById(rootView, id);
      if (fastscrollerHandle == null) {
        break missingId;
      }

      return new RecyclerViewFastScrollerFastScrollerBinding((RelativeLayout) rootView,
          fastscrollerBubble, fastscrollerHandle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
