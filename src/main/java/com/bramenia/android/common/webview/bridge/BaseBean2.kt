package com.bramenia.android.common.webview.bridge

import com.bramenia.android.common.webview.base.JsBridgeBean

/**
 * The bridge beans' base under this package's name; the callback and trigger replies are
 * JsBridgeBean's.
 */
abstract class BaseBean2 : JsBridgeBean()
