/*
 * Gives layout_water_mark_7 a typed wrapper that holds its ConstraintLayout root. inflate creates
 * the tree without a parent and passes it to bind. bind looks up five required child ids under
 * that root in turn and wraps the root only when every one is present; the first absent id becomes
 * the message of a NullPointerException.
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

public final class LayoutWaterMark7Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public LayoutWaterMark7Binding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWaterMark7Binding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.layout_water_mark_7, null, false));
  }

  @NonNull
  public static LayoutWaterMark7Binding bind(@NonNull View rootView) {
    // On leaving the block, id holds the first required view that was not found.
    int id;
    missingId: {
      // With both tv_day and tv_time absent, the checks stop at tv_day, so the error names tv_day
      // and tv_time is never looked up.
      id = R.id.iv_mark_title;
      ImageView ivMarkTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivMarkTitle == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_mark_title;
      TextView tvMarkTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkTitle == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is cast, not checked, so bind accepts only a ConstraintLayout root and fails with
      // ClassCastException on any other.
      return new LayoutWaterMark7Binding((ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
