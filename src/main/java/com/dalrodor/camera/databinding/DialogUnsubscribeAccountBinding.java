/*
 * Wraps the unsubscribe-account dialog layout in a view-binding object that exposes only its root
 * ConstraintLayout. bind requires six children, checked in this order: iv_unsubscribe, tv_cancel,
 * tv_content, tv_ok, tv_title and view_line. It throws naming the first absent one. inflate builds
 * the layout unattached and passes it to bind.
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

public final class DialogUnsubscribeAccountBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public DialogUnsubscribeAccountBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnsubscribeAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with a null parent, so the result is the layout root itself and belongs to no
    // container.
    return bind(inflater.inflate(R.layout.dialog_unsubscribe_account, null, false));
  }

  @NonNull
  public static DialogUnsubscribeAccountBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_unsubscribe;
      ImageView ivUnsubscribe = ViewBindings.findChildViewById(rootView, id);
      if (ivUnsubscribe == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // None of the six views is stored; code needing them must find them under the root again.
      return new DialogUnsubscribeAccountBinding((ConstraintLayout) rootView);
    }
    // With iv_unsubscribe present but tv_cancel absent, id holds tv_cancel when the block is left,
    // so that is the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
