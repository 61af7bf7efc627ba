/*
 * Wraps the watermark dialog layout in a view-binding object exposing ivClearMark, ivClose and
 * mRecyclerView. bind checks those three and tv_title in order and throws naming the first absent
 * one. Otherwise it keeps the first three with the root. inflate creates the layout unattached and
 * passes it to bind.
 */
package com.dalrodor.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrodor.camera.R;

public final class DialogWatermarkBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClearMark;

  @NonNull
  public final ImageView ivClose;

  /**
   * This class sets neither an adapter nor a layout manager on the RecyclerView; callers must
   * supply them before it shows items.
   */
  @NonNull
  public final RecyclerView mRecyclerView;

  public DialogWatermarkBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClearMark, @NonNull ImageView ivClose,
      @NonNull RecyclerView mRecyclerView) {
    this.rootView = rootView;
    this.ivClearMark = ivClearMark;
    this.ivClose = ivClose;
    this.mRecyclerView = mRecyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWatermarkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, so the returned view is the layout's root and is not attached.
    return bind(inflater.inflate(R.layout.dialog_watermark, null, false));
  }

  @NonNull
  public static DialogWatermarkBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_clear_mark;
      ImageView ivClearMark = ViewBindings.findChildViewById(rootView, id);
      if (ivClearMark == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      // tv_title is required for bind to succeed but is not stored in the binding.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogWatermarkBinding((ConstraintLayout) rootView, ivClearMark, ivClose,
          mRecyclerView);
    }
    // If only mRecyclerView is absent, id is mRecyclerView's ID when the block is left, and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
