/*
 * Bridge bean with no fields or error codes of its own.
 */
package com.bramenia.android.common.webview.bean

import com.bramenia.android.common.webview.bridge.BaseBean2

class CloseWebViewBean : BaseBean2()
