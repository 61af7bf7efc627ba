/*
 * Wraps the launcher activity layout in a view-binding object that keeps only its root
 * ConstraintLayout. inflate builds the layout without a parent and passes it to bind, which checks
 * for the iv_launcher_content image view before wrapping the root.
 */
package com.dalrodor.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrodor.camera.R;

public final class ActivityLauncherBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ActivityLauncherBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, inflate returns the layout's own root view, not a
    // container.
    return bind(inflater.inflate(R.layout.activity_launcher, null, false));
  }

  @NonNull
  public static ActivityLauncherBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_launcher_content;
      AppCompatImageView ivLauncherContent = ViewBindings.findChildViewById(rootView, id);
      if (ivLauncherContent == null) {
        break missingId;
      }

      // The image view only decides success and is not stored; a root that is not a
      // ConstraintLayout fails this cast.
      return new ActivityLauncherBinding((ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
