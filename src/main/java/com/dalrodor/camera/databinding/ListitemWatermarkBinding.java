/*
 * Wraps the listitem_watermark row layout around its ConstraintLayout root. inflate builds the
 * tree without a parent, and bind then requires iv_watermark as an ImageView and tv_watermark_name
 * as a TextView under the root. The two are checked in that order, and the wrapper is returned
 * only when both exist.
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

public final class ListitemWatermarkBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ListitemWatermarkBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemWatermarkBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.listitem_watermark, null, false));
  }

  @NonNull
  public static ListitemWatermarkBinding bind(@NonNull View rootView) {
    // On leaving the block, id holds the first required view that was not found.
    int id;
    missingId: {
      id = R.id.iv_watermark;
      // The result is assigned to an ImageView, so a view with this id of another type fails with
      // a ClassCastException rather than the missing-view message.
      ImageView ivWatermark = ViewBindings.findChildViewById(rootView, id);
      if (ivWatermark == null) {
        break missingId;
      }

      id = R.id.tv_watermark_name;
      TextView tvWatermarkName = ViewBindings.findChildViewById(rootView, id);
      if (tvWatermarkName == null) {
        break missingId;
      }

      return new ListitemWatermarkBinding((ConstraintLayout) rootView);
    }
    // Only the first missing id is reported; if both are absent, the message names iv_watermark.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
