/*
 * Wraps the inflated about layout so callers reach its views through typed fields instead of
 * repeated lookups. inflate builds the view tree from R.layout.fragment_about and hands it to
 * bind. bind checks that eight IDs exist below the root, keeps the logo image and the version-code
 * text, and stops with an error naming the first ID it cannot find. getRoot returns the same
 * object that bind cast to ConstraintLayout.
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
import com.example.base.widget.TitleBar;

public final class FragmentAboutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvVersionCode;

  public FragmentAboutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLogo,
      @NonNull TextView tvVersionCode) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.tvVersionCode = tvVersionCode;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the root comes back unattached, so the caller
    // must add getRoot() to a container itself.
    return bind(inflater.inflate(R.layout.fragment_about, null, false));
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.mTitleBar;
      TitleBar mTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (mTitleBar == null) {
        break missingId;
      }

      id = R.id.tv_company;
      TextView tvCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tv_company_name;
      TextView tvCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyName == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tv_version_code;
      TextView tvVersionCode = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionCode == null) {
        break missingId;
      }

      id = R.id.tv_version_name;
      TextView tvVersionName = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionName == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Only ivLogo and tvVersionCode are kept; the other six lookups only require those views to
      // exist. The cast throws ClassCastException if the layout's top element is not a
      // ConstraintLayout.
      return new FragmentAboutBinding((ConstraintLayout) rootView, ivLogo, tvVersionCode);
    }
    // Reached only through a break, with id still holding the failed lookup. For example, if
    // tv_company is missing, the message ends with a resource name of the form
    // package:id/tv_company.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
