/*
 * Describes a page to open: its URL, its title, and flags for hidden navigation and an immersive
 * status bar.
 */
package com.bramenia.android.common.webview.bean

import com.bramenia.android.common.webview.bridge.BaseBean2

data class OpenWebViewBean(
	val hideNavigation: Boolean = false,
	val immerseStatusBar: Boolean = false,
	val title: String = "",
	val url: String = ""
) : BaseBean2()
