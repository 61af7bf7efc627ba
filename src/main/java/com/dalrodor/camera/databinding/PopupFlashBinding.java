/*
 * Wraps the popup_flash layout, whose one required child is a RecyclerView with id mRecyclerView.
 * inflate makes the view tree without a parent, and bind looks that id up under the root. On
 * success bind returns the wrapper around the ConstraintLayout root.
 */
package com.dalrodor.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrodor.camera.R;

public final class PopupFlashBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public PopupFlashBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupFlashBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.popup_flash, null, false));
  }

  @NonNull
  public static PopupFlashBinding bind(@NonNull View rootView) {
    // On leaving the block, id holds the required view that was not found.
    int id;
    missingId: {
      id = R.id.mRecyclerView;
      // findChildViewById searches only beneath rootView and signals absence with null rather than
      // an exception; the block break turns that null into the NullPointerException below.
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      return new PopupFlashBinding((ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
