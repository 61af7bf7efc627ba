/*
 * Wraps the bind-phone dialog layout in a view-binding object exposing edCode, edPhone,
 * phoneLoginBtn, tvSendCode and viewLine. bind looks up eight views in a fixed order and throws at
 * the first absent one; otherwise it keeps five of them with the root. inflate creates the layout
 * unattached and feeds it to bind.
 */
package com.dalrodor.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrodor.camera.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class DialogBindPhoneBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText edCode;

  @NonNull
  public final EditText edPhone;

  @NonNull
  public final QMUIRoundButton phoneLoginBtn;

  @NonNull
  public final TextView tvSendCode;

  @NonNull
  public final View viewLine;

  /**
   * Fields are assigned as given with no null checks; bind is the path that guarantees each
   * argument was found.
   */
  public DialogBindPhoneBinding(@NonNull ConstraintLayout rootView, @NonNull EditText edCode,
      @NonNull EditText edPhone, @NonNull QMUIRoundButton phoneLoginBtn,
      @NonNull TextView tvSendCode, @NonNull View viewLine) {
    this.rootView = rootView;
    this.edCode = edCode;
    this.edPhone = edPhone;
    this.phoneLoginBtn = phoneLoginBtn;
    this.tvSendCode = tvSendCode;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, so the returned view is the layout root and is not attached
    // anywhere.
    return bind(inflater.inflate(R.layout.dialog_bind_phone, null, false));
  }

  @NonNull
  public static DialogBindPhoneBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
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

      id = R.id.phoneLoginBtn;
      QMUIRoundButton phoneLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (phoneLoginBtn == null) {
        break missingId;
      }

      // The title, view_line2 and view_line3 views are required here but are not kept in the
      // binding.
      id = R.id.tv_bind_phone_title;
      TextView tvBindPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBindPhoneTitle == null) {
        break missingId;
      }

      id = R.id.tv_send_code;
      TextView tvSendCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSendCode == null) {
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

      // The root is cast only after all eight lookups pass; a root of another type throws
      // ClassCastException.
      return new DialogBindPhoneBinding((ConstraintLayout) rootView, edCode, edPhone,
          phoneLoginBtn, tvSendCode, viewLine);
    }
    // id holds the last ID tried, so if ed_phone and view_line3 were both absent, the message
    // names ed_phone, since the search stops there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
