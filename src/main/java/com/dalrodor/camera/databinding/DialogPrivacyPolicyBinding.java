/*
 * Wraps the privacy-policy dialog layout in a view-binding object exposing nextBtn, tvContent2,
 * tvDisagree and tvTitle. bind looks up those four children in that order and throws at the first
 * absent one. Otherwise it keeps every one it found together with the root. inflate creates the
 * layout unattached and passes it to bind.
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
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class DialogPrivacyPolicyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final QMUIRoundButton nextBtn;

  @NonNull
  public final TextView tvContent2;

  @NonNull
  public final TextView tvDisagree;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stored as given with no checks; bind is what ensures each view exists before this runs.
   */
  public DialogPrivacyPolicyBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIRoundButton nextBtn, @NonNull TextView tvContent2,
      @NonNull TextView tvDisagree, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.nextBtn = nextBtn;
    this.tvContent2 = tvContent2;
    this.tvDisagree = tvDisagree;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is returned directly and attached to nothing.
    return bind(inflater.inflate(R.layout.dialog_privacy_policy, null, false));
  }

  @NonNull
  public static DialogPrivacyPolicyBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.nextBtn;
      QMUIRoundButton nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.tv_content2;
      TextView tvContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent2 == null) {
        break missingId;
      }

      id = R.id.tv_disagree;
      TextView tvDisagree = ViewBindings.findChildViewById(rootView, id);
      if (tvDisagree == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Every checked view is kept here; the root cast throws ClassCastException if the layout's
      // root is not a ConstraintLayout.
      return new DialogPrivacyPolicyBinding((ConstraintLayout) rootView, nextBtn, tvContent2,
          tvDisagree, tvTitle);
    }
    // If only tv_title is absent, the first three lookups pass and id ends as tv_title, so that
    // resource is named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
