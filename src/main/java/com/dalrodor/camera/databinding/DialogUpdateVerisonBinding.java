/*
 * Wraps the update-version dialog layout in a view-binding object exposing ivBg, ivCancel,
 * progressBar, tvProgress, tvUpdateDesc, tvUpdateTitle, tvVersionName and updateBtn. bind looks up
 * these eight children in a fixed order and throws at the first absent one. All eight are kept
 * with the root. inflate creates the layout with no parent and hands it to bind.
 */
package com.dalrodor.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrodor.camera.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class DialogUpdateVerisonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView tvProgress;

  @NonNull
  public final TextView tvUpdateDesc;

  @NonNull
  public final TextView tvUpdateTitle;

  @NonNull
  public final TextView tvVersionName;

  /**
   * updateBtn is a QMUI round button, tying this binding to that library.
   */
  @NonNull
  public final QMUIRoundButton updateBtn;

  /**
   * Parameters are stored in order without checks; bind guarantees each is non-null when it calls
   * this.
   */
  public DialogUpdateVerisonBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBg, @NonNull ImageView ivCancel,
      @NonNull ProgressBar progressBar, @NonNull AppCompatTextView tvProgress,
      @NonNull TextView tvUpdateDesc, @NonNull TextView tvUpdateTitle,
      @NonNull TextView tvVersionName, @NonNull QMUIRoundButton updateBtn) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivCancel = ivCancel;
    this.progressBar = progressBar;
    this.tvProgress = tvProgress;
    this.tvUpdateDesc = tvUpdateDesc;
    this.tvUpdateTitle = tvUpdateTitle;
    this.tvVersionName = tvVersionName;
    this.updateBtn = updateBtn;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateVerisonBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root view is returned as is and is not attached anywhere.
    return bind(inflater.inflate(R.layout.dialog_update_verison, null, false));
  }

  @NonNull
  public static DialogUpdateVerisonBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_bg;
      // Each lookup's result is cast to its declared type, so a view with the right ID but the
      // wrong class throws ClassCastException here rather than a missing-view error.
      AppCompatImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.progressbar;
      // The local uses the lowercase ID name progressbar but is passed into the progressBar field.
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      AppCompatTextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_update_desc;
      TextView tvUpdateDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateDesc == null) {
        break missingId;
      }

      id = R.id.tv_update_title;
      TextView tvUpdateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTitle == null) {
        break missingId;
      }

      id = R.id.tv_version_name;
      TextView tvVersionName = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionName == null) {
        break missingId;
      }

      id = R.id.updateBtn;
      QMUIRoundButton updateBtn = ViewBindings.findChildViewById(rootView, id);
      if (updateBtn == null) {
        break missingId;
      }

      // All eight views found are kept; the root itself must be a ConstraintLayout or this cast
      // throws.
      return new DialogUpdateVerisonBinding((ConstraintLayout) rootView, ivBg, ivCancel, progressbar,
          tvProgress, tvUpdateDesc, tvUpdateTitle, tvVersionName, updateBtn);
    }
    // If tv_update_title and updateBtn are both absent, id is tv_update_title when the block is
    // left, since that lookup comes first, so the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
