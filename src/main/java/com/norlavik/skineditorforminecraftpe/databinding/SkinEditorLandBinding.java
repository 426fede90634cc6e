/*
 * Builds a typed handle to the landscape skin editor screen by inflating the skin_editor_land
 * layout and resolving each required child view by its id into a public final field. The two
 * inflate overloads create the view tree and then delegate to bind, which does all of the lookups
 * against that one root. bind checks the children one at a time and stops at the first one it
 * cannot find. It then reports that view's resource name in a NullPointerException, so a binding
 * is never built with a null field. The layout root must be a CoordinatorLayout, because bind
 * casts it directly instead of looking it up.
 */
package com.norlavik.skineditorforminecraftpe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.skineditorforminecraftpe.R;
import com.norlavik.skineditorforminecraftpe.minecraftskinrender.SkinGLSurfaceView;
import com.norlavik.skineditorforminecraftpe.skineditornew.CubeSurfaceView;
import com.norlavik.skineditorforminecraftpe.skineditornew.JoystickView;
import com.google.android.material.navigation.NavigationView;

/**
 * Holds references to the views so callers can reach them directly instead of calling findViewById
 * again. The instance holds no other state, and all of its fields are fixed when bind builds it.
 */
public final class SkinEditorLandBinding implements ViewBinding {
  /**
   * This is the view returned by getRoot. It is the same object that bind casts and also stores in
   * the coordinator field.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RelativeLayout backButton;

  @NonNull
  public final TextView backwardText;

  @NonNull
  public final FrameLayout bgView;

  @NonNull
  public final ImageButton chooseModel;

  @NonNull
  public final RelativeLayout closeButton;

  @NonNull
  public final RecyclerView colorItems;

  @NonNull
  public final CardView colorPreview;

  @NonNull
  public final FrameLayout containerForBanner;

  @NonNull
  public final FrameLayout containerForBannerMain;

  @NonNull
  public final FrameLayout containerHelperForBannerMain;

  @NonNull
  public final ConstraintLayout containerJoystick;

  /**
   * This refers to the same instance as rootView. bind takes it by casting the root rather than
   * searching for a child id, so it can never be reported as missing.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final TextView countBannerHidden;

  /**
   * This is a project-specific surface view subclass. Its rendering behaviour lives in its own
   * class; the binding only holds the reference.
   */
  @NonNull
  public final CubeSurfaceView cubeView;

  @NonNull
  public final AppCompatImageButton deleteAllColors;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final AppCompatImageView drawingIcon;

  @NonNull
  public final RelativeLayout editButton;

  @NonNull
  public final RelativeLayout helperLayout;

  @NonNull
  public final ImageButton imageButtonB;

  @NonNull
  public final ImageButton imageButtonClosePreview;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  /**
   * The declared type is RelativeLayout even though the field is named linearLayout. The field
   * type follows the view class in the layout file, not the name, so casting it to LinearLayout
   * would fail.
   */
  @NonNull
  public final RelativeLayout linearLayout;

  @NonNull
  public final RelativeLayout mainContent;

  @NonNull
  public final NavigationView mainDrawer;

  @NonNull
  public final RelativeLayout mainZoomIn;

  @NonNull
  public final RelativeLayout mainZoomOut;

  /**
   * The field is named materialCardTouch, but it holds a JoystickView from the skineditornew
   * package.
   */
  @NonNull
  public final JoystickView materialCardTouch;

  @NonNull
  public final CardView materialColorsConteiner;

  @NonNull
  public final ImageButton optionSetting;

  @NonNull
  public final ImageButton optionZoomIn;

  @NonNull
  public final ImageButton optionZoomOut;

  @NonNull
  public final TextView paletteColorsOk;

  /**
   * This is a SkinGLSurfaceView from the minecraftskinrender package. It is a separate view from
   * cubeView, which is a CubeSurfaceView.
   */
  @NonNull
  public final SkinGLSurfaceView previewEdit;

  /**
   * The declared type is ConstraintLayout despite the field name relativeEdit. Code that reads its
   * layout params must use the ConstraintLayout types.
   */
  @NonNull
  public final ConstraintLayout relativeEdit;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final ImageButton resetCamera;

  @NonNull
  public final RelativeLayout saveButton;

  @NonNull
  public final LinearLayout scrollLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageButton showConnectMode;

  @NonNull
  public final TextView textinputHelperTextSkin;

  @NonNull
  public final AppCompatTextView textinputHelperTextSkip;

  /**
   * The constructor is private, so the only way to get an instance is through bind or the inflate
   * overloads that call it. Its parameters follow the same order as the field declarations, and
   * bind passes its local variables in that order.
   */
  private SkinEditorLandBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout backButton, @NonNull TextView backwardText,
      @NonNull FrameLayout bgView, @NonNull ImageButton chooseModel,
      @NonNull RelativeLayout closeButton, @NonNull RecyclerView colorItems,
      @NonNull CardView colorPreview, @NonNull FrameLayout containerForBanner,
      @NonNull FrameLayout containerForBannerMain,
      @NonNull FrameLayout containerHelperForBannerMain,
      @NonNull ConstraintLayout containerJoystick, @NonNull CoordinatorLayout coordinator,
      @NonNull TextView countBannerHidden, @NonNull CubeSurfaceView cubeView,
      @NonNull AppCompatImageButton deleteAllColors, @NonNull DrawerLayout drawerLayout,
      @NonNull AppCompatImageView drawingIcon, @NonNull RelativeLayout editButton,
      @NonNull RelativeLayout helperLayout, @NonNull ImageButton imageButtonB,
      @NonNull ImageButton imageButtonClosePreview, @NonNull ImageView imageView10,
      @NonNull ImageView imageView2, @NonNull ImageView imageView3,
      @NonNull RelativeLayout linearLayout, @NonNull RelativeLayout mainContent,
      @NonNull NavigationView mainDrawer, @NonNull RelativeLayout mainZoomIn,
      @NonNull RelativeLayout mainZoomOut, @NonNull JoystickView materialCardTouch,
      @NonNull CardView materialColorsConteiner, @NonNull ImageButton optionSetting,
      @NonNull ImageButton optionZoomIn, @NonNull ImageButton optionZoomOut,
      @NonNull TextView paletteColorsOk, @NonNull SkinGLSurfaceView previewEdit,
      @NonNull ConstraintLayout relativeEdit, @NonNull RelativeLayout relativeLayout,
      @NonNull ImageButton resetCamera, @NonNull RelativeLayout saveButton,
      @NonNull LinearLayout scrollLayout, @NonNull NestedScrollView scrollView,
      @NonNull ImageButton showConnectMode, @NonNull TextView textinputHelperTextSkin,
      @NonNull AppCompatTextView textinputHelperTextSkip) {
    // The constructor assigns each value without checking it. The non-null guarantee on every
    // field comes entirely from the null checks in bind before this constructor runs.
    this.rootView = rootView;
    this.backButton = backButton;
    this.backwardText = backwardText;
    this.bgView = bgView;
    this.chooseModel = chooseModel;
    this.closeButton = closeButton;
    this.colorItems = colorItems;
    this.colorPreview = colorPreview;
    this.containerForBanner = containerForBanner;
    this.containerForBannerMain = containerForBannerMain;
    this.containerHelperForBannerMain = containerHelperForBannerMain;
    this.containerJoystick = containerJoystick;
    this.coordinator = coordinator;
    this.countBannerHidden = countBannerHidden;
    this.cubeView = cubeView;
    this.deleteAllColors = deleteAllColors;
    this.drawerLayout = drawerLayout;
    this.drawingIcon = drawingIcon;
    this.editButton = editButton;
    this.helperLayout = helperLayout;
    this.imageButtonB = imageButtonB;
    this.imageButtonClosePreview = imageButtonClosePreview;
    this.imageView10 = imageView10;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.linearLayout = linearLayout;
    this.mainContent = mainContent;
    this.mainDrawer = mainDrawer;
    this.mainZoomIn = mainZoomIn;
    this.mainZoomOut = mainZoomOut;
    this.materialCardTouch = materialCardTouch;
    this.materialColorsConteiner = materialColorsConteiner;
    this.optionSetting = optionSetting;
    this.optionZoomIn = optionZoomIn;
    this.optionZoomOut = optionZoomOut;
    this.paletteColorsOk = paletteColorsOk;
    this.previewEdit = previewEdit;
    this.relativeEdit = relativeEdit;
    this.relativeLayout = relativeLayout;
    this.resetCamera = resetCamera;
    this.saveButton = saveButton;
    this.scrollLayout = scrollLayout;
    this.scrollView = scrollView;
    this.showConnectMode = showConnectMode;
    this.textinputHelperTextSkin = textinputHelperTextSkin;
    this.textinputHelperTextSkip = textinputHelperTextSkip;
  }

  /**
   * Returns the CoordinatorLayout at the top of the inflated tree. This is the view a caller
   * passes to setContentView or returns from a fragment's onCreateView.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * This overload uses no parent and no attaching. The resulting root has no parent layout params
   * until the caller adds it somewhere.
   */
  @NonNull
  public static SkinEditorLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the caller must supply the parent, because that branch calls
   * parent.addView.
   */
  @NonNull
  public static SkinEditorLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToParent set to false, so the root of the
    // skin_editor_land tree is returned rather than the parent. Passing the parent still lets the
    // inflater build the root's layout params from it.
    View root = inflater.inflate(R.layout.skin_editor_land, parent, false);
    // Attaching happens here as a separate step, after inflation and before the lookups in bind.
    // The added view is the layout root itself, not a wrapper.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the layout root whether or not it was attached. Its child lookups therefore
    // search only this inflated tree, not the parent's other children.
    return bind(root);
  }

  /**
   * Use this when the view tree already exists, such as a root inflated elsewhere. rootView must
   * be the skin_editor_land root, and every listed id must be present somewhere under it.
   */
  @NonNull
  public static SkinEditorLandBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // The labeled block lets any failed lookup skip straight to the error code after it. That
    // avoids nesting all of the null checks inside each other.
    missingId: {
      // id is set before each lookup, so whenever a break happens, id still holds the id of the
      // view that was not found. For example, if backButton resolves but backwardText returns
      // null, id equals R.id.backwardText when control leaves the block.
      id = R.id.backButton;
      // findChildViewById searches the descendants of rootView, not just its direct children. It
      // returns null when no view has that id, which is the only case that triggers the break.
      RelativeLayout backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.backwardText;
      TextView backwardText = ViewBindings.findChildViewById(rootView, id);
      if (backwardText == null) {
        break missingId;
      }

      id = R.id.bgView;
      FrameLayout bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.chooseModel;
      ImageButton chooseModel = ViewBindings.findChildViewById(rootView, id);
      if (chooseModel == null) {
        break missingId;
      }

      id = R.id.closeButton;
      RelativeLayout closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.colorItems;
      RecyclerView colorItems = ViewBindings.findChildViewById(rootView, id);
      if (colorItems == null) {
        break missingId;
      }

      id = R.id.color_preview;
      CardView colorPreview = ViewBindings.findChildViewById(rootView, id);
      if (colorPreview == null) {
        break missingId;
      }

      id = R.id.container_for_banner;
      FrameLayout containerForBanner = ViewBindings.findChildViewById(rootView, id);
      if (containerForBanner == null) {
        break missingId;
      }

      id = R.id.container_for_banner_main;
      FrameLayout containerForBannerMain = ViewBindings.findChildViewById(rootView, id);
      if (containerForBannerMain == null) {
        break missingId;
      }

      id = R.id.container_helper_for_banner_main;
      FrameLayout containerHelperForBannerMain = ViewBindings.findChildViewById(rootView, id);
      if (containerHelperForBannerMain == null) {
        break missingId;
      }

      id = R.id.container_joystick;
      ConstraintLayout containerJoystick = ViewBindings.findChildViewById(rootView, id);
      if (containerJoystick == null) {
        break missingId;
      }

      // This step does no lookup. The root itself is cast, so a root of any other view type causes
      // a ClassCastException here rather than the missing-view exception.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.count_banner_hidden;
      TextView countBannerHidden = ViewBindings.findChildViewById(rootView, id);
      if (countBannerHidden == null) {
        break missingId;
      }

      // Because the lookup is generic, the result is assigned to the declared CubeSurfaceView
      // type. A view with this id that belongs to a different class would fail at this assignment
      // with a ClassCastException, not a null.
      id = R.id.cubeView;
      CubeSurfaceView cubeView = ViewBindings.findChildViewById(rootView, id);
      if (cubeView == null) {
        break missingId;
      }

      id = R.id.delete_all_colors;
      AppCompatImageButton deleteAllColors = ViewBindings.findChildViewById(rootView, id);
      if (deleteAllColors == null) {
        break missingId;
      }

      id = R.id.drawer_layout;
      DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.drawingIcon;
      AppCompatImageView drawingIcon = ViewBindings.findChildViewById(rootView, id);
      if (drawingIcon == null) {
        break missingId;
      }

      id = R.id.editButton;
      RelativeLayout editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.helper_layout;
      RelativeLayout helperLayout = ViewBindings.findChildViewById(rootView, id);
      if (helperLayout == null) {
        break missingId;
      }

      id = R.id.imageButtonB;
      ImageButton imageButtonB = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonB == null) {
        break missingId;
      }

      id = R.id.imageButtonClosePreview;
      ImageButton imageButtonClosePreview = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonClosePreview == null) {
        break missingId;
      }

      id = R.id.imageView10;
      ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      RelativeLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.main_content;
      RelativeLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.main_drawer;
      NavigationView mainDrawer = ViewBindings.findChildViewById(rootView, id);
      if (mainDrawer == null) {
        break missingId;
      }

      id = R.id.mainZoomIn;
      RelativeLayout mainZoomIn = ViewBindings.findChildViewById(rootView, id);
      if (mainZoomIn == null) {
        break missingId;
      }

      id = R.id.mainZoomOut;
      RelativeLayout mainZoomOut = ViewBindings.findChildViewById(rootView, id);
      if (mainZoomOut == null) {
        break missingId;
      }

      id = R.id.materialCardTouch;
      JoystickView materialCardTouch = ViewBindings.findChildViewById(rootView, id);
      if (materialCardTouch == null) {
        break missingId;
      }

      id = R.id.material_colors_conteiner;
      CardView materialColorsConteiner = ViewBindings.findChildViewById(rootView, id);
      if (materialColorsConteiner == null) {
        break missingId;
      }

      id = R.id.optionSetting;
      ImageButton optionSetting = ViewBindings.findChildViewById(rootView, id);
      if (optionSetting == null) {
        break missingId;
      }

      id = R.id.optionZoomIn;
      ImageButton optionZoomIn = ViewBindings.findChildViewById(rootView, id);
      if (optionZoomIn == null) {
        break missingId;
      }

      id = R.id.optionZoomOut;
      ImageButton optionZoomOut = ViewBindings.findChildViewById(rootView, id);
      if (optionZoomOut == null) {
        break missingId;
      }

      id = R.id.palette_colors_ok;
      TextView paletteColorsOk = ViewBindings.findChildViewById(rootView, id);
      if (paletteColorsOk == null) {
        break missingId;
      }

      id = R.id.previewEdit;
      SkinGLSurfaceView previewEdit = ViewBindings.findChildViewById(rootView, id);
      if (previewEdit == null) {
        break missingId;
      }

      id = R.id.relative_edit;
      ConstraintLayout relativeEdit = ViewBindings.findChildViewById(rootView, id);
      if (relativeEdit == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.resetCamera;
      ImageButton resetCamera = ViewBindings.findChildViewById(rootView, id);
      if (resetCamera == null) {
        break missingId;
      }

      id = R.id.saveButton;
      RelativeLayout saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.scroll_layout;
      LinearLayout scrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.showConnectMode;
      ImageButton showConnectMode = ViewBindings.findChildViewById(rootView, id);
      if (showConnectMode == null) {
        break missingId;
      }

      id = R.id.textinput_helper_text_skin;
      TextView textinputHelperTextSkin = ViewBindings.findChildViewById(rootView, id);
      if (textinputHelperTextSkin == null) {
        break missingId;
      }

      id = R.id.textinput_helper_text_skip;
      AppCompatTextView textinputHelperTextSkip = ViewBindings.findChildViewById(rootView, id);
      if (textinputHelperTextSkip == null) {
        break missingId;
      }

      // This point is reached only after every lookup found a view. rootView is cast a second time
      // here to fill the rootView field, so rootView and coordinator end up as the same object.
      return new SkinEditorLandBinding((CoordinatorLayout) rootView, backButton, backwardText,
          bgView, chooseModel, closeButton, colorItems, colorPreview, containerForBanner,
          containerForBannerMain, containerHelperForBannerMain, containerJoystick, coordinator,
          countBannerHidden, cubeView, deleteAllColors, drawerLayout, drawingIcon, editButton,
          helperLayout, imageButtonB, imageButtonClosePreview, imageView10, imageView2, imageView3,
          linearLayout, mainContent, mainDrawer, mainZoomIn, mainZoomOut, materialCardTouch,
          materialColorsConteiner, optionSetting, optionZoomIn, optionZoomOut, paletteColorsOk,
          previewEdit, relativeEdit, relativeLayout, resetCamera, saveButton, scrollLayout,
          scrollView, showConnectMode, textinputHelperTextSkin, textinputHelperTextSkip);
    }
    // This line is reached only through a break. getResourceName turns the numeric id into the
    // package:type/entry form, for example a name ending in id/backwardText, so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException reports exactly one id, the first missing one in lookup order. Any
    // later ids that are also missing are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
