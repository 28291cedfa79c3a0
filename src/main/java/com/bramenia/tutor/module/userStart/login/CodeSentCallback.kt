/*
 * Ignores the received value and registers an auth-dismiss listener on QuickLoginHelper that
 * switches the fragment's loading state back on.
 */
package com.bramenia.tutor.module.userStart.login

import com.bramenia.tutor.infra.api.callback.ValueCallback2
import com.bramenia.tutor.module.userStart.login.helper.QuickLoginHelper

internal class CodeSentCallback(
    val fragment: CmccLoginLoadingFragment,
) : ValueCallback2<String> {
    override fun accept(value: String) {
        QuickLoginHelper.setAuthDismissListener {
            fragment.setLoadingActive(true)
        }
    }
}
