/*
 * Exposes the login layout's views to calling code through typed fields. inflate builds the tree
 * from R.layout.fragment_login, and bind resolves twenty-four IDs under the root in a fixed order,
 * throwing a NullPointerException that names the first absent one. Fifteen of those views are
 * stored: two EditTexts, two ImageViews, two buttons of different widget types, two
 * ConstraintLayout sections and seven TextViews. The other nine, among them ivLoginBg,
 * iv_login_wx, tvCodeTitle and the two view_line views, must exist but are not exposed.
 */
package com.dalrodor.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrodor.camera.R;
import com.dalrodor.camera.weight.CommonShapeButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/**
 * Several text views come in pairs that differ only by a Wx suffix: tvAgree/tvAgreeWx,
 * tvPolicy/tvPolicyWx and tvProtocol/tvProtocolWx. Each pair is two distinct views, so a change
 * applied to one is not applied to its partner.
 */
public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText edCode;

  @NonNull
  public final EditText edPhone;

  @NonNull
  public final ImageView ivCloseLogin;

  @NonNull
  public final ImageView ivWxLogin;

  /**
   * Declared as QMUIRoundButton, while wxLoginBtn is the app's CommonShapeButton. The field type
   * must match the widget declared in the layout, or bind fails with ClassCastException when it
   * assigns the found view.
   */
  @NonNull
  public final QMUIRoundButton phoneLoginBtn;

  @NonNull
  public final ConstraintLayout phoneLoginLayout;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvAgreeWx;

  @NonNull
  public final TextView tvPolicy;

  @NonNull
  public final TextView tvPolicyWx;

  @NonNull
  public final TextView tvProtocol;

  @NonNull
  public final TextView tvProtocolWx;

  @NonNull
  public final TextView tvSendCode;

  @NonNull
  public final CommonShapeButton wxLoginBtn;

  @NonNull
  public final ConstraintLayout wxLoginLayout;

  /**
   * Takes sixteen arguments, root first, and stores each one as given. Seven TextViews sit side by
   * side in the parameter list, so swapping two of them in a call would still compile but would
   * wire the wrong views to the fields.
   */
  public FragmentLoginBinding(@NonNull ConstraintLayout rootView, @NonNull EditText edCode,
      @NonNull EditText edPhone, @NonNull ImageView ivCloseLogin, @NonNull ImageView ivWxLogin,
      @NonNull QMUIRoundButton phoneLoginBtn, @NonNull ConstraintLayout phoneLoginLayout,
      @NonNull TextView tvAgree, @NonNull TextView tvAgreeWx, @NonNull TextView tvPolicy,
      @NonNull TextView tvPolicyWx, @NonNull TextView tvProtocol, @NonNull TextView tvProtocolWx,
      @NonNull TextView tvSendCode, @NonNull CommonShapeButton wxLoginBtn,
      @NonNull ConstraintLayout wxLoginLayout) {
    this.rootView = rootView;
    this.edCode = edCode;
    this.edPhone = edPhone;
    this.ivCloseLogin = ivCloseLogin;
    this.ivWxLogin = ivWxLogin;
    this.phoneLoginBtn = phoneLoginBtn;
    this.phoneLoginLayout = phoneLoginLayout;
    this.tvAgree = tvAgree;
    this.tvAgreeWx = tvAgreeWx;
    this.tvPolicy = tvPolicy;
    this.tvPolicyWx = tvPolicyWx;
    this.tvProtocol = tvProtocol;
    this.tvProtocolWx = tvProtocolWx;
    this.tvSendCode = tvSendCode;
    this.wxLoginBtn = wxLoginBtn;
    this.wxLoginLayout = wxLoginLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent and left detached; the caller must attach getRoot()
    // itself.
    return bind(inflater.inflate(R.layout.fragment_login, null, false));
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      // Lookups run in this fixed order. If both input fields are absent, the error names ed_code,
      // not ed_phone.
      id = R.id.ed_code;
      EditText edCode = ViewBindings.findChildViewById(rootView, id);
      if (edCode == null) {
        break missingId;
      }

      id = R.id.ed_phone;
      EditText edPhone = ViewBindings.findChildViewById(rootView, id);
      if (edPhone == null) {
        break missingId;
      }

      id = R.id.iv_close_login;
      ImageView ivCloseLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseLogin == null) {
        break missingId;
      }

      // ivLoginBg and iv_login_wx are required but kept only as locals. The similarly named
      // ivWxLogin below is a different ID, and it is the one exposed.
      id = R.id.ivLoginBg;
      ImageView ivLoginBg = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginBg == null) {
        break missingId;
      }

      id = R.id.iv_login_wx;
      ImageView ivLoginWx = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginWx == null) {
        break missingId;
      }

      id = R.id.ivWxLogin;
      ImageView ivWxLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivWxLogin == null) {
        break missingId;
      }

      id = R.id.phoneLoginBtn;
      QMUIRoundButton phoneLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (phoneLoginBtn == null) {
        break missingId;
      }

      id = R.id.phoneLoginLayout;
      ConstraintLayout phoneLoginLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLoginLayout == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_agree_wx;
      TextView tvAgreeWx = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreeWx == null) {
        break missingId;
      }

      id = R.id.tv_and;
      TextView tvAnd = ViewBindings.findChildViewById(rootView, id);
      if (tvAnd == null) {
        break missingId;
      }

      id = R.id.tv_and_wx;
      TextView tvAndWx = ViewBindings.findChildViewById(rootView, id);
      if (tvAndWx == null) {
        break missingId;
      }

      // The views from tv_and through tvPhoneTitle are required but not stored, so callers cannot
      // reach them through this binding.
      id = R.id.tvCodeTitle;
      TextView tvCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeTitle == null) {
        break missingId;
      }

      id = R.id.tvOtherLoginType;
      TextView tvOtherLoginType = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherLoginType == null) {
        break missingId;
      }

      id = R.id.tvPhoneTitle;
      TextView tvPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneTitle == null) {
        break missingId;
      }

      id = R.id.tv_policy;
      TextView tvPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicy == null) {
        break missingId;
      }

      id = R.id.tv_policy_wx;
      TextView tvPolicyWx = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicyWx == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      id = R.id.tv_protocol_wx;
      TextView tvProtocolWx = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocolWx == null) {
        break missingId;
      }

      id = R.id.tv_send_code;
      TextView tvSendCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSendCode == null) {
        break missingId;
      }

      // view_line and view_line2 are fetched as plain View, so a view of any type with these IDs
      // satisfies the check.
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

      id = R.id.wxLoginBtn;
      CommonShapeButton wxLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (wxLoginBtn == null) {
        break missingId;
      }

      id = R.id.wx_login_layout;
      ConstraintLayout wxLoginLayout = ViewBindings.findChildViewById(rootView, id);
      if (wxLoginLayout == null) {
        break missingId;
      }

      // Only fifteen of the twenty-four resolved views reach the constructor. The root cast
      // requires a ConstraintLayout top element; any other type throws ClassCastException.
      return new FragmentLoginBinding((ConstraintLayout) rootView, edCode, edPhone, ivCloseLogin,
          ivWxLogin, phoneLoginBtn, phoneLoginLayout, tvAgree, tvAgreeWx, tvPolicy, tvPolicyWx,
          tvProtocol, tvProtocolWx, tvSendCode, wxLoginBtn, wxLoginLayout);
    }
    // Suppose tv_send_code is missing while every earlier ID resolves. Then id still holds
    // R.id.tv_send_code, and the message ends with its name in the form package:id/tv_send_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
