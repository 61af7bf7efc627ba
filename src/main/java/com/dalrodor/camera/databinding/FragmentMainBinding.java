/*
 * Binds the main screen layout, whose root is a DrawerLayout, to typed fields. inflate builds the
 * tree from R.layout.fragment_main, and bind resolves fourteen child IDs under that root, throwing
 * a NullPointerException that names the first one absent. The root is exposed twice, as rootView
 * and as drawerLayout, and bind passes the same object for both. The other twelve stored views are
 * the FrameLayout cameraLayout, ivAvatar, the ConstraintLayout rightLayout and nine TextViews.
 */
package com.dalrodor.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrodor.camera.R;

/**
 * Unlike the other bindings in this package, the root type here is DrawerLayout, not
 * ConstraintLayout. Drawer calls can therefore go through either rootView or drawerLayout.
 */
public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  public final DrawerLayout rootView;

  @NonNull
  public final FrameLayout cameraLayout;

  /**
   * Same instance as rootView when built by bind; it is taken from the root by a cast, not by an
   * ID lookup.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ConstraintLayout rightLayout;

  @NonNull
  public final TextView tvBindAccount;

  @NonNull
  public final TextView tvChangeSkin;

  @NonNull
  public final TextView tvNewVersion;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvService;

  @NonNull
  public final TextView tvSettings;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView tvVersionName;

  /**
   * Nothing here ties drawerLayout to rootView. Only bind passes the same object for both, so a
   * direct caller has to keep them identical.
   */
  public FragmentMainBinding(@NonNull DrawerLayout rootView, @NonNull FrameLayout cameraLayout,
      @NonNull DrawerLayout drawerLayout, @NonNull ImageView ivAvatar,
      @NonNull ConstraintLayout rightLayout, @NonNull TextView tvBindAccount,
      @NonNull TextView tvChangeSkin, @NonNull TextView tvNewVersion, @NonNull TextView tvNickName,
      @NonNull TextView tvService, @NonNull TextView tvSettings, @NonNull TextView tvShare,
      @NonNull TextView tvUserId, @NonNull TextView tvVersionName) {
    this.rootView = rootView;
    this.cameraLayout = cameraLayout;
    this.drawerLayout = drawerLayout;
    this.ivAvatar = ivAvatar;
    this.rightLayout = rightLayout;
    this.tvBindAccount = tvBindAccount;
    this.tvChangeSkin = tvChangeSkin;
    this.tvNewVersion = tvNewVersion;
    this.tvNickName = tvNickName;
    this.tvService = tvService;
    this.tvSettings = tvSettings;
    this.tvShare = tvShare;
    this.tvUserId = tvUserId;
    this.tvVersionName = tvVersionName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated detached, with no parent, so the caller must add getRoot() to its
    // container.
    return bind(inflater.inflate(R.layout.fragment_main, null, false));
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.camera_layout;
      FrameLayout cameraLayout = ViewBindings.findChildViewById(rootView, id);
      if (cameraLayout == null) {
        break missingId;
      }

      // The drawer is the root itself, so no lookup or null check is needed. This cast runs after
      // camera_layout is found, so a root of another type fails with ClassCastException rather
      // than the missing-view error. The exception is when camera_layout is already absent, in
      // which case the missing-view error comes first.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.rightLayout;
      ConstraintLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.tv_bind_account;
      TextView tvBindAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvBindAccount == null) {
        break missingId;
      }

      id = R.id.tv_change_skin;
      TextView tvChangeSkin = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeSkin == null) {
        break missingId;
      }

      id = R.id.tv_new_version;
      TextView tvNewVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvNewVersion == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_service;
      TextView tvService = ViewBindings.findChildViewById(rootView, id);
      if (tvService == null) {
        break missingId;
      }

      id = R.id.tv_settings;
      TextView tvSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvSettings == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.tv_version_name;
      TextView tvVersionName = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionName == null) {
        break missingId;
      }

      // view_line and view_top must exist but are not stored, so callers have no field for them.
      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // This repeats the earlier DrawerLayout cast on the same object, so it succeeds whenever
      // execution reaches it.
      return new FragmentMainBinding((DrawerLayout) rootView, cameraLayout, drawerLayout, ivAvatar,
          rightLayout, tvBindAccount, tvChangeSkin, tvNewVersion, tvNickName, tvService, tvSettings,
          tvShare, tvUserId, tvVersionName);
    }
    // id holds the lookup that failed. For example, a missing tv_user_id gives a message ending in
    // a name of the form package:id/tv_user_id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
