/*
 * Holds the options for the right button: whether it is hidden, its image and its text.
 */
package com.bramenia.android.common.webview.bean

import com.bramenia.android.common.webview.bridge.BaseBean2

data class SetRightButtonBean(
    val hidden: Boolean = false,
    val image: String = "",
    val text: String = ""
) : BaseBean2()
