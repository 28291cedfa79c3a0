/*
 * Routes calls from a web page to native code: each payload is Base64-decoded JSON whose
 * "arguments" array supplies the first element, parsed into a bean type, and whose "callback"
 * string is stored on that bean. Handlers are registered per bean class through set, and
 * callAccordingToBean runs the handler matching its reified type on the main thread. parseWith
 * instead hands the bean to a caller-supplied action. A first argument that fails to parse yields
 * a null bean rather than an exception.
 */
package com.bramenia.android.common.webview.bridge

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.util.Base64
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException

abstract class JsBridge(internal val webView: BridgeWebView) {

    /**
     * Bound to the main looper, so posted handler calls run on the UI thread whatever thread the
     * payload arrives on.
     */
    internal val uiThreadHandler = Handler(Looper.getMainLooper())
    /**
     * Keyed by exact bean class; set replaces any handler already stored for that class.
     */
    internal val bridgeMap = mutableMapOf<Class<out BaseBean2>, BridgeHandler>()
    protected val gson by lazy { Gson() }

    fun set(key: Class<out BaseBean2>, value: BridgeHandler) {
        bridgeMap[key] = value
    }

    fun get(key: Class<BaseBean2>) = bridgeMap[key]

    // Decodes the Base64 JSON payload, reads its first argument as a Bean and hands it to the
    // handler registered for that Bean type on the UI thread.
    @SuppressLint("CheckResult")
    internal inline fun <reified Bean : BaseBean2> callAccordingToBean(base64: String) {
        // With no handler registered for Bean, the payload is never decoded and nothing runs.
        bridgeMap[Bean::class.java]?.let { bridgeHandler ->
            val decodedBytes = Base64.decode(base64, Base64.DEFAULT)
            val codeString = String(decodedBytes)

            val jsonObject = gson.fromJson<JsonObject>(codeString, JsonObject::class.java)
            val arguments = jsonObject.get("arguments")?.asJsonArray

            val bean = try {
                val element1 =
                    if (arguments != null && arguments.size() >= 1) arguments.get(0) else JsonObject()
                gson.fromJson<Bean>(element1, Bean::class.java)
            } catch (e: JsonSyntaxException) {
                null
            }

            bean?.let { item ->
                item.callbackStr = (jsonObject.get("callback")
                    ?.asString) ?: ""
            }

            // callback(webView) runs before the handler, and the handler receives null when
            // parsing failed.
            uiThreadHandler.post {
                bean?.callback(webView)
                bridgeHandler.call(bean)
            }
        }
    }

    // Same parsing as callAccordingToBean, but passes the Bean straight to the given action.
    internal inline fun <reified Bean : BaseBean2> parseWith(
        base64: String,
        crossinline action: (Bean?) -> Unit
    ) {
        val decodedBytes = Base64.decode(base64, Base64.DEFAULT)
        val codeString = String(decodedBytes)

        val jsonObject = gson.fromJson<JsonObject>(codeString, JsonObject::class.java)
        val arguments = jsonObject.get("arguments")?.asJsonArray
        val bean = try {
            val element1 =
                if (arguments != null && arguments.size() >= 1) arguments.get(0) else JsonObject()
            gson.fromJson<Bean>(element1, Bean::class.java)
        } catch (e: JsonSyntaxException) {
            null
        }
        bean?.let { item ->
            item.callbackStr = (jsonObject.get("callback")
                ?.asString) ?: ""
        }
        // Runs synchronously on the caller's thread, unlike callAccordingToBean.
        action(bean)
    }

}
