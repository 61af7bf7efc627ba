/*
 * Wraps the permission dialog layout in a view-binding object exposing the camera_layout,
 * location_layout and save_layout containers, three ImageViews, cancelBtn and nextBtn. bind checks
 * sixteen child IDs in a fixed order and throws at the first one absent. When all are present it
 * keeps eight of them plus the root. inflate creates the layout with no parent and passes the
 * result to bind.
 */
package com.dalrodor.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrodor.camera.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class DialogPermissBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Fields hold views found under the root at bind time; the binding keeps these references and
   * never looks them up again.
   */
  @NonNull
  public final ConstraintLayout cameraLayout;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final ImageView ivPermissCamera;

  @NonNull
  public final ImageView ivPermissLocation;

  @NonNull
  public final ImageView ivPermissSave;

  @NonNull
  public final ConstraintLayout locationLayout;

  /**
   * nextBtn is a QMUI round button, so this binding depends on the QMUI library being on the
   * classpath.
   */
  @NonNull
  public final QMUIRoundButton nextBtn;

  @NonNull
  public final ConstraintLayout saveLayout;

  /**
   * Arguments are stored in parameter order with no null or type checks; only bind verifies the
   * views exist.
   */
  public DialogPermissBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cameraLayout, @NonNull TextView cancelBtn,
      @NonNull ImageView ivPermissCamera, @NonNull ImageView ivPermissLocation,
      @NonNull ImageView ivPermissSave, @NonNull ConstraintLayout locationLayout,
      @NonNull QMUIRoundButton nextBtn, @NonNull ConstraintLayout saveLayout) {
    this.rootView = rootView;
    this.cameraLayout = cameraLayout;
    this.cancelBtn = cancelBtn;
    this.ivPermissCamera = ivPermissCamera;
    this.ivPermissLocation = ivPermissLocation;
    this.ivPermissSave = ivPermissSave;
    this.locationLayout = locationLayout;
    this.nextBtn = nextBtn;
    this.saveLayout = saveLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and not attached, so the returned view is the layout's own root.
    return bind(inflater.inflate(R.layout.dialog_permiss, null, false));
  }

  @NonNull
  public static DialogPermissBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The lookup order here decides which absent view the error reports, not the order of the
      // stored fields.
      id = R.id.camera_layout;
      ConstraintLayout cameraLayout = ViewBindings.findChildViewById(rootView, id);
      if (cameraLayout == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.iv_permiss_camera;
      ImageView ivPermissCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivPermissCamera == null) {
        break missingId;
      }

      id = R.id.iv_permiss_location;
      ImageView ivPermissLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivPermissLocation == null) {
        break missingId;
      }

      id = R.id.iv_permiss_save;
      ImageView ivPermissSave = ViewBindings.findChildViewById(rootView, id);
      if (ivPermissSave == null) {
        break missingId;
      }

      // iv_title is required for bind to succeed but, unlike the preceding image views, is not
      // kept.
      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.location_layout;
      ConstraintLayout locationLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationLayout == null) {
        break missingId;
      }

      // The nextBtn ID is the same resource the privacy-policy binding uses, but each bind
      // searches only under its own root.
      id = R.id.nextBtn;
      QMUIRoundButton nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.save_layout;
      ConstraintLayout saveLayout = ViewBindings.findChildViewById(rootView, id);
      if (saveLayout == null) {
        break missingId;
      }

      // The seven text views from here on are all required, yet none is stored in the binding.
      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_permiss_camera_desc;
      TextView tvPermissCameraDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissCameraDesc == null) {
        break missingId;
      }

      id = R.id.tv_permiss_camera_title;
      TextView tvPermissCameraTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissCameraTitle == null) {
        break missingId;
      }

      id = R.id.tv_permiss_location_desc;
      TextView tvPermissLocationDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissLocationDesc == null) {
        break missingId;
      }

      id = R.id.tv_permiss_location_title;
      TextView tvPermissLocationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissLocationTitle == null) {
        break missingId;
      }

      id = R.id.tv_permiss_save_title;
      TextView tvPermissSaveTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissSaveTitle == null) {
        break missingId;
      }

      id = R.id.tv_permiss_svae_desc;
      TextView tvPermissSvaeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissSvaeDesc == null) {
        break missingId;
      }

      // The root is cast only after all sixteen lookups pass; a root of another type throws
      // ClassCastException.
      return new DialogPermissBinding((ConstraintLayout) rootView, cameraLayout, cancelBtn,
          ivPermissCamera, ivPermissLocation, ivPermissSave, locationLayout, nextBtn, saveLayout);
    }
    // id keeps the last value tried, so with both cancelBtn and tv_desc absent the lookup stops at
    // cancelBtn and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
