/*
 * Binds the loads_skins layout, whose RelativeLayout root holds an ImageButton, a MaterialButton,
 * two TextViews, a CardView, a RecyclerView, a LinearLayoutCompat and a nested RelativeLayout.
 * Both inflate overloads create the view tree and then call bind, which callers may also use on a
 * view inflated elsewhere. bind checks all eight children in a fixed order and throws a
 * NullPointerException for the first one absent. A successful call returns a binding whose final
 * fields give direct access to every child and to the root.
 */
package com.norlavik.skineditorforminecraftpe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.skineditorforminecraftpe.R;
import com.google.android.material.button.MaterialButton;

public final class LoadsSkinsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton addNewPacks;

  @NonNull
  public final MaterialButton buttonLoads;

  @NonNull
  public final TextView cancelTextLoads;

  @NonNull
  public final CardView infoAboutDeleted;

  @NonNull
  public final RecyclerView itemsLoads;

  @NonNull
  public final LinearLayoutCompat linearLoadsBottom;

  @NonNull
  public final TextView nameBackground;

  @NonNull
  public final RelativeLayout titleModelsLoader;

  private LoadsSkinsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton addNewPacks, @NonNull MaterialButton buttonLoads,
      @NonNull TextView cancelTextLoads, @NonNull CardView infoAboutDeleted,
      @NonNull RecyclerView itemsLoads, @NonNull LinearLayoutCompat linearLoadsBottom,
      @NonNull TextView nameBackground, @NonNull RelativeLayout titleModelsLoader) {
    this.rootView = rootView;
    this.addNewPacks = addNewPacks;
    this.buttonLoads = buttonLoads;
    this.cancelTextLoads = cancelTextLoads;
    this.infoAboutDeleted = infoAboutDeleted;
    this.itemsLoads = itemsLoads;
    this.linearLoadsBottom = linearLoadsBottom;
    this.nameBackground = nameBackground;
    this.titleModelsLoader = titleModelsLoader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadsSkinsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without layout params derived from its XML
    // layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadsSkinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params, and the inflater returns the layout root, not
    // the parent; attaching happens below only if requested, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.loads_skins, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadsSkinsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups follow this order: add_new_packs, buttonLoads, cancelTextLoads, info_about_deleted,
    // itemsLoads, linear_loads_bottom, nameBackground, titleModelsLoader. For example, if the
    // first three are found but info_about_deleted is not, the block breaks with id set to
    // R.id.info_about_deleted. Views later in the list, even if also missing, are never checked.
    missingId: {
      id = R.id.add_new_packs;
      ImageButton addNewPacks = ViewBindings.findChildViewById(rootView, id);
      if (addNewPacks == null) {
        break missingId;
      }

      id = R.id.buttonLoads;
      MaterialButton buttonLoads = ViewBindings.findChildViewById(rootView, id);
      if (buttonLoads == null) {
        break missingId;
      }

      id = R.id.cancelTextLoads;
      TextView cancelTextLoads = ViewBindings.findChildViewById(rootView, id);
      if (cancelTextLoads == null) {
        break missingId;
      }

      id = R.id.info_about_deleted;
      CardView infoAboutDeleted = ViewBindings.findChildViewById(rootView, id);
      if (infoAboutDeleted == null) {
        break missingId;
      }

      id = R.id.itemsLoads;
      // The RecyclerView is only located here; it gets no adapter or layout manager, so the caller
      // must supply both.
      RecyclerView itemsLoads = ViewBindings.findChildViewById(rootView, id);
      if (itemsLoads == null) {
        break missingId;
      }

      id = R.id.linear_loads_bottom;
      LinearLayoutCompat linearLoadsBottom = ViewBindings.findChildViewById(rootView, id);
      if (linearLoadsBottom == null) {
        break missingId;
      }

      id = R.id.nameBackground;
      TextView nameBackground = ViewBindings.findChildViewById(rootView, id);
      if (nameBackground == null) {
        break missingId;
      }

      id = R.id.titleModelsLoader;
      // titleModelsLoader is a RelativeLayout found below the root, distinct from the
      // RelativeLayout root returned by getRoot.
      RelativeLayout titleModelsLoader = ViewBindings.findChildViewById(rootView, id);
      if (titleModelsLoader == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a RelativeLayout; any other type throws
      // ClassCastException before a binding exists.
      return new LoadsSkinsBinding((RelativeLayout) rootView, addNewPacks, buttonLoads,
          cancelTextLoads, infoAboutDeleted, itemsLoads, linearLoadsBottom, nameBackground,
          titleModelsLoader);
    }
    // The integer id from the failed step is turned into its resource name, giving a message like
    // Missing required view with ID: ...:id/info_about_deleted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
