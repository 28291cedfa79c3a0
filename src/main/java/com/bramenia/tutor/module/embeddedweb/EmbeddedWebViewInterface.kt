/*
 * Receives calls from page JavaScript in an embedded WebView and hands each one to a native
 * handler registered for that call's bean type. Each exposed method takes a Base64 string that
 * decodes to a JSON object with a "callback" string and an "arguments" array. The first array
 * element is parsed into the matching JsBridgeBean subclass, and the callback string is copied
 * onto it. Handlers live in bridgeMap, keyed by bean class, and must be registered through the set
 * operator before the page calls in, because a call with no handler for its bean class is dropped
 * before decoding. The parsed bean is then posted to the main looper, where a small Runnable runs
 * the bean's own callback against the WebView and then passes the bean to the handler's onChanged.
 */
package com.bramenia.tutor.module.embeddedweb

import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.webkit.JavascriptInterface
import com.google.gson.JsonObject
import com.bramenia.android.common.data.UnProguard
import com.bramenia.android.common.helper.GsonHelper

/**
 * webview通信方法
 */
class EmbeddedWebViewInterface(val webView: EmbeddedWebView) : UnProguard{
    /**
     * The WebView invokes JavaScript interface methods on a thread of its own, not the main
     * thread. Every dispatch is therefore posted through this main-looper handler, so handlers can
     * touch views.
     */
    private val uiThreadHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Holds one handler per bean class. The exposed methods look up their entry with the concrete
     * class literal, so a handler registered under a superclass or any other class is never found.
     */
    private val bridgeMap: MutableMap<Class<out JsBridgeBean>, BeanCallback<*>> = mutableMapOf()
    /**
     * Registers a handler with index syntax, for example bridge[LoginBean::class.java] = cb.
     * Registering the same class again replaces the earlier handler.
     */
    operator fun set(key:Class<out JsBridgeBean>, value: BeanCallback<*>){
        bridgeMap[key] = value;
    }

    /**
     * Returns the handler stored for the class, or null when none has been registered.
     */
    operator fun get(key: Class<JsBridgeBean>) : BeanCallback<*>?{
        return bridgeMap[key]
    }

    /**
     * Generic form of the parse-and-dispatch sequence that the exposed methods repeat. Because it
     * is inline with a reified Bean, Bean::class.java names the concrete class at each call site
     * for both the lookup and the Gson parse.
     */
    private inline fun <reified Bean : JsBridgeBean> callAccordingToBean(base64Json: String?) {
        // Returns before any decoding when no handler is registered, so an unhandled call never
        // reaches the main thread.
        val base64 = bridgeMap[Bean::class.java]?:return
        // Decodes with Base64.DEFAULT. Android's decoder throws IllegalArgumentException for
        // malformed input, and that exception propagates to the caller.
        val bytes = Base64.decode(base64Json, Base64.DEFAULT)
        //bytes 转换成字符串
        val callbackJsonObj = GsonHelper.fromJson3(String(bytes), JsonObject::class.java)
        // "arguments" may be absent, but if present it must be a JSON array, because Gson's
        // asJsonArray throws on any other element type.
        val argsObj = callbackJsonObj["arguments"]?.asJsonArray
        // Only the first argument is used. For example,
        // {"callback":"cb1","arguments":[{"a":1},{"b":2}]} yields {"a":1}. A missing or empty
        // array yields {}, so the bean is parsed from an empty object.
        val argumentsObj = if (argsObj == null || argsObj.size() < 1) JsonObject() else argsObj[0]
        val bean: Bean? = GsonHelper.fromJson5(argumentsObj, Bean::class.java)
        // A missing "callback" leaves callbackStr as the empty string rather than null. When
        // parsing produced no bean, this step is skipped.
        bean?.callbackStr = callbackJsonObj["callback"]?.asString ?: ""
        // The handler runs later on the main thread, so this method returns to JavaScript before
        // the handler has done anything.
        uiThreadHandler.post(GenericBridgeTask(bean, base64, this@EmbeddedWebViewInterface, base64Json))
    }

    /**
     * Performs the same decoding as callAccordingToBean, but without a handler lookup or a thread
     * hop. The action runs at once on the calling thread and receives the bean, which may be null.
     */
    private inline fun <reified Bean : JsBridgeBean> parseWith(base64Json: String?, action: (Bean?) -> Unit) {
        val bytes = Base64.decode(base64Json, Base64.DEFAULT)
        //bytes 转换成字符串
        val callbackJsonObj = GsonHelper.fromJson3(String(bytes), JsonObject::class.java)
        val argsObj = callbackJsonObj["arguments"]?.asJsonArray
        val argumentsObj = if (argsObj == null || argsObj.size() < 1) JsonObject() else argsObj[0]
        val bean: Bean? = GsonHelper.fromJson5(argumentsObj, Bean::class.java)
        bean?.callbackStr = callbackJsonObj["callback"]?.asString ?: ""
        action(bean)
    }

    /**
     * 高度回传
     */
    @JavascriptInterface
    fun setHeightRatio(base64: String){
        // Height reports are dropped unless a handler is registered under HeightRatioBean.
        val callback = bridgeMap[HeightRatioBean::class.java]?:return
        // String(bytes) uses the platform default charset, UTF-8 on Android, so the page must
        // encode its JSON as UTF-8 for non-ASCII text to decode intact.
        val bytes = Base64.decode(base64, Base64.DEFAULT)
        //bytes 转换成字符串
        val callbackJsonObj = GsonHelper.fromJson3(String(bytes), JsonObject::class.java)
        val argsObj = callbackJsonObj["arguments"]?.asJsonArray
        val argumentsObj = if (argsObj == null || argsObj.size() < 1) JsonObject() else argsObj[0]
        val bean:HeightRatioBean? = GsonHelper.fromJson5(argumentsObj, HeightRatioBean::class.java)
        bean?.callbackStr = callbackJsonObj["callback"]?.asString ?: ""

        // The task receives the handler resolved here rather than looking it up again on the main
        // thread. A later change to bridgeMap therefore does not affect a call that is already
        // posted.
        uiThreadHandler.post(HeightRatioTask(bean, callback, this@EmbeddedWebViewInterface, base64))
    }

    /**
     * Main-thread step for callAccordingToBean. The field named base64 holds the registered
     * handler, not encoded data.
     */
    private class GenericBridgeTask(
        private val bean: JsBridgeBean?,
        private val base64: BeanCallback<*>,
        private val ewvi: EmbeddedWebViewInterface,
        private val base64Json: String?
    ) : Runnable {
        /**
         * Generic type arguments are erased at runtime, so the as? cast below succeeds for any
         * BeanCallback. The handler receives the bean without a check against its declared type
         * parameter.
         */
        @Suppress("UNCHECKED_CAST")
        override fun run() {
            // The order is fixed: the bean's own callback against the WebView runs first, then the
            // handler. A null bean skips the first step, but the handler is still called, with
            // null.
            bean?.callback(ewvi.webView)
            (base64 as? BeanCallback<JsBridgeBean?>)?.onChanged(bean)
        }
    }

    /**
     * Uses the same two-step dispatch as GenericBridgeTask and is posted by setHeightRatio.
     */
    private class HeightRatioTask(
        private val bean: JsBridgeBean?,
        private val base64: BeanCallback<*>,
        private val ewvi: EmbeddedWebViewInterface,
        private val base64Json: String?
    ) : Runnable {
        @Suppress("UNCHECKED_CAST")
        override fun run() {
            bean?.callback(ewvi.webView)
            (base64 as? BeanCallback<JsBridgeBean?>)?.onChanged(bean)
        }
    }


    /**
     * 登陆
     */
    @JavascriptInterface
    fun login(base64: String) {
        // Login requests are handled only when a handler is registered under LoginBean. Otherwise
        // the call returns without decoding.
        val callback = bridgeMap[LoginBean::class.java]?:return
        val bytes = Base64.decode(base64, Base64.DEFAULT)
        //bytes 转换成字符串
        val callbackJsonObj = GsonHelper.fromJson3(String(bytes), JsonObject::class.java)
        val argsObj = callbackJsonObj["arguments"]?.asJsonArray
        val argumentsObj = if (argsObj == null || argsObj.size() < 1) JsonObject() else argsObj[0]
        val bean: LoginBean? = GsonHelper.fromJson5(argumentsObj, LoginBean::class.java)
        bean?.callbackStr = callbackJsonObj["callback"]?.asString ?: ""

        uiThreadHandler.post(LoginTask(bean, callback, this@EmbeddedWebViewInterface, base64))
    }

    /**
     * 获取用户信息
     */
    @JavascriptInterface
    fun getUserInfo(base64: String) {
        // Runs the same decode-and-post sequence keyed by GetUserInfoBean. The parsed bean reaches
        // the handler through UserInfoTask on the main thread.
        val callback = bridgeMap[GetUserInfoBean::class.java]?:return
        val bytes = Base64.decode(base64, Base64.DEFAULT)
        //bytes 转换成字符串
        val callbackJsonObj = GsonHelper.fromJson3(String(bytes), JsonObject::class.java)
        val argsObj = callbackJsonObj["arguments"]?.asJsonArray
        val argumentsObj = if (argsObj == null || argsObj.size() < 1) JsonObject() else argsObj[0]
        val bean: GetUserInfoBean? = GsonHelper.fromJson5(argumentsObj, GetUserInfoBean::class.java)
        bean?.callbackStr = callbackJsonObj["callback"]?.asString ?: ""

        uiThreadHandler.post(UserInfoTask(bean, callback, this@EmbeddedWebViewInterface, base64))
    }

    /**
     * 页面内吐司
     */
    @JavascriptInterface
    fun toast(base64: String) {
        // Toast requests need a handler under ToastBean; without one, the call returns silently.
        val callback = bridgeMap[ToastBean::class.java]?:return
        val bytes = Base64.decode(base64, Base64.DEFAULT)
        //bytes 转换成字符串
        val callbackJsonObj = GsonHelper.fromJson3(String(bytes), JsonObject::class.java)
        val argsObj = callbackJsonObj["arguments"]?.asJsonArray
        val argumentsObj = if (argsObj == null || argsObj.size() < 1) JsonObject() else argsObj[0]
        val bean: ToastBean? = GsonHelper.fromJson5(argumentsObj, ToastBean::class.java)
        bean?.callbackStr = callbackJsonObj["callback"]?.asString ?: ""

        uiThreadHandler.post(ToastTask(bean, callback, this@EmbeddedWebViewInterface, base64))
    }

    /**
     * 打开新的webview
     */
    @JavascriptInterface
    fun openWebView(base64: String) {
        // Keyed by NavigationBean rather than a bean named after the method, so the handler for
        // this call must be registered under NavigationBean.
        val callback = bridgeMap[NavigationBean::class.java]?:return
        val bytes = Base64.decode(base64, Base64.DEFAULT)
        //bytes 转换成字符串
        val callbackJsonObj = GsonHelper.fromJson3(String(bytes), JsonObject::class.java)
        val argsObj = callbackJsonObj["arguments"]?.asJsonArray
        val argumentsObj = if (argsObj == null || argsObj.size() < 1) JsonObject() else argsObj[0]
        val bean: NavigationBean? = GsonHelper.fromJson5(argumentsObj, NavigationBean::class.java)
        bean?.callbackStr = callbackJsonObj["callback"]?.asString ?: ""

        uiThreadHandler.post(OpenWebViewTask(bean, callback, this@EmbeddedWebViewInterface, base64))
    }

    /**
     * 新开嵌入webview弹窗效果
     */
    @JavascriptInterface
    fun openWebViewDialog(base64: String) {
        // Opening a dialog is keyed by OpenWebViewDialogBean, separately from closing one.
        // Registering one of the two does not enable the other.
        val callback = bridgeMap[OpenWebViewDialogBean::class.java]?:return
        val bytes = Base64.decode(base64, Base64.DEFAULT)
        //bytes 转换成字符串
        val callbackJsonObj = GsonHelper.fromJson3(String(bytes), JsonObject::class.java)
        val argsObj = callbackJsonObj["arguments"]?.asJsonArray
        val argumentsObj = if (argsObj == null || argsObj.size() < 1) JsonObject() else argsObj[0]
        val bean: OpenWebViewDialogBean? =
            GsonHelper.fromJson5(argumentsObj, OpenWebViewDialogBean::class.java)
        bean?.callbackStr = callbackJsonObj["callback"]?.asString ?: ""

        uiThreadHandler.post(OpenWebViewDialogTask(bean, callback, this@EmbeddedWebViewInterface, base64))
    }

    /**
     * 关闭弹窗
     */
    @JavascriptInterface
    fun closeWebViewDialog(base64: String) {
        // Closing is keyed by CloseWebViewDialogBean, and the bean is parsed even when the page
        // sends no arguments.
        val callback = bridgeMap[CloseWebViewDialogBean::class.java]?:return

        val bytes = Base64.decode(base64, Base64.DEFAULT)
        //bytes 转换成字符串
        val callbackJsonObj = GsonHelper.fromJson3(String(bytes), JsonObject::class.java)
        val argsObj = callbackJsonObj["arguments"]?.asJsonArray
        val argumentsObj = if (argsObj == null || argsObj.size() < 1) JsonObject() else argsObj[0]
        val bean: CloseWebViewDialogBean? =
            GsonHelper.fromJson5(argumentsObj, CloseWebViewDialogBean::class.java)
        bean?.callbackStr = callbackJsonObj["callback"]?.asString ?: ""

        uiThreadHandler.post(CloseWebViewDialogTask(bean, callback, this@EmbeddedWebViewInterface, base64))
    }

    /**
     * Unlike the other tasks, its constructor properties are public, but run follows the same
     * order: bean callback first, then handler.
     */
    private class ToastTask(
        val bean: JsBridgeBean?,
        val base64: BeanCallback<*>,
        private val ewvi: EmbeddedWebViewInterface,
        val base64Json: String?
    ) : Runnable {
        @Suppress("UNCHECKED_CAST")
        override fun run() {
            bean?.callback(ewvi.webView)
            (base64 as? BeanCallback<JsBridgeBean?>)?.onChanged(bean)
        }
    }

    /**
     * Posted by login; it carries the LoginBean and the handler resolved at call time.
     */
    private class LoginTask(
        private val bean: JsBridgeBean?,
        private val base64: BeanCallback<*>,
        private val ewvi: EmbeddedWebViewInterface,
        private val base64Json: String?
    ) : Runnable {
        @Suppress("UNCHECKED_CAST")
        override fun run() {
            bean?.callback(ewvi.webView)
            (base64 as? BeanCallback<JsBridgeBean?>)?.onChanged(bean)
        }
    }

    /**
     * Posted by getUserInfo and dispatches in the same order as the other tasks.
     */
    private class UserInfoTask(
        private val bean: JsBridgeBean?,
        private val base64: BeanCallback<*>,
        private val ewvi: EmbeddedWebViewInterface,
        private val base64Json: String?
    ) : Runnable {
        @Suppress("UNCHECKED_CAST")
        override fun run() {
            bean?.callback(ewvi.webView)
            (base64 as? BeanCallback<JsBridgeBean?>)?.onChanged(bean)
        }
    }

    /**
     * Posted by openWebView with the handler registered under NavigationBean.
     */
    private class OpenWebViewTask(
        private val bean: JsBridgeBean?,
        private val base64: BeanCallback<*>,
        private val ewvi: EmbeddedWebViewInterface,
        private val base64Json: String?
    ) : Runnable {
        @Suppress("UNCHECKED_CAST")
        override fun run() {
            bean?.callback(ewvi.webView)
            (base64 as? BeanCallback<JsBridgeBean?>)?.onChanged(bean)
        }
    }

    /**
     * Posted by openWebViewDialog; the handler receives an OpenWebViewDialogBean, or null.
     */
    private class OpenWebViewDialogTask(
        private val bean: JsBridgeBean?,
        private val base64: BeanCallback<*>,
        private val ewvi: EmbeddedWebViewInterface,
        private val base64Json: String?
    ) : Runnable {
        @Suppress("UNCHECKED_CAST")
        override fun run() {
            bean?.callback(ewvi.webView)
            (base64 as? BeanCallback<JsBridgeBean?>)?.onChanged(bean)
        }
    }

    /**
     * Posted by closeWebViewDialog; the handler receives a CloseWebViewDialogBean, or null.
     */
    private class CloseWebViewDialogTask(
        private val bean: JsBridgeBean?,
        private val base64: BeanCallback<*>,
        private val ewvi: EmbeddedWebViewInterface,
        private val base64Json: String?
    ) : Runnable {
        @Suppress("UNCHECKED_CAST")
        override fun run() {
            bean?.callback(ewvi.webView)
            (base64 as? BeanCallback<JsBridgeBean?>)?.onChanged(bean)
        }
    }

    /**
     * h5 position改变
     */
    @JavascriptInterface
    fun setOnPositionChange(base64: String){
        // Position reports are dispatched only when a handler is registered under
        // PositionChangeBean.
        val callback = bridgeMap[PositionChangeBean::class.java]?:return
        val bytes = Base64.decode(base64, Base64.DEFAULT)
        //bytes 转换成字符串
        val callbackJsonObj = GsonHelper.fromJson3(String(bytes), JsonObject::class.java)
        val argsObj = callbackJsonObj["arguments"]?.asJsonArray
        val argumentsObj = if (argsObj == null || argsObj.size() < 1) JsonObject() else argsObj[0]
        val bean: PositionChangeBean? =
            GsonHelper.fromJson5(argumentsObj, PositionChangeBean::class.java)
        bean?.callbackStr = callbackJsonObj["callback"]?.asString ?: ""

        uiThreadHandler.post(PositionChangeTask(bean, callback, this@EmbeddedWebViewInterface, base64))
    }

    /**
     * Posted by setOnPositionChange; each report from the page becomes one main-thread run.
     */
    private class PositionChangeTask(
        private val bean: JsBridgeBean?,
        private val base64: BeanCallback<*>,
        private val ewvi: EmbeddedWebViewInterface,
        private val base64Json: String?
    ) : Runnable {
        @Suppress("UNCHECKED_CAST")
        override fun run() {
            bean?.callback(ewvi.webView)
            (base64 as? BeanCallback<JsBridgeBean?>)?.onChanged(bean)
        }
    }

    /**
     * h5 可见性改变
     */
    @JavascriptInterface
    fun setOnVisibilityChange(base64: String){
        // Visibility reports are dispatched only when a handler is registered under
        // VisibilityChangeBean.
        val callback = bridgeMap[VisibilityChangeBean::class.java]?:return
        val bytes = Base64.decode(base64, Base64.DEFAULT)
        //bytes 转换成字符串
        val callbackJsonObj = GsonHelper.fromJson3(String(bytes), JsonObject::class.java)
        val argsObj = callbackJsonObj["arguments"]?.asJsonArray
        val argumentsObj = if (argsObj == null || argsObj.size() < 1) JsonObject() else argsObj[0]
        val bean: VisibilityChangeBean? =
            GsonHelper.fromJson5(argumentsObj, VisibilityChangeBean::class.java)
        bean?.callbackStr = callbackJsonObj["callback"]?.asString ?: ""

        uiThreadHandler.post(VisibilityChangeTask(bean, callback, this@EmbeddedWebViewInterface, base64))
    }

    /**
     * Posted by setOnVisibilityChange and dispatches in the same order as the other tasks.
     */
    private class VisibilityChangeTask(
        private val bean: JsBridgeBean?,
        private val base64: BeanCallback<*>,
        private val ewvi: EmbeddedWebViewInterface,
        private val base64Json: String?
    ) : Runnable {
        @Suppress("UNCHECKED_CAST")
        override fun run() {
            bean?.callback(ewvi.webView)
            (base64 as? BeanCallback<JsBridgeBean?>)?.onChanged(bean)
        }
    }

    /**
     * 加入购物车
     */
    @JavascriptInterface
    fun addToCart(base64: String){
        // Add-to-cart requests are dispatched only when a handler is registered under
        // AddToCartBean.
        val callback = bridgeMap[AddToCartBean::class.java]?:return
        val bytes = Base64.decode(base64, Base64.DEFAULT)
        //bytes 转换成字符串
        val callbackJsonObj = GsonHelper.fromJson3(String(bytes), JsonObject::class.java)
        val argsObj = callbackJsonObj["arguments"]?.asJsonArray
        val argumentsObj = if (argsObj == null || argsObj.size() < 1) JsonObject() else argsObj[0]
        val bean: AddToCartBean? = GsonHelper.fromJson5(argumentsObj, AddToCartBean::class.java)
        bean?.callbackStr = callbackJsonObj["callback"]?.asString ?: ""

        uiThreadHandler.post(AddToCartTask(bean, callback, this@EmbeddedWebViewInterface, base64))
    }
    /**
     * Posted by addToCart; the handler receives an AddToCartBean whose callbackStr holds the
     * page's callback name.
     */
    private class AddToCartTask(
        private val bean: JsBridgeBean?,
        private val base64: BeanCallback<*>,
        private val ewvi: EmbeddedWebViewInterface,
        private val base64Json: String?
    ) : Runnable {
        @Suppress("UNCHECKED_CAST")
        override fun run() {
            bean?.callback(ewvi.webView)
            (base64 as? BeanCallback<JsBridgeBean?>)?.onChanged(bean)
        }
    }

    /**
     * 横向banner位置
     */
    @JavascriptInterface
    fun setHorizontalBannerPosition(base64: String){
        // Banner position reports are dispatched only when a handler is registered under
        // HorizontalBannerPositionBean.
        val callback = bridgeMap[HorizontalBannerPositionBean::class.java]?:return
        val bytes = Base64.decode(base64, Base64.DEFAULT)
        //bytes 转换成字符串
        val callbackJsonObj = GsonHelper.fromJson3(String(bytes), JsonObject::class.java)
        val argsObj = callbackJsonObj["arguments"]?.asJsonArray
        val argumentsObj = if (argsObj == null || argsObj.size() < 1) JsonObject() else argsObj[0]
        val bean: HorizontalBannerPositionBean? = GsonHelper.fromJson5(argumentsObj, HorizontalBannerPositionBean::class.java)
        bean?.callbackStr = callbackJsonObj["callback"]?.asString ?: ""

        uiThreadHandler.post(HorizontalBannerPositionTask(bean, callback, this@EmbeddedWebViewInterface, base64))
    }
    /**
     * Posted by setHorizontalBannerPosition with the handler resolved at call time.
     */
    private class HorizontalBannerPositionTask(
        private val bean: JsBridgeBean?,
        private val base64: BeanCallback<*>,
        private val ewvi: EmbeddedWebViewInterface,
        private val base64Json: String?
    ) : Runnable {
        /**
         * The erased-generic cast below succeeds for any BeanCallback, so the handler receives the
         * HorizontalBannerPositionBean, or null when parsing produced none.
         */
        @Suppress("UNCHECKED_CAST")
        override fun run() {
            bean?.callback(ewvi.webView)
            (base64 as? BeanCallback<JsBridgeBean?>)?.onChanged(bean)
        }
    }


}
