/*
 * Makes the policy link inside the dialog text clickable. A click opens a policy page in the
 * in-app browser, and drawing tints the link with color_0256ff and removes its underline.
 */
package com.dalrodor.camera.ui.dialog

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import utils.AppContextHolder
import com.dalrodor.camera.R
import config.AppConfigReader
import app.util.ActivityHelper

internal class PrivacyPolicySpan(
    private val fragment: PrivacyPolicyFragment,
) : ClickableSpan() {
    override fun onClick(widget: View) {
        // The application must already be registered in AppContextHolder, or the click throws.
        val application = AppContextHolder.application
            ?: throw RuntimeException("Utils::Init::Invoke init(context) first!")
        val policyType = AppConfigReader.read(application).style
        // Config style 1 picks the first policy page, and any other value picks the second.
        if (1 == policyType) {
            ActivityHelper.openBrowser(
                fragment.requireContext(),
                "隐私政策",
                "https://app.example/static/policy/provacy.html",
            )
        } else {
            ActivityHelper.openBrowser(
                fragment.requireContext(),
                "隐私政策",
                "https://app.example/static/policy2/provacy.html",
            )
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        // The super call applies the default link color and underline, and the next two lines
        // override them.
        super.updateDrawState(ds)
        ds.color = ContextCompat.getColor(fragment.requireContext(), R.color.color_0256ff)
        ds.isUnderlineText = false
    }
}
