/*
 * Gives typed access to the account-binding layout's views. inflate builds the tree from
 * R.layout.fragment_bind_account and passes it to bind. bind resolves nine IDs under the root,
 * stops at the first one that is absent, and throws a NullPointerException naming it. Eight of the
 * found views are stored alongside the root; the title bar is checked but not kept.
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

/**
 * Besides the root, two nested ConstraintLayouts, bindPhoneLayout and bindWxLayout, are exposed.
 * Callers can therefore act on those whole sections as well as on single views inside them.
 */
public final class FragmentBindAccountBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bindPhoneLayout;

  @NonNull
  public final ConstraintLayout bindWxLayout;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvBindWxStatus;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvPhoneBindStatus;

  @NonNull
  public final TextView tvType;

  /**
   * Stores whatever it is given, in the order bind passes the views. Only bind checks that each
   * view exists before calling this constructor.
   */
  public FragmentBindAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bindPhoneLayout, @NonNull ConstraintLayout bindWxLayout,
      @NonNull ImageView ivAvatar, @NonNull TextView tvBindWxStatus, @NonNull TextView tvId,
      @NonNull TextView tvNickName, @NonNull TextView tvPhoneBindStatus, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.bindPhoneLayout = bindPhoneLayout;
    this.bindWxLayout = bindWxLayout;
    this.ivAvatar = ivAvatar;
    this.tvBindWxStatus = tvBindWxStatus;
    this.tvId = tvId;
    this.tvNickName = tvNickName;
    this.tvPhoneBindStatus = tvPhoneBindStatus;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBindAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // The inflated root has no parent and is not attached; the caller is responsible for adding
    // getRoot() to the screen.
    return bind(inflater.inflate(R.layout.fragment_bind_account, null, false));
  }

  @NonNull
  public static FragmentBindAccountBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      // The two section layouts are looked up first. If both are absent, the error names
      // bind_phone_layout, the first one checked.
      id = R.id.bind_phone_layout;
      ConstraintLayout bindPhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (bindPhoneLayout == null) {
        break missingId;
      }

      id = R.id.bind_wx_layout;
      ConstraintLayout bindWxLayout = ViewBindings.findChildViewById(rootView, id);
      if (bindWxLayout == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.mTitleBar;
      TitleBar mTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (mTitleBar == null) {
        break missingId;
      }

      id = R.id.tv_bind_wx_status;
      TextView tvBindWxStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBindWxStatus == null) {
        break missingId;
      }

      // The IDs here mix camelCase (tvId, tvNickName) with snake_case. Each constant must match
      // the layout's android:id exactly, while the field name is what callers use.
      id = R.id.tvId;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_phone_bind_status;
      TextView tvPhoneBindStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneBindStatus == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The root cast assumes a ConstraintLayout top element. Otherwise a ClassCastException is
      // thrown instead of the missing-view error.
      return new FragmentBindAccountBinding((ConstraintLayout) rootView, bindPhoneLayout,
          bindWxLayout, ivAvatar, tvBindWxStatus, tvId, tvNickName, tvPhoneBindStatus, tvType);
    }
    // id still holds the lookup that failed. For example, a missing tv_type, the last check, gives
    // a message ending in a name of the form package:id/tv_type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
