/*
 * Gives typed access to the views of the container_more_skins layout, whose root is a
 * CoordinatorLayout. Either inflate overload builds the view tree and hands its root to bind. bind
 * looks up each of the twelve required child views by ID and passes them, with the root, to the
 * private constructor. If any lookup comes back empty, bind throws instead of constructing, so
 * every field of a finished binding is non-null. Nothing is looked up again afterwards, so callers
 * read the fields directly.
 */
package com.norlavik.skineditorforminecraftpe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.skineditorforminecraftpe.R;
import com.norlavik.skineditorforminecraftpe.utils.RecyclerViewFastScroller;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class ContainerMoreSkinsBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot, typed as CoordinatorLayout. It is the same
   * object that bind received and cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public view field is set once by the constructor from a lookup that bind has already
   * checked for null. Callers can therefore use them without null checks for as long as they keep
   * the binding.
   */
  @NonNull
  public final RecyclerViewFastScroller fastScroller;

  @NonNull
  public final ConstraintLayout helperConstraintMySkins;

  @NonNull
  public final ConstraintLayout innerConstraint;

  @NonNull
  public final MotionLayout motion;

  @NonNull
  public final AppCompatImageButton mySkinsArrowBack;

  @NonNull
  public final AppCompatImageButton mySkinsSort;

  @NonNull
  public final TextView nameBackground;

  @NonNull
  public final RelativeLayout nameofchoose;

  @NonNull
  public final LinearProgressIndicator progressLoadingSkins;

  @NonNull
  public final TextView providedBy;

  @NonNull
  public final RecyclerView recycleContainerMore;

  @NonNull
  public final LinearLayoutCompat shadowMoreSkins;

  /**
   * Only bind calls this, after every lookup has succeeded. The arguments follow the field order,
   * and the two ConstraintLayout and two AppCompatImageButton parameters sit side by side, so
   * swapping them would still compile.
   */
  private ContainerMoreSkinsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerViewFastScroller fastScroller,
      @NonNull ConstraintLayout helperConstraintMySkins, @NonNull ConstraintLayout innerConstraint,
      @NonNull MotionLayout motion, @NonNull AppCompatImageButton mySkinsArrowBack,
      @NonNull AppCompatImageButton mySkinsSort, @NonNull TextView nameBackground,
      @NonNull RelativeLayout nameofchoose,
      @NonNull LinearProgressIndicator progressLoadingSkins, @NonNull TextView providedBy,
      @NonNull RecyclerView recycleContainerMore,
      @NonNull LinearLayoutCompat shadowMoreSkins) {
    this.rootView = rootView;
    this.fastScroller = fastScroller;
    this.helperConstraintMySkins = helperConstraintMySkins;
    this.innerConstraint = innerConstraint;
    this.motion = motion;
    this.mySkinsArrowBack = mySkinsArrowBack;
    this.mySkinsSort = mySkinsSort;
    this.nameBackground = nameBackground;
    this.nameofchoose = nameofchoose;
    this.progressLoadingSkins = progressLoadingSkins;
    this.providedBy = providedBy;
    this.recycleContainerMore = recycleContainerMore;
    this.shadowMoreSkins = shadowMoreSkins;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflater has no parent from which to build LayoutParams for the
   * root's layout_ attributes. Those are only applied once the root is added to a container.
   */
  @NonNull
  public static ContainerMoreSkinsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContainerMoreSkinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot set to false and adds the view by hand. With attach set to
    // true, LayoutInflater returns the parent rather than the layout root, and bind needs the
    // layout root. The parent, when given, still supplies LayoutParams.
    View root = inflater.inflate(R.layout.container_more_skins, parent, false);
    // With attachToParent true, a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a view tree inflated elsewhere, as long as its root came from this layout.
   */
  @NonNull
  public static ContainerMoreSkinsBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the first missing view and
    // skips the rest. Example: if motion is absent, the first three lookups succeed, id becomes
    // R.id.motion, the block exits, and the exception names motion.
    missingId: {
      id = R.id.fast_scroller;
      // ViewBindings.findChildViewById searches inside the root's children, not the root view
      // itself.
      RecyclerViewFastScroller fastScroller = ViewBindings.findChildViewById(rootView, id);
      if (fastScroller == null) {
        break missingId;
      }

      id = R.id.helper_constraint_my_skins;
      ConstraintLayout helperConstraintMySkins = ViewBindings.findChildViewById(rootView, id);
      if (helperConstraintMySkins == null) {
        break missingId;
      }

      id = R.id.inner_constraint;
      ConstraintLayout innerConstraint = ViewBindings.findChildViewById(rootView, id);
      if (innerConstraint == null) {
        break missingId;
      }

      id = R.id.motion;
      MotionLayout motion = ViewBindings.findChildViewById(rootView, id);
      if (motion == null) {
        break missingId;
      }

      id = R.id.my_skins_arrow_back;
      AppCompatImageButton mySkinsArrowBack = ViewBindings.findChildViewById(rootView, id);
      if (mySkinsArrowBack == null) {
        break missingId;
      }

      id = R.id.my_skins_sort;
      AppCompatImageButton mySkinsSort = ViewBindings.findChildViewById(rootView, id);
      if (mySkinsSort == null) {
        break missingId;
      }

      id = R.id.nameBackground;
      TextView nameBackground = ViewBindings.findChildViewById(rootView, id);
      if (nameBackground == null) {
        break missingId;
      }

      id = R.id.nameofchoose;
      RelativeLayout nameofchoose = ViewBindings.findChildViewById(rootView, id);
      if (nameofchoose == null) {
        break missingId;
      }

      id = R.id.progress_loading_skins;
      LinearProgressIndicator progressLoadingSkins = ViewBindings.findChildViewById(rootView, id);
      if (progressLoadingSkins == null) {
        break missingId;
      }

      id = R.id.provided_by;
      TextView providedBy = ViewBindings.findChildViewById(rootView, id);
      if (providedBy == null) {
        break missingId;
      }

      id = R.id.recycle_container_more;
      RecyclerView recycleContainerMore = ViewBindings.findChildViewById(rootView, id);
      if (recycleContainerMore == null) {
        break missingId;
      }

      id = R.id.shadow_more_skins;
      LinearLayoutCompat shadowMoreSkins = ViewBindings.findChildViewById(rootView, id);
      if (shadowMoreSkins == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a CoordinatorLayout, even when
      // all twelve children were found.
      return new ContainerMoreSkinsBinding((CoordinatorLayout) rootView, fastScroller,
          helperConstraintMySkins, innerConstraint, motion, mySkinsArrowBack, mySkinsSort,
          nameBackground, nameofchoose, progressLoadingSkins, providedBy, recycleContainerMore,
          shadowMoreSkins);
    }
    // getResourceName yields the package:type/entry form, for example
    // com.norlavik.skineditorforminecraftpe:id/motion, so the message shows a readable name
    // instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
