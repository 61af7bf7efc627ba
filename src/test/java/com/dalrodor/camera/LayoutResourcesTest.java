/*
 * Inflates the privacy dialog's binding and checks that each generated field is the very view
 * found by its pinned id and shows the agree or disagree string, so renaming an id or swapping the
 * texts fails here.
 */
package com.dalrodor.camera;

import static org.junit.Assert.assertEquals;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import com.dalrodor.camera.databinding.DialogPrivacyPolicyBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LayoutResourcesTest {
  @Test
  public void privacyDialogLayoutInflatesWithThePinnedIds() {
    // Wrapping the application context in Theme_DevconCamera makes the inflater resolve the layout
    // under the app's theme.
    ContextThemeWrapper context = new ContextThemeWrapper(
        RuntimeEnvironment.getApplication(), R.style.Theme_DevconCamera);
    DialogPrivacyPolicyBinding binding = DialogPrivacyPolicyBinding.inflate(LayoutInflater.from(context));

    assertEquals(binding.nextBtn, binding.getRoot().findViewById(R.id.nextBtn));
    assertEquals(context.getString(R.string.agree_txt), binding.nextBtn.getText().toString());
    assertEquals(binding.tvDisagree, binding.getRoot().findViewById(R.id.tv_disagree));
    assertEquals(context.getString(R.string.disagree_txt), binding.tvDisagree.getText().toString());
  }
}
