/*
 * Holds one toast message, empty by default.
 */
package com.bramenia.android.common.webview.bean

import com.bramenia.android.common.webview.bridge.BaseBean2

data class ToastBean(
    val message: String = ""
) : BaseBean2()
