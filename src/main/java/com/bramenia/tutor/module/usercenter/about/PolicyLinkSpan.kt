/*
 * A clickable span in the about page's policy text. The three colours go to ColorClickableSpan for
 * its normal and pressed look, while the fragment, type, URL and title decide what a tap does.
 */
package com.bramenia.tutor.module.usercenter.about

import android.view.View
import androidx.annotation.StringRes
import com.bramenia.android.common.text.span.ColorClickableSpan
import com.bramenia.android.common.util.ResUtils
import com.bramenia.tutor.helper.savePolicyToPrefs
import com.bramenia.tutor.model.PolicyType

/**
 * A policy's link on the about page: opens the policy, records its current version as seen and
 * hides its red dot.
 */
internal class PolicyLinkSpan(
    private val fragment: AboutFragment,
    private val policyType: PolicyType,
    private val url: String,
    @StringRes private val titleResId: Int,
    pressedBackground: Int,
    normalColor: Int,
    pressedColor: Int
) : ColorClickableSpan(pressedBackground, normalColor, pressedColor) {

    override fun onClick(widget: View) {
        // The title is read from the string resource at tap time and passed to the web page, so
        // the page does not supply its own.
        fragment.openAboutWebPage(url, ResUtils.getString(titleResId))
        savePolicyToPrefs(policyType)
        fragment.setPolicyRedDotVisible(policyType, false)
    }
}
