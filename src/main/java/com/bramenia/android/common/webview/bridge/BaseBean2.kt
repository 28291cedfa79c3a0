package com.bramenia.android.common.webview.bridge

import android.util.Base64
import com.bramenia.android.common.webview.util.gson
import java.io.Serializable

abstract class BaseBean2 : Serializable {

    internal var callbackStr = ""
    private var trigger: String = ""

    fun hasTrigger() = !trigger.isBlank()

    internal fun callback(webView: BridgeWebView) {
        if (callbackStr.isBlank()) return
        val base64Str = "[null]".toByteArray().encode()
        webView.loadUrl("javascript:window.$callbackStr(\"$base64Str\")")
    }

    // Sends "[code,json1,json2,...]" base64-encoded to the page's trigger function.
    fun trigger(webView: BridgeWebView, code: Int?, vararg data: Any?): Boolean {
        if (!hasTrigger()) return false
        val extraData = if (data.isEmpty()) {
            ""
        } else {
            data.joinToString(",", ",") { gson.toJson(it) }
        }
        val base64Str = "[$code$extraData]".toByteArray().encode()
        webView.post(Runnable { webView.loadUrl("javascript:window.${trigger}(\"$base64Str\")") })
        return true
    }

}

private fun ByteArray.encode(): String {
    return Base64.encodeToString(this, Base64.DEFAULT).replace("\n", "")
}
