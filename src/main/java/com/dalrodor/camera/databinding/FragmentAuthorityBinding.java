/*
 * Binds the authority layout's views to typed fields. inflate builds the tree from
 * R.layout.fragment_authority, and bind resolves eleven IDs under the root in a fixed order. Five
 * text views (tvMl, tvQd, tvQx, tvYh, tvYs) are stored. The title bar and the five view_line views
 * are only checked for presence. Any absent ID aborts binding with a NullPointerException that
 * names it, so a layout edit that drops or renames one of these views breaks every caller of bind.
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
import com.example.base.widget.TitleBar;

public final class FragmentAuthorityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvMl;

  @NonNull
  public final TextView tvQd;

  @NonNull
  public final TextView tvQx;

  @NonNull
  public final TextView tvYh;

  @NonNull
  public final TextView tvYs;

  /**
   * Stores the views as given without checking them; bind is the path that verifies they exist.
   * Direct callers must pass non-null views from this layout.
   */
  public FragmentAuthorityBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvMl,
      @NonNull TextView tvQd, @NonNull TextView tvQx, @NonNull TextView tvYh,
      @NonNull TextView tvYs) {
    this.rootView = rootView;
    this.tvMl = tvMl;
    this.tvQd = tvQd;
    this.tvQx = tvQx;
    this.tvYh = tvYh;
    this.tvYs = tvYs;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthorityBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned unattached to any parent, so the caller places getRoot() into its
    // container.
    return bind(inflater.inflate(R.layout.fragment_authority, null, false));
  }

  @NonNull
  public static FragmentAuthorityBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one missing is reported by its ID.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and landing on the
    // error path below. The label and the later String share a name without clashing, because Java
    // keeps labels and variables in separate namespaces.
    missingId: {
      id = R.id.mTitleBar;
      TitleBar mTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (mTitleBar == null) {
        break missingId;
      }

      id = R.id.tv_ml;
      TextView tvMl = ViewBindings.findChildViewById(rootView, id);
      if (tvMl == null) {
        break missingId;
      }

      id = R.id.tv_qd;
      TextView tvQd = ViewBindings.findChildViewById(rootView, id);
      if (tvQd == null) {
        break missingId;
      }

      id = R.id.tv_qx;
      TextView tvQx = ViewBindings.findChildViewById(rootView, id);
      if (tvQx == null) {
        break missingId;
      }

      id = R.id.tv_yh;
      TextView tvYh = ViewBindings.findChildViewById(rootView, id);
      if (tvYh == null) {
        break missingId;
      }

      id = R.id.tv_ys;
      TextView tvYs = ViewBindings.findChildViewById(rootView, id);
      if (tvYs == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_line2;
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      id = R.id.view_line3;
      View viewLine3 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine3 == null) {
        break missingId;
      }

      id = R.id.view_line4;
      View viewLine4 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine4 == null) {
        break missingId;
      }

      id = R.id.view_line5;
      View viewLine5 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine5 == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A layout whose top element is not a
      // ConstraintLayout fails here with ClassCastException, but only after all eleven checks
      // pass.
      return new FragmentAuthorityBinding((ConstraintLayout) rootView, tvMl, tvQd, tvQx, tvYh, tvYs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
