package com.bramenia.android.common.webview.bridge

interface BridgeHandler<Bean : BaseBean2> {

    fun onResult(bean: Bean?)

}
