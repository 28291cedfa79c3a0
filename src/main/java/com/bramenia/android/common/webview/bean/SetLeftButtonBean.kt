/*
 * Holds the options for the left button: whether it is hidden, its image and its text.
 */
package com.bramenia.android.common.webview.bean

import com.bramenia.android.common.webview.bridge.BaseBean2

data class SetLeftButtonBean(
    val hidden: Boolean = false,
    val image: String = "",
    val text: String = ""
): BaseBean2()
