package com.bramenia.android.common.webview.bridge

import com.bramenia.android.common.webview.base.JsBridgeBean

/** The bridge bean's base under its older name in this package. */
typealias BaseBean = JsBridgeBean
