/*
 * Gives typed access to the views of the models_editor layout, so callers reach its children
 * through fields instead of their own findViewById calls. Both inflate overloads inflate that
 * layout and hand the root to bind. bind is also the entry point for a root inflated elsewhere. It
 * looks up every required child by ID, throws on the first one that is absent, and only when all
 * are found passes them to the private constructor. The finished object exposes the root through
 * getRoot and each child as a public final field, all pointing into the one view tree given to
 * bind.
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
 * Implementing ViewBinding lets generic code reach the root through getRoot. The class is final
 * and its constructor private, so bind, directly or through inflate, is the only way to obtain an
 * instance.
 */
public final class ModelsEditorBinding implements ViewBinding {
  /**
   * The same view object that was passed to bind, typed as RelativeLayout because bind casts it
   * before constructing.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field is final and set once from a view that bind has already checked for null,
   * so after construction none is null and each keeps referring to the same view for the object's
   * lifetime.
   */
  @NonNull
  public final TextView bodyLayerText;

  @NonNull
  public final MaterialButton buttonCloseModels;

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
   * This RelativeLayout is a child located by ID like the others, not the root, even though the
   * root has the same type.
   */
  @NonNull
  public final RelativeLayout titleModelsEditor;

  @NonNull
  public final TextView upLayerText;

  /**
   * The parameter order must match the argument order in bind's return statement. Many parameters
   * share a type, so a swapped pair there would still compile but wire the wrong view to a field.
   */
  private ModelsEditorBinding(@NonNull RelativeLayout rootView, @NonNull TextView bodyLayerText,
      @NonNull MaterialButton buttonCloseModels, @NonNull ImageView leftArmConnect,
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
   * For the inflate paths this is the freshly inflated layout root, not the parent it may have
   * been added to.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attaching, so the root's layout attributes are not resolved against any
   * parent and the returned root is detached.
   */
  @NonNull
  public static ModelsEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelsEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build layout parameters for the root.
    // Attaching is always false here and done by hand below, so the value handed to bind is the
    // inflated root itself rather than the parent.
    View root = inflater.inflate(R.layout.models_editor, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflating does not check that the expected children exist; bind does. A layout lacking one
    // of the IDs therefore fails here, when the binding is created, rather than later when a field
    // is used.
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout, since the final step casts it. A root of another type fails
   * with a ClassCastException only after all child lookups have succeeded.
   */
  @NonNull
  public static ModelsEditorBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so that after a break it names the first view that
    // was not found.
    int id;
    // A break out of this labeled block skips the return inside it and falls through to the error
    // code below. That return is the block's only normal exit.
    missingId: {
      id = R.id.body_layer_text;
      // Each lookup searches below rootView and yields null when no view carries the ID. The order
      // of lookups only decides which absent ID is reported when several are missing.
      TextView bodyLayerText = ViewBindings.findChildViewById(rootView, R.id.body_layer_text);
      if (bodyLayerText == null) {
        break missingId;
      }

      id = R.id.buttonCloseModels;
      MaterialButton buttonCloseModels = ViewBindings.findChildViewById(rootView, R.id.buttonCloseModels);
      if (buttonCloseModels == null) {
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

      // Reached only when all 25 lookups returned a view, so every argument is non-null as the
      // field annotations promise.
      return new ModelsEditorBinding((RelativeLayout) rootView, bodyLayerText, buttonCloseModels,
          leftArmConnect, leftLegConnect, mainBody, mainHead, mainLeftArm, mainLeftLeg,
          mainRightArm, mainRightLeg, nameBackground, overlayBody, overlayHead, overlayLeftArm,
          overlayLeftLeg, overlayRightArm, overlayRightLeg, overlayleftArmConnect,
          overlayleftLegConnect, overlayrightArmConnect, overlayrightLegConnect, rightArmConnect,
          rightLegConnect, titleModelsEditor, upLayerText);
    }
    // Converts the numeric ID into its full resource name. For example, if mainBody is found but
    // mainHead is not, id still holds R.id.mainHead and the message ends with a name of the form
    // package:id/mainHead.
    String missingId = rootView.getResources().getResourceName(id);
    // Signalled as a NullPointerException, so callers that want to handle a missing view must
    // catch that type. No partial binding exists, because the constructor never runs on this path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
