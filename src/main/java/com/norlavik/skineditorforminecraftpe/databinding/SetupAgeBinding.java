/*
 * Inflates setup_age, or wraps a view already inflated from it, and exposes its ConstraintLayout
 * root with eight typed children: a check box, a seek bar, a button, an image and four text views.
 * Both inflate overloads end in bind, which looks the children up by id in field order and throws
 * on the first one missing, naming it. On success every field is non-null and points into the same
 * view tree.
 */
package com.norlavik.skineditorforminecraftpe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.skineditorforminecraftpe.R;
import com.google.android.material.button.MaterialButton;

/**
 * Only holds references to views; it attaches no listeners and keeps no other state.
 */
public final class SetupAgeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox setAgeCheckboxAgree;

  @NonNull
  public final AppCompatTextView setAgeCurrentText;

  @NonNull
  public final MaterialButton setAgeDoneButton;

  @NonNull
  public final AppCompatImageView setAgeImageEmoji;

  @NonNull
  public final AppCompatTextView setAgePrivacyPolicyClick;

  @NonNull
  public final AppCompatTextView setAgePrivacyPolicyDesc;

  @NonNull
  public final AppCompatSeekBar setAgeSeekBar;

  @NonNull
  public final AppCompatTextView setAgeTitleText;

  /**
   * Four parameters share the type AppCompatTextView, so the compiler cannot catch a swapped pair;
   * bind passes them in the same order as the fields.
   */
  private SetupAgeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox setAgeCheckboxAgree,
      @NonNull AppCompatTextView setAgeCurrentText, @NonNull MaterialButton setAgeDoneButton,
      @NonNull AppCompatImageView setAgeImageEmoji,
      @NonNull AppCompatTextView setAgePrivacyPolicyClick,
      @NonNull AppCompatTextView setAgePrivacyPolicyDesc, @NonNull AppCompatSeekBar setAgeSeekBar,
      @NonNull AppCompatTextView setAgeTitleText) {
    this.rootView = rootView;
    this.setAgeCheckboxAgree = setAgeCheckboxAgree;
    this.setAgeCurrentText = setAgeCurrentText;
    this.setAgeDoneButton = setAgeDoneButton;
    this.setAgeImageEmoji = setAgeImageEmoji;
    this.setAgePrivacyPolicyClick = setAgePrivacyPolicyClick;
    this.setAgePrivacyPolicyDesc = setAgePrivacyPolicyDesc;
    this.setAgeSeekBar = setAgeSeekBar;
    this.setAgeTitleText = setAgeTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetupAgeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to turn them into
    // LayoutParams, so add getRoot() with explicit params if they matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetupAgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false: with true, inflate would return parent, and bind would search under the wrong
    // view and cast parent to ConstraintLayout.
    View root = inflater.inflate(R.layout.setup_age, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetupAgeBinding bind(@NonNull View rootView) {
    // The id is set before each lookup, so a break leaves it at the failing view. For example, if
    // set_age_seek_bar is missing, the six earlier lookups succeed, id stays
    // R.id.set_age_seek_bar, and set_age_title_text is never looked up.
    int id;
    missingId: {
      id = R.id.set_age_checkbox_agree;
      AppCompatCheckBox setAgeCheckboxAgree = ViewBindings.findChildViewById(rootView, id);
      if (setAgeCheckboxAgree == null) {
        break missingId;
      }

      id = R.id.set_age_current_text;
      AppCompatTextView setAgeCurrentText = ViewBindings.findChildViewById(rootView, id);
      if (setAgeCurrentText == null) {
        break missingId;
      }

      id = R.id.set_age_done_button;
      MaterialButton setAgeDoneButton = ViewBindings.findChildViewById(rootView, id);
      if (setAgeDoneButton == null) {
        break missingId;
      }

      id = R.id.set_age_image_emoji;
      AppCompatImageView setAgeImageEmoji = ViewBindings.findChildViewById(rootView, id);
      if (setAgeImageEmoji == null) {
        break missingId;
      }

      id = R.id.set_age_privacy_policy_click;
      AppCompatTextView setAgePrivacyPolicyClick = ViewBindings.findChildViewById(rootView, id);
      if (setAgePrivacyPolicyClick == null) {
        break missingId;
      }

      id = R.id.set_age_privacy_policy_desc;
      AppCompatTextView setAgePrivacyPolicyDesc = ViewBindings.findChildViewById(rootView, id);
      if (setAgePrivacyPolicyDesc == null) {
        break missingId;
      }

      id = R.id.set_age_seek_bar;
      AppCompatSeekBar setAgeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (setAgeSeekBar == null) {
        break missingId;
      }

      id = R.id.set_age_title_text;
      AppCompatTextView setAgeTitleText = ViewBindings.findChildViewById(rootView, id);
      if (setAgeTitleText == null) {
        break missingId;
      }

      return new SetupAgeBinding((ConstraintLayout) rootView, setAgeCheckboxAgree, setAgeCurrentText,
          setAgeDoneButton, setAgeImageEmoji, setAgePrivacyPolicyClick, setAgePrivacyPolicyDesc,
          setAgeSeekBar, setAgeTitleText);
    }
    // This line is reached only through a break, so id always holds the id of the lookup that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
