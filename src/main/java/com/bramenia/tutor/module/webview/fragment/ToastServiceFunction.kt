/*
 * Singleton (String) -> Unit that shows each given string as a toast through ToastUtils.
 */
package com.bramenia.tutor.module.webview.fragment

import com.bramenia.android.common.util.ToastUtils

internal object ToastServiceFunction: (String) -> Unit {

    override fun invoke(content: String) {
        ToastUtils.showToast(content)
    }
}
