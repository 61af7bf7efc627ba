/*
 * Wraps the listitem_flash row layout around its ConstraintLayout root. inflate makes the tree
 * without a parent and sends it through bind. bind confirms that an ImageView with id tv_icon and
 * a TextView with id tv_name exist below the root, in that order, before returning the wrapper.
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

public final class ListitemFlashBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ListitemFlashBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemFlashBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.listitem_flash, null, false));
  }

  @NonNull
  public static ListitemFlashBinding bind(@NonNull View rootView) {
    // On leaving the block, id holds the first required view that was not found.
    int id;
    missingId: {
      // If tv_icon is absent, tv_name is never looked up and the exception names tv_icon; a
      // tv_icon view of a type other than ImageView fails on the assignment instead.
      id = R.id.tv_icon;
      ImageView tvIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvIcon == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ListitemFlashBinding((ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
