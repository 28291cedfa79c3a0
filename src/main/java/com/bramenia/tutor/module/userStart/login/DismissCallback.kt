/*
 * On dismissal it runs the supplied callback first, then tells the fragment that quick login
 * failed; the Void argument is never read.
 */
package com.bramenia.tutor.module.userStart.login

import com.bramenia.tutor.infra.api.callback.ValueCallback2

internal class DismissCallback(
    val fragment: CmccLoginLoadingFragment,
    val callback: () -> Unit,
) : ValueCallback2<Void> {

    override fun accept(value: Void?) {
        callback()
        fragment.onQuickLoginFailed()
    }
}
