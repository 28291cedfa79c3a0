/*
 * Base for bridge beans that Gson fills from JSON: each names window functions to call back.
 * callback and trigger build a Base64 array payload and load a script calling that function on the
 * web view, doing nothing when the name is blank.
 */
package com.bramenia.tutor.module.embeddedweb

import android.util.Base64
import com.vallenix.tutor.common.model.IData
import com.google.gson.annotations.SerializedName

abstract class JsBridgeBean() : IData {
    /**
     * Window function name used by callback; blank means callback does nothing.
     */
    internal var callbackStr = ""
    /**
     * Filled from the JSON key trigger; blank disables trigger.
     */
    @SerializedName("trigger") internal var triggerStr = ""

    fun callback(embeddedWebView: EmbeddedWebView) {
        if (callbackStr.isNotBlank()) {
            // Newlines are stripped because Base64.DEFAULT wraps output into lines, which would
            // break the quoted script string.
            val cannel = Base64.encodeToString("[null]".toByteArray(), Base64.DEFAULT).replace("\n","")
            // The script is loaded through the view's post queue, not inline.
            embeddedWebView.post {
                embeddedWebView.loadJavascript("javascript:window.$callbackStr(\"$cannel\")")
            }
        }
    }

    fun trigger(embeddedWebView: EmbeddedWebView, errorCode: Int? = null, data: String? = null) {
        if (triggerStr.isNotBlank()) {
            // No data gives [errorCode], e.g. [5301]; otherwise [errorCode,data]. A null code is
            // written as null, giving [null].
            val base64 = Base64.encodeToString(if (data.isNullOrEmpty()) "[$errorCode]".toByteArray()
            else ("[${errorCode},${data}]").toByteArray(), Base64.DEFAULT).replace("\n","")
            embeddedWebView.post {
                embeddedWebView.loadJavascript("javascript:window.$triggerStr(\"$base64\")")
            }
        }
    }
}
