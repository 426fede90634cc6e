/*
 * Holds typed references to the views of the choose_background layout, so callers reach them
 * through fields instead of repeated findViewById calls. Either inflate overload builds
 * R.layout.choose_background and hands its root to bind, and bind can also be called on a tree
 * that was inflated elsewhere. bind looks up each of the 43 child views by id in a fixed order and
 * stops at the first one that is absent. Otherwise it passes all of them, with the root, to the
 * private constructor. The resulting object only stores these references and keeps no other state.
 */
package com.norlavik.skineditorforminecraftpe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.norlavik.skineditorforminecraftpe.R;
import com.norlavik.skineditorforminecraftpe.utils.CircleIndicator;

public final class ChooseBackgroundBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the view it receives to CoordinatorLayout, so a layout
   * whose top element is another type fails with a ClassCastException and never reaches the
   * constructor.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public field is final and holds a view that bind found non-null, so callers need no null
   * checks. The fields are never reassigned, so they keep pointing at these same views even if the
   * tree is changed later.
   */
  @NonNull
  public final TextView backgroundTitile;

  @NonNull
  public final LinearLayout bottomChoosePanel;

  @NonNull
  public final CardView buttonAppleColorPick;

  @NonNull
  public final RelativeLayout chooseMain;

  @NonNull
  public final TextView countPurchaseDays;

  @NonNull
  public final RelativeLayout gridlayout;

  @NonNull
  public final ImageView guideMove;

  @NonNull
  public final ImageView imageAdsShow;

  @NonNull
  public final CircleIndicator indicator;

  @NonNull
  public final RelativeLayout joystickLayout;

  @NonNull
  public final SwitchCompat joystickSwitch;

  @NonNull
  public final TextView joystickTextView;

  @NonNull
  public final LinearLayoutCompat middleLayoutCompat;

  @NonNull
  public final RelativeLayout modeRotate;

  @NonNull
  public final RelativeLayout npaAdsButton;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final RelativeLayout panel3;

  @NonNull
  public final RelativeLayout panel4;

  @NonNull
  public final RelativeLayout panel5;

  @NonNull
  public final RelativeLayout panelCutout;

  @NonNull
  public final RelativeLayout panelDc;

  @NonNull
  public final RelativeLayout panelNav;

  @NonNull
  public final RelativeLayout panelNpaAds;

  @NonNull
  public final NestedScrollView scrollNested;

  @NonNull
  public final SwitchCompat switch1;

  @NonNull
  public final SwitchCompat switch4;

  @NonNull
  public final SwitchCompat switch6;

  @NonNull
  public final SwitchCompat switchAutoSave;

  @NonNull
  public final SwitchCompat switchCutout;

  @NonNull
  public final SwitchCompat switchDc;

  @NonNull
  public final SwitchCompat switchNav;

  /**
   * Unlike the neighbouring switch fields, this one is an AppCompatImageButton, so it has no
   * checked state of its own. bind fails with a ClassCastException if the view under
   * switch_npa_ads is not an AppCompatImageButton.
   */
  @NonNull
  public final AppCompatImageButton switchNpaAds;

  @NonNull
  public final SwitchCompat switchRotate;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textViewAutoSave;

  @NonNull
  public final TextView textViewAutoSaveDesc;

  @NonNull
  public final TextView textViewCutout;

  @NonNull
  public final TextView textViewDc;

  @NonNull
  public final TextView textViewNav;

  @NonNull
  public final TextView textViewRotate;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null. The body only copies each argument into its matching field.
   */
  private ChooseBackgroundBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView backgroundTitile, @NonNull LinearLayout bottomChoosePanel,
      @NonNull CardView buttonAppleColorPick, @NonNull RelativeLayout chooseMain,
      @NonNull TextView countPurchaseDays, @NonNull RelativeLayout gridlayout,
      @NonNull ImageView guideMove, @NonNull ImageView imageAdsShow,
      @NonNull CircleIndicator indicator, @NonNull RelativeLayout joystickLayout,
      @NonNull SwitchCompat joystickSwitch, @NonNull TextView joystickTextView,
      @NonNull LinearLayoutCompat middleLayoutCompat, @NonNull RelativeLayout modeRotate,
      @NonNull RelativeLayout npaAdsButton, @NonNull ViewPager pager,
      @NonNull RelativeLayout panel3, @NonNull RelativeLayout panel4,
      @NonNull RelativeLayout panel5, @NonNull RelativeLayout panelCutout,
      @NonNull RelativeLayout panelDc, @NonNull RelativeLayout panelNav,
      @NonNull RelativeLayout panelNpaAds, @NonNull NestedScrollView scrollNested,
      @NonNull SwitchCompat switch1, @NonNull SwitchCompat switch4,
      @NonNull SwitchCompat switch6, @NonNull SwitchCompat switchAutoSave,
      @NonNull SwitchCompat switchCutout, @NonNull SwitchCompat switchDc,
      @NonNull SwitchCompat switchNav, @NonNull AppCompatImageButton switchNpaAds,
      @NonNull SwitchCompat switchRotate, @NonNull TextView textView3, @NonNull TextView textView4,
      @NonNull TextView textView6, @NonNull TextView textView8, @NonNull TextView textViewAutoSave,
      @NonNull TextView textViewAutoSaveDesc, @NonNull TextView textViewCutout,
      @NonNull TextView textViewDc, @NonNull TextView textViewNav,
      @NonNull TextView textViewRotate) {
    this.rootView = rootView;
    this.backgroundTitile = backgroundTitile;
    this.bottomChoosePanel = bottomChoosePanel;
    this.buttonAppleColorPick = buttonAppleColorPick;
    this.chooseMain = chooseMain;
    this.countPurchaseDays = countPurchaseDays;
    this.gridlayout = gridlayout;
    this.guideMove = guideMove;
    this.imageAdsShow = imageAdsShow;
    this.indicator = indicator;
    this.joystickLayout = joystickLayout;
    this.joystickSwitch = joystickSwitch;
    this.joystickTextView = joystickTextView;
    this.middleLayoutCompat = middleLayoutCompat;
    this.modeRotate = modeRotate;
    this.npaAdsButton = npaAdsButton;
    this.pager = pager;
    this.panel3 = panel3;
    this.panel4 = panel4;
    this.panel5 = panel5;
    this.panelCutout = panelCutout;
    this.panelDc = panelDc;
    this.panelNav = panelNav;
    this.panelNpaAds = panelNpaAds;
    this.scrollNested = scrollNested;
    this.switch1 = switch1;
    this.switch4 = switch4;
    this.switch6 = switch6;
    this.switchAutoSave = switchAutoSave;
    this.switchCutout = switchCutout;
    this.switchDc = switchDc;
    this.switchNav = switchNav;
    this.switchNpaAds = switchNpaAds;
    this.switchRotate = switchRotate;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView6 = textView6;
    this.textView8 = textView8;
    this.textViewAutoSave = textViewAutoSave;
    this.textViewAutoSaveDesc = textViewAutoSaveDesc;
    this.textViewCutout = textViewCutout;
    this.textViewDc = textViewDc;
    this.textViewNav = textViewNav;
    this.textViewRotate = textViewRotate;
  }

  /**
   * Returns the same view bind received, narrowed to CoordinatorLayout. The binding itself is not
   * a View, so this is the view to attach when the layout was inflated without a parent.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * container and the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ChooseBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it directly.
   * When it is false, parent may be null and only supplies layout params for the root.
   */
  @NonNull
  public static ChooseBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view afterwards keeps the return value as the inflated
    // root. LayoutInflater.inflate with attach set to true returns the parent instead, which bind
    // could not use as the layout root.
    View root = inflater.inflate(R.layout.choose_background, parent, false);
    if (attachToParent) {
      // addView without explicit params reuses the layout params that inflate built from parent,
      // so the root keeps the sizes declared in the layout file.
      parent.addView(root);
    }
    // If bind throws here, the root has already been added to parent on the line above and stays
    // there.
    return bind(root);
  }

  /**
   * Works on any tree built from choose_background. The checks run in the same order as the
   * fields, so when several views are missing, the exception names only the first one in that
   * order.
   */
  @NonNull
  public static ChooseBackgroundBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The label lets each failed lookup leave with a single break to the throw below. id is
    // assigned before every lookup, so after the jump it still holds the id whose view came back
    // null. The label and the local String of the same name do not clash, because Java keeps
    // labels and variables in separate namespaces.
    missingId: {
      id = R.id.backgroundTitile;
      // findChildViewById searches the descendants of rootView, not rootView itself. Its result is
      // cast to the declared type, so a view with this id but a different class throws a
      // ClassCastException here instead of reaching the null check.
      TextView backgroundTitile = ViewBindings.findChildViewById(rootView, id);
      if (backgroundTitile == null) {
        break missingId;
      }

      id = R.id.bottom_choose_panel;
      LinearLayout bottomChoosePanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomChoosePanel == null) {
        break missingId;
      }

      id = R.id.buttonAppleColorPick;
      CardView buttonAppleColorPick = ViewBindings.findChildViewById(rootView, id);
      if (buttonAppleColorPick == null) {
        break missingId;
      }

      id = R.id.choose_main;
      RelativeLayout chooseMain = ViewBindings.findChildViewById(rootView, id);
      if (chooseMain == null) {
        break missingId;
      }

      id = R.id.count_purchase_days;
      TextView countPurchaseDays = ViewBindings.findChildViewById(rootView, id);
      if (countPurchaseDays == null) {
        break missingId;
      }

      id = R.id.gridlayout;
      RelativeLayout gridlayout = ViewBindings.findChildViewById(rootView, id);
      if (gridlayout == null) {
        break missingId;
      }

      id = R.id.guideMove;
      ImageView guideMove = ViewBindings.findChildViewById(rootView, id);
      if (guideMove == null) {
        break missingId;
      }

      id = R.id.imageAdsShow;
      ImageView imageAdsShow = ViewBindings.findChildViewById(rootView, id);
      if (imageAdsShow == null) {
        break missingId;
      }

      id = R.id.indicator;
      CircleIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.joystickLayout;
      RelativeLayout joystickLayout = ViewBindings.findChildViewById(rootView, id);
      if (joystickLayout == null) {
        break missingId;
      }

      id = R.id.joystickSwitch;
      SwitchCompat joystickSwitch = ViewBindings.findChildViewById(rootView, id);
      if (joystickSwitch == null) {
        break missingId;
      }

      id = R.id.joystickTextView;
      TextView joystickTextView = ViewBindings.findChildViewById(rootView, id);
      if (joystickTextView == null) {
        break missingId;
      }

      id = R.id.middle_layout_compat;
      LinearLayoutCompat middleLayoutCompat = ViewBindings.findChildViewById(rootView, id);
      if (middleLayoutCompat == null) {
        break missingId;
      }

      id = R.id.mode_rotate;
      RelativeLayout modeRotate = ViewBindings.findChildViewById(rootView, id);
      if (modeRotate == null) {
        break missingId;
      }

      id = R.id.npa_ads_button;
      RelativeLayout npaAdsButton = ViewBindings.findChildViewById(rootView, id);
      if (npaAdsButton == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      // For example, if the layout lacks pager, the fifteen checks above pass, id becomes
      // R.id.pager, this lookup returns null, and control jumps to the throw with that id still
      // set.
      if (pager == null) {
        break missingId;
      }

      id = R.id.panel3;
      RelativeLayout panel3 = ViewBindings.findChildViewById(rootView, id);
      if (panel3 == null) {
        break missingId;
      }

      id = R.id.panel4;
      RelativeLayout panel4 = ViewBindings.findChildViewById(rootView, id);
      if (panel4 == null) {
        break missingId;
      }

      id = R.id.panel5;
      RelativeLayout panel5 = ViewBindings.findChildViewById(rootView, id);
      if (panel5 == null) {
        break missingId;
      }

      id = R.id.panel_cutout;
      RelativeLayout panelCutout = ViewBindings.findChildViewById(rootView, id);
      if (panelCutout == null) {
        break missingId;
      }

      id = R.id.panel_dc;
      RelativeLayout panelDc = ViewBindings.findChildViewById(rootView, id);
      if (panelDc == null) {
        break missingId;
      }

      id = R.id.panel_nav;
      RelativeLayout panelNav = ViewBindings.findChildViewById(rootView, id);
      if (panelNav == null) {
        break missingId;
      }

      id = R.id.panel_npa_ads;
      RelativeLayout panelNpaAds = ViewBindings.findChildViewById(rootView, id);
      if (panelNpaAds == null) {
        break missingId;
      }

      id = R.id.scrollNested;
      NestedScrollView scrollNested = ViewBindings.findChildViewById(rootView, id);
      if (scrollNested == null) {
        break missingId;
      }

      id = R.id.switch1;
      SwitchCompat switch1 = ViewBindings.findChildViewById(rootView, id);
      if (switch1 == null) {
        break missingId;
      }

      id = R.id.switch4;
      SwitchCompat switch4 = ViewBindings.findChildViewById(rootView, id);
      if (switch4 == null) {
        break missingId;
      }

      id = R.id.switch6;
      SwitchCompat switch6 = ViewBindings.findChildViewById(rootView, id);
      if (switch6 == null) {
        break missingId;
      }

      id = R.id.switchAutoSave;
      SwitchCompat switchAutoSave = ViewBindings.findChildViewById(rootView, id);
      if (switchAutoSave == null) {
        break missingId;
      }

      id = R.id.switch_cutout;
      SwitchCompat switchCutout = ViewBindings.findChildViewById(rootView, id);
      if (switchCutout == null) {
        break missingId;
      }

      id = R.id.switch_dc;
      SwitchCompat switchDc = ViewBindings.findChildViewById(rootView, id);
      if (switchDc == null) {
        break missingId;
      }

      id = R.id.switch_nav;
      SwitchCompat switchNav = ViewBindings.findChildViewById(rootView, id);
      if (switchNav == null) {
        break missingId;
      }

      id = R.id.switch_npa_ads;
      AppCompatImageButton switchNpaAds = ViewBindings.findChildViewById(rootView, id);
      if (switchNpaAds == null) {
        break missingId;
      }

      id = R.id.switch_rotate;
      SwitchCompat switchRotate = ViewBindings.findChildViewById(rootView, id);
      if (switchRotate == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.textViewAutoSave;
      TextView textViewAutoSave = ViewBindings.findChildViewById(rootView, id);
      if (textViewAutoSave == null) {
        break missingId;
      }

      id = R.id.textViewAutoSave_desc;
      TextView textViewAutoSaveDesc = ViewBindings.findChildViewById(rootView, id);
      if (textViewAutoSaveDesc == null) {
        break missingId;
      }

      id = R.id.textView_cutout;
      TextView textViewCutout = ViewBindings.findChildViewById(rootView, id);
      if (textViewCutout == null) {
        break missingId;
      }

      id = R.id.textView_dc;
      TextView textViewDc = ViewBindings.findChildViewById(rootView, id);
      if (textViewDc == null) {
        break missingId;
      }

      id = R.id.textView_nav;
      TextView textViewNav = ViewBindings.findChildViewById(rootView, id);
      if (textViewNav == null) {
        break missingId;
      }

      id = R.id.textView_rotate;
      TextView textViewRotate = ViewBindings.findChildViewById(rootView, id);
      if (textViewRotate == null) {
        break missingId;
      }

      // Reached only when all 43 lookups returned views. The cast of rootView comes last, so a
      // root that is not a CoordinatorLayout is reported as a ClassCastException only after every
      // child was found.
      return new ChooseBackgroundBinding((CoordinatorLayout) rootView, backgroundTitile,
          bottomChoosePanel, buttonAppleColorPick, chooseMain, countPurchaseDays, gridlayout,
          guideMove, imageAdsShow, indicator, joystickLayout, joystickSwitch, joystickTextView,
          middleLayoutCompat, modeRotate, npaAdsButton, pager, panel3, panel4, panel5, panelCutout,
          panelDc, panelNav, panelNpaAds, scrollNested, switch1, switch4, switch6, switchAutoSave,
          switchCutout, switchDc, switchNav, switchNpaAds, switchRotate, textView3, textView4,
          textView6, textView8, textViewAutoSave, textViewAutoSaveDesc, textViewCutout, textViewDc,
          textViewNav, textViewRotate);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // something like id/pager rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing id produces the same exception type, so the message is the only way to tell
    // which view was absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
