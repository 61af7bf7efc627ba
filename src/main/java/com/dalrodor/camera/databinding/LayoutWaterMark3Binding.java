/*
 * Runs the same ID checks as LayoutWaterMark2Binding (tv_day, tv_location, tv_time, tv_week), but
 * for R.layout.layout_water_mark_3. inflate builds that tree without a parent, and bind throws a
 * NullPointerException naming the first ID not found. Otherwise it wraps just the root
 * ConstraintLayout.
 */
package com.dalrodor.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrodor.camera.R;

public final class LayoutWaterMark3Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public LayoutWaterMark3Binding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWaterMark3Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false leaves the tree detached; the caller must add
    // getRoot() to a container.
    return bind(inflater.inflate(R.layout.layout_water_mark_3, null, false));
  }

  @NonNull
  public static LayoutWaterMark3Binding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // On a break, id holds the failed ID. For example, if only tv_location is absent, id is
    // R.id.tv_location and the message ends with that resource name.
    missingId: {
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

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_week;
      TextView tvWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek == null) {
        break missingId;
      }

      return new LayoutWaterMark3Binding((ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
