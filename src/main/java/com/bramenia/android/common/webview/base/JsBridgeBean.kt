/*
 * Each answer is a javascript:window.<name>("<base64>") url; callback loads it directly, while
 * trigger queues it through post. A blank name skips the answer, silently for callback and with
 * false from trigger.
 */
package com.bramenia.android.common.webview.base

import android.util.Base64
import com.bramenia.android.common.webview.util.gson
import java.io.Serializable

/**
 * Base of every JS bridge bean: the argument object that the page sends, plus the two names of
 * page functions that the app answers through. `callbackStr` (the message's "callback") is
 * answered with "[null]" as soon as the call arrives; `trigger` (a field of the argument) is
 * answered with "[code,data...]" when the work is done. Both answers are Base64 of the JSON array.
 */
abstract class JsBridgeBean : Serializable {

    var callbackStr = ""
    private var trigger: String = ""

    fun hasTrigger() = !trigger.isBlank()

    fun callback(webView: IWebViewLike) {
        if (callbackStr.isBlank()) return
        val base64Str = "[null]".toByteArray().encodeBase64()
        webView.loadUrl("javascript:window.$callbackStr(\"$base64Str\")")
    }

    // Sends "[code,json1,json2,...]" base64-encoded to the page's trigger function; false when
    // the page named none.
    fun trigger(webView: IWebViewLike, code: Int?, vararg data: Any?): Boolean {
        if (!hasTrigger()) return false
        val extraData = if (data.isEmpty()) {
            ""
        } else {
            // The prefix puts a comma before the first item, so code 0 with data "a" and 1 becomes
            // [0,"a",1]; with no data it is [0], and a null code prints as null.
            data.joinToString(",", ",") { gson.toJson(it) }
        }
        val base64Str = "[$code$extraData]".toByteArray().encodeBase64()
        webView.post(Runnable { webView.loadUrl("javascript:window.${trigger}(\"$base64Str\")") })
        return true
    }

}

private fun ByteArray.encodeBase64(): String {
    // DEFAULT wraps long output with newlines, which would break the one-line quoted JavaScript
    // string, so they are removed.
    return Base64.encodeToString(this, Base64.DEFAULT).replace("\n", "")
}
