/*
 * Holds typed references to the fourteen image slots of the notification_collapse layout, whose
 * root is a LinearLayout. Both inflate overloads inflate the layout without attaching it,
 * optionally add it to a parent, and then defer to bind. bind resolves every slot by id and either
 * returns the filled holder or throws a NullPointerException naming the first missing id. Slots
 * are looked up and passed to the constructor in name-sorted order (1, 10 to 14, then 2 to 9), not
 * numeric order, so both lists must stay aligned when slots are added or removed.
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

public final class NotificationCollapseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView skinNotification1;

  @NonNull
  public final ImageView skinNotification10;

  @NonNull
  public final ImageView skinNotification11;

  @NonNull
  public final ImageView skinNotification12;

  @NonNull
  public final ImageView skinNotification13;

  @NonNull
  public final ImageView skinNotification14;

  @NonNull
  public final ImageView skinNotification2;

  @NonNull
  public final ImageView skinNotification3;

  @NonNull
  public final ImageView skinNotification4;

  @NonNull
  public final ImageView skinNotification5;

  @NonNull
  public final ImageView skinNotification6;

  @NonNull
  public final ImageView skinNotification7;

  @NonNull
  public final ImageView skinNotification8;

  @NonNull
  public final ImageView skinNotification9;

  /**
   * Parameters follow the same name-sorted order as the call in bind. Since all of them are
   * ImageView, swapping two arguments still compiles but wires a field to the wrong slot.
   */
  private NotificationCollapseBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView skinNotification1, @NonNull ImageView skinNotification10,
      @NonNull ImageView skinNotification11, @NonNull ImageView skinNotification12,
      @NonNull ImageView skinNotification13, @NonNull ImageView skinNotification14,
      @NonNull ImageView skinNotification2, @NonNull ImageView skinNotification3,
      @NonNull ImageView skinNotification4, @NonNull ImageView skinNotification5,
      @NonNull ImageView skinNotification6, @NonNull ImageView skinNotification7,
      @NonNull ImageView skinNotification8, @NonNull ImageView skinNotification9) {
    this.rootView = rootView;
    this.skinNotification1 = skinNotification1;
    this.skinNotification10 = skinNotification10;
    this.skinNotification11 = skinNotification11;
    this.skinNotification12 = skinNotification12;
    this.skinNotification13 = skinNotification13;
    this.skinNotification14 = skinNotification14;
    this.skinNotification2 = skinNotification2;
    this.skinNotification3 = skinNotification3;
    this.skinNotification4 = skinNotification4;
    this.skinNotification5 = skinNotification5;
    this.skinNotification6 = skinNotification6;
    this.skinNotification7 = skinNotification7;
    this.skinNotification8 = skinNotification8;
    this.skinNotification9 = skinNotification9;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationCollapseBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root gets no layout parameters from a
    // container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationCollapseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the inflater returns the new root itself; attaching, when
    // asked for, is done separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.notification_collapse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The labelled block gives every failed lookup a single exit: each step stores its id before
   * searching, so after a break, id still names the slot that was not found. Example: if
   * skin_notification_10 and skin_notification_2 are both missing, the second lookup fails first
   * and the block is left there, so the message names skin_notification_10 even though 2 is the
   * lower number.
   */
  @NonNull
  public static NotificationCollapseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.skin_notification_1;
      ImageView skinNotification1 = ViewBindings.findChildViewById(rootView, id);
      if (skinNotification1 == null) {
        break missingId;
      }

      id = R.id.skin_notification_10;
      ImageView skinNotification10 = ViewBindings.findChildViewById(rootView, id);
      if (skinNotification10 == null) {
        break missingId;
      }

      id = R.id.skin_notification_11;
      ImageView skinNotification11 = ViewBindings.findChildViewById(rootView, id);
      if (skinNotification11 == null) {
        break missingId;
      }

      id = R.id.skin_notification_12;
      ImageView skinNotification12 = ViewBindings.findChildViewById(rootView, id);
      if (skinNotification12 == null) {
        break missingId;
      }

      id = R.id.skin_notification_13;
      ImageView skinNotification13 = ViewBindings.findChildViewById(rootView, id);
      if (skinNotification13 == null) {
        break missingId;
      }

      id = R.id.skin_notification_14;
      ImageView skinNotification14 = ViewBindings.findChildViewById(rootView, id);
      if (skinNotification14 == null) {
        break missingId;
      }

      id = R.id.skin_notification_2;
      ImageView skinNotification2 = ViewBindings.findChildViewById(rootView, id);
      if (skinNotification2 == null) {
        break missingId;
      }

      id = R.id.skin_notification_3;
      ImageView skinNotification3 = ViewBindings.findChildViewById(rootView, id);
      if (skinNotification3 == null) {
        break missingId;
      }

      id = R.id.skin_notification_4;
      ImageView skinNotification4 = ViewBindings.findChildViewById(rootView, id);
      if (skinNotification4 == null) {
        break missingId;
      }

      id = R.id.skin_notification_5;
      ImageView skinNotification5 = ViewBindings.findChildViewById(rootView, id);
      if (skinNotification5 == null) {
        break missingId;
      }

      id = R.id.skin_notification_6;
      ImageView skinNotification6 = ViewBindings.findChildViewById(rootView, id);
      if (skinNotification6 == null) {
        break missingId;
      }

      id = R.id.skin_notification_7;
      ImageView skinNotification7 = ViewBindings.findChildViewById(rootView, id);
      if (skinNotification7 == null) {
        break missingId;
      }

      id = R.id.skin_notification_8;
      ImageView skinNotification8 = ViewBindings.findChildViewById(rootView, id);
      if (skinNotification8 == null) {
        break missingId;
      }

      id = R.id.skin_notification_9;
      ImageView skinNotification9 = ViewBindings.findChildViewById(rootView, id);
      if (skinNotification9 == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new NotificationCollapseBinding((LinearLayout) rootView, skinNotification1,
          skinNotification10, skinNotification11, skinNotification12, skinNotification13,
          skinNotification14, skinNotification2, skinNotification3, skinNotification4,
          skinNotification5, skinNotification6, skinNotification7, skinNotification8, skinNotification9);
    }
    // Runs only after a break, turning the stored id into its full resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
