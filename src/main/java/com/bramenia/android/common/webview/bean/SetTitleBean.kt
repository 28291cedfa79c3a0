/*
 * Holds a single title string, which defaults to empty.
 */
package com.bramenia.android.common.webview.bean

import com.bramenia.android.common.webview.bridge.BaseBean2

data class SetTitleBean(
    val title: String = ""
) : BaseBean2()
