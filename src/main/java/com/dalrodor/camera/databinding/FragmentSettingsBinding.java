/*
 * Wraps the settings screen layout in an object with typed references to its children. inflate
 * builds the tree from R.layout.fragment_settings and passes the root to bind. bind looks up each
 * required ID in a fixed order and only then calls the constructor; the first ID not found ends
 * binding with a NullPointerException naming it. getRoot hands back the ConstraintLayout that the
 * caller has to place in a container.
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
import com.dalrodor.camera.weight.CommonShapeButton;
import com.example.base.widget.TitleBar;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonShapeButton nextButton;

  @NonNull
  public final TextView aboutText;

  @NonNull
  public final TextView authorityText;

  @NonNull
  public final TextView channelText;

  @NonNull
  public final TextView unsubscribeText;

  @NonNull
  public final TextView updateText;

  @NonNull
  public final TextView versionNameText;

  public FragmentSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonShapeButton nextButton, @NonNull TextView aboutText,
      @NonNull TextView authorityText, @NonNull TextView channelText,
      @NonNull TextView unsubscribeText, @NonNull TextView updateText,
      @NonNull TextView versionNameText) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.aboutText = aboutText;
    this.authorityText = authorityText;
    this.channelText = channelText;
    this.unsubscribeText = unsubscribeText;
    this.updateText = updateText;
    this.versionNameText = versionNameText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the root's layout_ attributes are not resolved
    // against any container and the tree is left unattached.
    return bind(inflater.inflate(R.layout.fragment_settings, null, false));
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // A break from this labeled block skips the return and falls through to the throw, with id
    // still holding the ID whose lookup failed.
    missingId: {
      // The title bar and the three view_line views below must exist for bind to succeed, but none
      // of them is passed to the constructor.
      id = R.id.mTitleBar;
      TitleBar mTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (mTitleBar == null) {
        break missingId;
      }

      id = R.id.nextBtn;
      CommonShapeButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.tv_about;
      TextView aboutText = ViewBindings.findChildViewById(rootView, id);
      if (aboutText == null) {
        break missingId;
      }

      id = R.id.tv_authority;
      TextView authorityText = ViewBindings.findChildViewById(rootView, id);
      if (authorityText == null) {
        break missingId;
      }

      id = R.id.tv_channel;
      TextView channelText = ViewBindings.findChildViewById(rootView, id);
      if (channelText == null) {
        break missingId;
      }

      id = R.id.tv_unsubscribe;
      TextView unsubscribeText = ViewBindings.findChildViewById(rootView, id);
      if (unsubscribeText == null) {
        break missingId;
      }

      id = R.id.tv_update;
      TextView updateText = ViewBindings.findChildViewById(rootView, id);
      if (updateText == null) {
        break missingId;
      }

      id = R.id.tv_version_name;
      TextView versionNameText = ViewBindings.findChildViewById(rootView, id);
      if (versionNameText == null) {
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

      // A root that is not a ConstraintLayout fails this cast with ClassCastException, which can
      // only happen after all lookups have passed.
      return new FragmentSettingsBinding((ConstraintLayout) rootView, nextButton, aboutText,
          authorityText, channelText, unsubscribeText, updateText, versionNameText);
    }
    // Example: if tv_about is absent but the two earlier IDs resolve, id is R.id.tv_about and the
    // message ends with a resource name such as one ending in id/tv_about.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
