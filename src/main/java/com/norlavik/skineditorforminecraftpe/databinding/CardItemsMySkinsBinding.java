/*
 * Binds the views of a skin card layout whose root is a CoordinatorLayout. Both inflate overloads
 * create the layout unattached, optionally add it to a parent, and pass the new root to bind. bind
 * looks up fourteen views by id below that root in a fixed order. If all are present it builds the
 * binding with the root cast to CoordinatorLayout; otherwise it throws a NullPointerException
 * naming the first id not found. The public fields are final and give callers direct access to the
 * card's text views and LinearLayout containers.
 */
package com.norlavik.skineditorforminecraftpe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.skineditorforminecraftpe.R;
import com.norlavik.skineditorforminecraftpe.minecraftskinrender.SkinGLSurfaceView;

/**
 * A view binding for the card_items_my_skins.xml layout file.
 */
public final class CardItemsMySkinsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CardView cardMySkinsAvatar;

  /**
   * Declared as a plain View, so the layout may use any view class for this id.
   */
  @NonNull
  public final View dividerMySkinsItem;

  @NonNull
  public final SkinGLSurfaceView imageHeadCard;

  @NonNull
  public final NestedScrollView nestedMySkins;

  @NonNull
  public final TextView skinNameCard;

  @NonNull
  public final TextView skinTypeCard;

  @NonNull
  public final TextView skinTypeDate;

  @NonNull
  public final LinearLayout textCardConvert;

  @NonNull
  public final LinearLayout textCardDelete;

  @NonNull
  public final LinearLayout textCardDownload;

  @NonNull
  public final LinearLayout textCardEdit;

  @NonNull
  public final LinearLayout textCardFull;

  @NonNull
  public final LinearLayout textCardInstall;

  @NonNull
  public final LinearLayout textCardRename;

  private CardItemsMySkinsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CardView cardMySkinsAvatar, @NonNull View dividerMySkinsItem,
      @NonNull SkinGLSurfaceView imageHeadCard, @NonNull NestedScrollView nestedMySkins,
      @NonNull TextView skinNameCard, @NonNull TextView skinTypeCard,
      @NonNull TextView skinTypeDate, @NonNull LinearLayout textCardConvert,
      @NonNull LinearLayout textCardDelete, @NonNull LinearLayout textCardDownload,
      @NonNull LinearLayout textCardEdit, @NonNull LinearLayout textCardFull,
      @NonNull LinearLayout textCardInstall, @NonNull LinearLayout textCardRename) {
    this.rootView = rootView;
    this.cardMySkinsAvatar = cardMySkinsAvatar;
    this.dividerMySkinsItem = dividerMySkinsItem;
    this.imageHeadCard = imageHeadCard;
    this.nestedMySkins = nestedMySkins;
    this.skinNameCard = skinNameCard;
    this.skinTypeCard = skinTypeCard;
    this.skinTypeDate = skinTypeDate;
    this.textCardConvert = textCardConvert;
    this.textCardDelete = textCardDelete;
    this.textCardDownload = textCardDownload;
    this.textCardEdit = textCardEdit;
    this.textCardFull = textCardFull;
    this.textCardInstall = textCardInstall;
    this.textCardRename = textCardRename;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemsMySkinsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent: the root gets no layout params from a container and
    // is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardItemsMySkinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater only uses parent, when given, to build
    // layout params for the root. Attaching is left to the addView below, and the returned view is
    // the layout root itself rather than parent.
    View root = inflater.inflate(R.layout.card_items_my_skins, parent, false);
    // When attachToParent is true the root is added to parent as its last child before binding.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemsMySkinsBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block straight to the throw; the constructor call
    // at its end is reached only when every lookup succeeded.
    missingId: {
      // id is updated before each lookup so a break leaves the failing id in it; if textCard_edit
      // is absent, for example, the message names it and the three lookups after it are skipped.
      id = R.id.card_my_skins_avatar;
      CardView cardMySkinsAvatar = ViewBindings.findChildViewById(rootView, R.id.card_my_skins_avatar);
      if (cardMySkinsAvatar == null) {
        break missingId;
      }

      id = R.id.divider_my_skins_item;
      View dividerMySkinsItem = ViewBindings.findChildViewById(rootView, R.id.divider_my_skins_item);
      if (dividerMySkinsItem == null) {
        break missingId;
      }

      id = R.id.imageHead_card;
      SkinGLSurfaceView imageHeadCard = ViewBindings.findChildViewById(rootView, R.id.imageHead_card);
      if (imageHeadCard == null) {
        break missingId;
      }

      id = R.id.nested_my_skins;
      NestedScrollView nestedMySkins = ViewBindings.findChildViewById(rootView, R.id.nested_my_skins);
      if (nestedMySkins == null) {
        break missingId;
      }

      id = R.id.skinName_card;
      TextView skinNameCard = ViewBindings.findChildViewById(rootView, R.id.skinName_card);
      if (skinNameCard == null) {
        break missingId;
      }

      id = R.id.skinType_card;
      TextView skinTypeCard = ViewBindings.findChildViewById(rootView, R.id.skinType_card);
      if (skinTypeCard == null) {
        break missingId;
      }

      id = R.id.skinType_date;
      TextView skinTypeDate = ViewBindings.findChildViewById(rootView, R.id.skinType_date);
      if (skinTypeDate == null) {
        break missingId;
      }

      id = R.id.textCard_convert;
      LinearLayout textCardConvert = ViewBindings.findChildViewById(rootView, R.id.textCard_convert);
      if (textCardConvert == null) {
        break missingId;
      }

      id = R.id.textCard_delete;
      LinearLayout textCardDelete = ViewBindings.findChildViewById(rootView, R.id.textCard_delete);
      if (textCardDelete == null) {
        break missingId;
      }

      id = R.id.textCard_download;
      LinearLayout textCardDownload = ViewBindings.findChildViewById(rootView, R.id.textCard_download);
      if (textCardDownload == null) {
        break missingId;
      }

      id = R.id.textCard_edit;
      LinearLayout textCardEdit = ViewBindings.findChildViewById(rootView, R.id.textCard_edit);
      if (textCardEdit == null) {
        break missingId;
      }

      id = R.id.textCard_full;
      LinearLayout textCardFull = ViewBindings.findChildViewById(rootView, R.id.textCard_full);
      if (textCardFull == null) {
        break missingId;
      }

      id = R.id.textCard_install;
      LinearLayout textCardInstall = ViewBindings.findChildViewById(rootView, R.id.textCard_install);
      if (textCardInstall == null) {
        break missingId;
      }

      id = R.id.textCard_rename;
      LinearLayout textCardRename = ViewBindings.findChildViewById(rootView, R.id.textCard_rename);
      if (textCardRename == null) {
        break missingId;
      }

      // The cast requires bind's argument to be a CoordinatorLayout; any other root type throws
      // ClassCastException here, after all lookups passed.
      return new CardItemsMySkinsBinding((CoordinatorLayout) rootView, cardMySkinsAvatar,
          dividerMySkinsItem, imageHeadCard, nestedMySkins, skinNameCard, skinTypeCard,
          skinTypeDate, textCardConvert, textCardDelete, textCardDownload, textCardEdit,
          textCardFull, textCardInstall, textCardRename);
    }
    // Resolves the numeric id to its package:type/name form, for instance one ending in
    // id/skinName_card, so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
