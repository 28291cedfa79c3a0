/*
 * A colored, clickable span for a policy link. A click routes to a web view that loads the given
 * URL under a title taken from a string resource, then records the policy type in preferences. The
 * click starter is held through a WeakReference, so the span does not keep it reachable; once it
 * has been collected, clicks are no-ops.
 */
package com.bramenia.tutor.module.userStart.login

import android.view.View
import androidx.annotation.StringRes
import com.bramenia.android.common.helper.ActivityResultStarter
import com.bramenia.android.common.text.span.ColorClickableSpan
import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.android.mediator.ServiceLocator
import com.bramenia.android.mediator.webview.WebViewLinks
import com.bramenia.tutor.helper.savePolicyToPrefs
import com.bramenia.tutor.infra.router.Router
import com.bramenia.tutor.model.PolicyType
import com.zensazo.tutor.R
import java.lang.ref.WeakReference

internal class PolicySpan(
    private val contextRef: WeakReference<out ActivityResultStarter?>,
    private val url: String,
    @StringRes private val titleResId: Int,
    private val policyType: PolicyType
) : ColorClickableSpan(
    ResourceUtils.getColor(R.color.tutor_color_std_White_01),
    ResourceUtils.getColor(R.color.tutor_color_std_Orange_01),
    ResourceUtils.getColor(R.color.tutor_color_std_C015_50)
) {
    override fun onClick(widget: View) {
        // Returning here also skips savePolicyToPrefs, so the policy is recorded only when routing
        // to the page was attempted.
        val context = contextRef.get() ?: return
        Router.routeFromHost(
            context,
            WebViewLinks.openWebViewUri,
            ServiceLocator.getWebViewRouterApi().createWebViewBundle(url, ResourceUtils.getString(titleResId))
        )
        savePolicyToPrefs(policyType)
    }
}
