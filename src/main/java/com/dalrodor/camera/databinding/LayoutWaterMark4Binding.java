/*
 * Wraps the root of the fourth watermark layout after confirming that it holds the tv_lat,
 * tv_location, tv_mark_title, tv_time and tv_weather TextViews. inflate feeds the tree from
 * R.layout.layout_water_mark_4 into bind. bind tries the IDs in that order and throws a
 * NullPointerException for the first absent one.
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

public final class LayoutWaterMark4Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public LayoutWaterMark4Binding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWaterMark4Binding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.layout_water_mark_4, null, false));
  }

  @NonNull
  public static LayoutWaterMark4Binding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // Breaking out reaches the throw with id at the failed lookup. For example, a layout lacking
    // tv_lat fails at the first step, whatever else is missing.
    missingId: {
      id = R.id.tv_lat;
      TextView tvLat = ViewBindings.findChildViewById(rootView, id);
      if (tvLat == null) {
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

      id = R.id.tv_weather;
      TextView tvWeather = ViewBindings.findChildViewById(rootView, id);
      if (tvWeather == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a ConstraintLayout; otherwise ClassCastException is
      // thrown after all five checks have passed.
      return new LayoutWaterMark4Binding((ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
