/*
 * Connects the layout_water_mark_6 layout to a typed object whose only field is the layout's
 * ConstraintLayout root. inflate builds the view tree with no parent and hands it to bind. bind
 * checks, in a fixed order, that each of nine required child ids exists under the root, and only
 * then wraps the root. A missing child stops the checks and ends in a NullPointerException that
 * names that id's resource.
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

public final class LayoutWaterMark6Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public LayoutWaterMark6Binding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWaterMark6Binding inflate(@NonNull LayoutInflater inflater) {
    // Passing null as the parent with attachToRoot false returns the new root itself, unattached,
    // so the root's own layout_ attributes have no parent to apply to, and the caller must attach
    // getRoot() where it belongs.
    return bind(inflater.inflate(R.layout.layout_water_mark_6, null, false));
  }

  @NonNull
  public static LayoutWaterMark6Binding bind(@NonNull View rootView) {
    // On leaving the block, id holds the first required view that was not found.
    int id;
    missingId: {
      // The checks run in this order, so a layout missing both tv_month and tv_time reports
      // tv_month, the first one reached.
      id = R.id.iv_mark_title;
      ImageView ivMarkTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivMarkTitle == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tv_month_day;
      TextView tvMonthDay = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthDay == null) {
        break missingId;
      }

      id = R.id.tv_month_day_title;
      TextView tvMonthDayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthDayTitle == null) {
        break missingId;
      }

      id = R.id.tv_month_title;
      TextView tvMonthTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthTitle == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_year;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // This is reached only after all nine lookups succeed; the cast requires the root to be a
      // ConstraintLayout, otherwise it throws ClassCastException.
      return new LayoutWaterMark6Binding((ConstraintLayout) rootView);
    }
    // getResourceName turns the int id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
