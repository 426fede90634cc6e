/*
 * Gives typed access to the views of the models_editor_new layout: the same children that
 * ModelsEditorBinding exposes plus one more card, contentAd, bound from the content_ad ID. Both
 * inflate overloads inflate that layout and delegate to bind, which also accepts a root inflated
 * elsewhere. bind fetches the 26 required children one at a time, stops at the first absent ID and
 * throws. Only when every child is present does it build the object through the private
 * constructor. Afterwards each field is a fixed reference into that single view tree.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Being final with a private constructor, the class can only be obtained from bind, either
 * directly or through one of the inflate overloads.
 */
public final class ModelsEditorNewBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to RelativeLayout there; getRoot returns exactly this object.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * All public fields are final and assigned once, each from a view bind has confirmed non-null.
   * Callers can therefore use them without null checks for as long as they hold the binding.
   */
  @NonNull
  public final TextView bodyLayerText;

  @NonNull
  public final MaterialButton buttonCloseModels;

  /**
   * The only field without a counterpart in ModelsEditorBinding. Its lookup comes third in bind,
   * so if content_ad and a later ID are both absent, the error names content_ad.
   */
  @NonNull
  public final MaterialCardView contentAd;

  @NonNull
  public final ImageView leftArmConnect;

  @NonNull
  public final ImageView leftLegConnect;

  @NonNull
  public final MaterialCardView mainBody;

  @NonNull
  public final MaterialCardView mainHead;

  @NonNull
  public final MaterialCardView mainLeftArm;

  @NonNull
  public final MaterialCardView mainLeftLeg;

  @NonNull
  public final MaterialCardView mainRightArm;

  @NonNull
  public final MaterialCardView mainRightLeg;

  @NonNull
  public final TextView nameBackground;

  @NonNull
  public final MaterialCardView overlayBody;

  @NonNull
  public final MaterialCardView overlayHead;

  @NonNull
  public final MaterialCardView overlayLeftArm;

  @NonNull
  public final MaterialCardView overlayLeftLeg;

  @NonNull
  public final MaterialCardView overlayRightArm;

  @NonNull
  public final MaterialCardView overlayRightLeg;

  @NonNull
  public final ImageView overlayleftArmConnect;

  @NonNull
  public final ImageView overlayleftLegConnect;

  @NonNull
  public final ImageView overlayrightArmConnect;

  @NonNull
  public final ImageView overlayrightLegConnect;

  @NonNull
  public final ImageView rightArmConnect;

  @NonNull
  public final ImageView rightLegConnect;

  /**
   * Found by ID as a child of the root; despite sharing the root's type, it is a separate view.
   */
  @NonNull
  public final RelativeLayout titleModelsEditor;

  @NonNull
  public final TextView upLayerText;

  /**
   * The argument list in bind's return statement must follow this exact order. Several
   * neighbouring parameters share a type, so a swap would compile yet bind the wrong view to a
   * field.
   */
  private ModelsEditorNewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView bodyLayerText, @NonNull MaterialButton buttonCloseModels,
      @NonNull MaterialCardView contentAd, @NonNull ImageView leftArmConnect,
      @NonNull ImageView leftLegConnect, @NonNull MaterialCardView mainBody,
      @NonNull MaterialCardView mainHead, @NonNull MaterialCardView mainLeftArm,
      @NonNull MaterialCardView mainLeftLeg, @NonNull MaterialCardView mainRightArm,
      @NonNull MaterialCardView mainRightLeg, @NonNull TextView nameBackground,
      @NonNull MaterialCardView overlayBody, @NonNull MaterialCardView overlayHead,
      @NonNull MaterialCardView overlayLeftArm, @NonNull MaterialCardView overlayLeftLeg,
      @NonNull MaterialCardView overlayRightArm, @NonNull MaterialCardView overlayRightLeg,
      @NonNull ImageView overlayleftArmConnect, @NonNull ImageView overlayleftLegConnect,
      @NonNull ImageView overlayrightArmConnect, @NonNull ImageView overlayrightLegConnect,
      @NonNull ImageView rightArmConnect, @NonNull ImageView rightLegConnect,
      @NonNull RelativeLayout titleModelsEditor, @NonNull TextView upLayerText) {
    this.rootView = rootView;
    this.bodyLayerText = bodyLayerText;
    this.buttonCloseModels = buttonCloseModels;
    this.contentAd = contentAd;
    this.leftArmConnect = leftArmConnect;
    this.leftLegConnect = leftLegConnect;
    this.mainBody = mainBody;
    this.mainHead = mainHead;
    this.mainLeftArm = mainLeftArm;
    this.mainLeftLeg = mainLeftLeg;
    this.mainRightArm = mainRightArm;
    this.mainRightLeg = mainRightLeg;
    this.nameBackground = nameBackground;
    this.overlayBody = overlayBody;
    this.overlayHead = overlayHead;
    this.overlayLeftArm = overlayLeftArm;
    this.overlayLeftLeg = overlayLeftLeg;
    this.overlayRightArm = overlayRightArm;
    this.overlayRightLeg = overlayRightLeg;
    this.overlayleftArmConnect = overlayleftArmConnect;
    this.overlayleftLegConnect = overlayleftLegConnect;
    this.overlayrightArmConnect = overlayrightArmConnect;
    this.overlayrightLegConnect = overlayrightLegConnect;
    this.rightArmConnect = rightArmConnect;
    this.rightLegConnect = rightLegConnect;
    this.titleModelsEditor = titleModelsEditor;
    this.upLayerText = upLayerText;
  }

  /**
   * On the inflate paths this is the inflated layout root, even when it has been added to a
   * parent.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent given, the root's layout attributes are not resolved against a container, and
   * the returned root is not attached anywhere.
   */
  @NonNull
  public static ModelsEditorNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelsEditorNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here serves only for building the root's layout parameters. Attaching stays false
    // in the inflate call, so the returned view is the layout root rather than the parent, which
    // is what bind needs to cast and search.
    View root = inflater.inflate(R.layout.models_editor_new, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is then called on
    // it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Missing children surface here, when the binding is created, because inflation by itself does
    // not verify any of the IDs.
    return bind(root);
  }

  /**
   * Expects a RelativeLayout root. Any other root type passes every lookup and then fails on the
   * cast in the return statement with a ClassCastException.
   */
  @NonNull
  public static ModelsEditorNewBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so when control leaves the block early it still identifies the
    // ID that could not be found.
    int id;
    // Every failed lookup breaks out of this labeled block, skipping its return and landing on the
    // error code that follows. The return is the only way out without an exception.
    missingId: {
      id = R.id.body_layer_text;
      TextView bodyLayerText = ViewBindings.findChildViewById(rootView, R.id.body_layer_text);
      if (bodyLayerText == null) {
        break missingId;
      }

      id = R.id.buttonCloseModels;
      MaterialButton buttonCloseModels = ViewBindings.findChildViewById(rootView, R.id.buttonCloseModels);
      if (buttonCloseModels == null) {
        break missingId;
      }

      id = R.id.content_ad;
      // A null here means the layout lacks content_ad, and bind stops before looking up any of the
      // remaining IDs.
      MaterialCardView contentAd = ViewBindings.findChildViewById(rootView, R.id.content_ad);
      if (contentAd == null) {
        break missingId;
      }

      id = R.id.leftArm_connect;
      ImageView leftArmConnect = ViewBindings.findChildViewById(rootView, R.id.leftArm_connect);
      if (leftArmConnect == null) {
        break missingId;
      }

      id = R.id.leftLeg_connect;
      ImageView leftLegConnect = ViewBindings.findChildViewById(rootView, R.id.leftLeg_connect);
      if (leftLegConnect == null) {
        break missingId;
      }

      id = R.id.mainBody;
      MaterialCardView mainBody = ViewBindings.findChildViewById(rootView, R.id.mainBody);
      if (mainBody == null) {
        break missingId;
      }

      id = R.id.mainHead;
      MaterialCardView mainHead = ViewBindings.findChildViewById(rootView, R.id.mainHead);
      if (mainHead == null) {
        break missingId;
      }

      id = R.id.mainLeftArm;
      MaterialCardView mainLeftArm = ViewBindings.findChildViewById(rootView, R.id.mainLeftArm);
      if (mainLeftArm == null) {
        break missingId;
      }

      id = R.id.mainLeftLeg;
      MaterialCardView mainLeftLeg = ViewBindings.findChildViewById(rootView, R.id.mainLeftLeg);
      if (mainLeftLeg == null) {
        break missingId;
      }

      id = R.id.mainRightArm;
      MaterialCardView mainRightArm = ViewBindings.findChildViewById(rootView, R.id.mainRightArm);
      if (mainRightArm == null) {
        break missingId;
      }

      id = R.id.mainRightLeg;
      MaterialCardView mainRightLeg = ViewBindings.findChildViewById(rootView, R.id.mainRightLeg);
      if (mainRightLeg == null) {
        break missingId;
      }

      id = R.id.nameBackground;
      TextView nameBackground = ViewBindings.findChildViewById(rootView, R.id.nameBackground);
      if (nameBackground == null) {
        break missingId;
      }

      id = R.id.overlayBody;
      MaterialCardView overlayBody = ViewBindings.findChildViewById(rootView, R.id.overlayBody);
      if (overlayBody == null) {
        break missingId;
      }

      id = R.id.overlayHead;
      MaterialCardView overlayHead = ViewBindings.findChildViewById(rootView, R.id.overlayHead);
      if (overlayHead == null) {
        break missingId;
      }

      id = R.id.overlayLeftArm;
      MaterialCardView overlayLeftArm = ViewBindings.findChildViewById(rootView, R.id.overlayLeftArm);
      if (overlayLeftArm == null) {
        break missingId;
      }

      id = R.id.overlayLeftLeg;
      MaterialCardView overlayLeftLeg = ViewBindings.findChildViewById(rootView, R.id.overlayLeftLeg);
      if (overlayLeftLeg == null) {
        break missingId;
      }

      id = R.id.overlayRightArm;
      MaterialCardView overlayRightArm = ViewBindings.findChildViewById(rootView, R.id.overlayRightArm);
      if (overlayRightArm == null) {
        break missingId;
      }

      id = R.id.overlayRightLeg;
      MaterialCardView overlayRightLeg = ViewBindings.findChildViewById(rootView, R.id.overlayRightLeg);
      if (overlayRightLeg == null) {
        break missingId;
      }

      id = R.id.overlayleftArm_connect;
      ImageView overlayleftArmConnect = ViewBindings.findChildViewById(rootView, R.id.overlayleftArm_connect);
      if (overlayleftArmConnect == null) {
        break missingId;
      }

      id = R.id.overlayleftLeg_connect;
      ImageView overlayleftLegConnect = ViewBindings.findChildViewById(rootView, R.id.overlayleftLeg_connect);
      if (overlayleftLegConnect == null) {
        break missingId;
      }

      id = R.id.overlayrightArm_connect;
      ImageView overlayrightArmConnect = ViewBindings.findChildViewById(rootView, R.id.overlayrightArm_connect);
      if (overlayrightArmConnect == null) {
        break missingId;
      }

      id = R.id.overlayrightLeg_connect;
      ImageView overlayrightLegConnect = ViewBindings.findChildViewById(rootView, R.id.overlayrightLeg_connect);
      if (overlayrightLegConnect == null) {
        break missingId;
      }

      id = R.id.rightArm_connect;
      ImageView rightArmConnect = ViewBindings.findChildViewById(rootView, R.id.rightArm_connect);
      if (rightArmConnect == null) {
        break missingId;
      }

      id = R.id.rightLeg_connect;
      ImageView rightLegConnect = ViewBindings.findChildViewById(rootView, R.id.rightLeg_connect);
      if (rightLegConnect == null) {
        break missingId;
      }

      id = R.id.titleModelsEditor;
      RelativeLayout titleModelsEditor = ViewBindings.findChildViewById(rootView, R.id.titleModelsEditor);
      if (titleModelsEditor == null) {
        break missingId;
      }

      id = R.id.up_layer_text;
      TextView upLayerText = ViewBindings.findChildViewById(rootView, R.id.up_layer_text);
      if (upLayerText == null) {
        break missingId;
      }

      // Only reached after all 26 lookups succeeded, so every argument satisfies the non-null
      // field annotations.
      return new ModelsEditorNewBinding((RelativeLayout) rootView, bodyLayerText, buttonCloseModels,
          contentAd, leftArmConnect, leftLegConnect, mainBody, mainHead, mainLeftArm, mainLeftLeg,
          mainRightArm, mainRightLeg, nameBackground, overlayBody, overlayHead, overlayLeftArm,
          overlayLeftLeg, overlayRightArm, overlayRightLeg, overlayleftArmConnect,
          overlayleftLegConnect, overlayrightArmConnect, overlayrightLegConnect, rightArmConnect,
          rightLegConnect, titleModelsEditor, upLayerText);
    }
    // Translates the failed numeric ID into its resource name. For instance, with content_ad
    // absent, id holds R.id.content_ad and the message ends with a name of the form
    // package:id/content_ad.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so that is the type to catch when handling a layout
    // without a required view. No binding is constructed on this path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
