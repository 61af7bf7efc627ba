/*
 * Wraps the listitem_watermark_tab layout around its ConstraintLayout root and requires one child,
 * a TextView with id tv_name. inflate creates the tree without a parent, and bind does the check.
 * bind returns the wrapper when the TextView is found and otherwise throws a NullPointerException
 * with the id's resource name.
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

public final class ListitemWatermarkTabBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ListitemWatermarkTabBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemWatermarkTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Because no parent is given, the returned root is detached, and its layout_ attributes are
    // not turned into layout params here.
    return bind(inflater.inflate(R.layout.listitem_watermark_tab, null, false));
  }

  @NonNull
  public static ListitemWatermarkTabBinding bind(@NonNull View rootView) {
    // On leaving the block, id holds the required view that was not found.
    int id;
    missingId: {
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // bind needs a ConstraintLayout root; any other root type fails on this cast.
      return new ListitemWatermarkTabBinding((ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
