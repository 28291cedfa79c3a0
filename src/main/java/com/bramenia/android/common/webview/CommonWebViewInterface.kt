/*
 * Receives calls from page JavaScript and turns each one into a task for a handler registered in
 * bridgeMap. Every exposed method follows the same path. It looks up the handler by the bean class
 * that names the call, decodes the Base64 payload to UTF-8 JSON, turns the first argument into
 * that bean and copies the callback id onto it. It then posts a BridgeCallTask built from the
 * bean, the handler, this bridge and the raw payload to uiThreadHandler. All the task names
 * imported above are aliases of BridgeCallTask. Nothing is kept between calls; bridgeMap, gson and
 * uiThreadHandler come from JsBridge and are only read here.
 */
package com.bramenia.android.common.webview

import android.util.Base64
import android.webkit.JavascriptInterface

import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException
import com.bramenia.android.common.webview.bridge.BridgeWebView
import com.bramenia.android.common.webview.bridge.JsBridge
import com.bramenia.android.common.webview.bridge.BridgeCallTask as ActionRunnable
import com.bramenia.android.common.webview.bridge.BridgeCallTask as BeanCallbackRunnable
import com.bramenia.android.common.webview.bridge.BridgeCallTask as BridgeCallbackRunnable
import com.bramenia.android.common.webview.bridge.BridgeCallTask as CallbackRunnable
import com.bramenia.android.common.webview.bridge.BridgeCallTask as CommandRunnable
import com.bramenia.android.common.webview.bridge.BridgeCallTask as CompleteRunnable
import com.bramenia.android.common.webview.bridge.BridgeCallTask as DeliverRunnable
import com.bramenia.android.common.webview.bridge.BridgeCallTask as DispatchRunnable
import com.bramenia.android.common.webview.bridge.BridgeCallTask as EventRunnable
import com.bramenia.android.common.webview.bridge.BridgeCallTask as ExecuteRunnable
import com.bramenia.android.common.webview.bridge.BridgeCallTask as FinishRunnable
import com.bramenia.android.common.webview.bridge.BridgeCallTask as ForwardRunnable
import com.bramenia.android.common.webview.bridge.BridgeCallTask as GetImmerseStatusBarHeightTask
import com.bramenia.android.common.webview.bridge.BridgeCallTask as HandlerRunnable
import com.bramenia.android.common.webview.bridge.BridgeCallTask as InvokeRunnable
import com.bramenia.android.common.webview.bridge.BridgeCallTask as JobRunnable
import com.bramenia.android.common.webview.bridge.BridgeCallTask as LoginRequestTask
import com.bramenia.android.common.webview.bridge.BridgeCallTask as NotifyRunnable
import com.bramenia.android.common.webview.bridge.BridgeCallTask as OpenWebViewTask
import com.bramenia.android.common.webview.bridge.BridgeCallTask as PostRunnable
import com.bramenia.android.common.webview.bridge.BridgeCallTask as ReplyRunnable
import com.bramenia.android.common.webview.bridge.BridgeCallTask as RespondRunnable
import com.bramenia.android.common.webview.bridge.BridgeCallTask as ResponseRunnable
import com.bramenia.android.common.webview.bridge.BridgeCallTask as ScheduleRunnable
import com.bramenia.android.common.webview.bridge.BridgeCallTask as SendRunnable
import com.bramenia.android.common.webview.bridge.BridgeCallTask as SetRightButtonTask
import com.bramenia.android.common.webview.bridge.BridgeCallTask as TaskRunnable
import com.bramenia.android.common.webview.bridge.BridgeCallTask as ToastTask
import com.bramenia.android.common.webview.bridge.BridgeCallTask as WorkRunnable
import com.bramenia.android.common.webview.bean.Base64ToLocalPathBean
import com.bramenia.android.common.webview.bean.CameraBean
import com.bramenia.android.common.webview.bean.CaptureBean
import com.bramenia.android.common.webview.bean.ChooseImageBean
import com.bramenia.android.common.webview.bean.CloseWebViewBean
import com.bramenia.android.common.webview.bean.CopyToClipboardBean
import com.bramenia.android.common.webview.bean.DoShareAsImageBean
import com.bramenia.android.common.webview.bean.DoShareBean
import com.bramenia.android.common.webview.bean.GetImmerseStatusBarHeightBean
import com.bramenia.android.common.webview.bean.GetShareListBean
import com.bramenia.android.common.webview.bean.GetUserInfoBean
import com.bramenia.android.common.webview.bean.GetWebViewInfoBean
import com.bramenia.android.common.webview.bean.JsLoadCompleteBean
import com.bramenia.android.common.webview.bean.LocalPathToBase64Bean
import com.bramenia.android.common.webview.bean.LoginBean
import com.bramenia.android.common.webview.bean.LoginRequestBean
import com.bramenia.android.common.webview.bean.OpenSchemaBean
import com.bramenia.android.common.webview.bean.OpenWebViewBean
import com.bramenia.android.common.webview.bean.PayBean
import com.bramenia.android.common.webview.bean.PreviewImageBean
import com.bramenia.android.common.webview.bean.SaveImageToAlbumBean
import com.bramenia.android.common.webview.bean.SetLeftButtonBean
import com.bramenia.android.common.webview.bean.SetOnVisibilityChangeBean
import com.bramenia.android.common.webview.bean.SetRightButtonBean
import com.bramenia.android.common.webview.bean.SetTitleBean
import com.bramenia.android.common.webview.bean.ShareAsImageBean
import com.bramenia.android.common.webview.bean.ShowShareWindowBean
import com.bramenia.android.common.webview.bean.ToastBean
import com.bramenia.android.common.webview.bean.UploadImageBean

import kotlin.text.Charsets

/**
 * JavaScript bridge. Each method receives a Base64-encoded JSON message whose first
 * "arguments" entry is parsed into the bean and whose "callback" is attached to it;
 * the registered handler then runs on the UI thread.
 */
@Suppress("unused")
class CommonWebViewInterface(webview: BridgeWebView) : JsBridge(webview) {

    /**
     * The annotation lets the WebView expose this method to page script under the name setTitle,
     * so renaming the function renames the call JavaScript must make. The method is invoked on the
     * WebView's bridge thread, not on the main thread.
     */
    @JavascriptInterface
    fun setTitle(base64: String) {
        // The handler is looked up before anything is decoded. When no handler is registered for
        // SetTitleBean the call returns at once, and even a malformed payload is never looked at.
        // The result of let is discarded.
        bridgeMap[SetTitleBean::class.java]?.let {
            // Decoding goes from Base64 text to bytes, from bytes to a UTF-8 string, and from the
            // string to a JsonObject. Input that is not valid Base64, or JSON that is not an
            // object, throws out of this method, because only the bean conversion below sits in a
            // try.
            val message = gson.fromJson(String(Base64.decode(base64, Base64.DEFAULT), Charsets.UTF_8), JsonObject::class.java)
            // If "arguments" is present but is not an array, for example a string or JSON null,
            // asJsonArray throws IllegalStateException, which is not caught here.
            val arguments = message.get("arguments")?.asJsonArray
            // Only the first argument is used. For arguments [{...},{...}] the second object is
            // dropped. For a missing key or [] an empty JsonObject is used instead, so the bean is
            // built from {} with every field at its default rather than being null.
            val oneArgumentsFromBase64 = if (arguments != null && arguments.size() >= 1) arguments.get(0) else JsonObject()
            var bean: SetTitleBean? = null
            try{
                // When the first argument is not an object, for example the string "x", Gson
                // raises JsonSyntaxException. The empty catch leaves bean null and the call still
                // continues to the post.
                bean = gson.fromJson(oneArgumentsFromBase64, SetTitleBean::class.java)
            }catch (e:JsonSyntaxException){
            }
            // The ?. operator stores the callback id only on a bean that was actually built;
            // without a "callback" key the id becomes the empty string. A null bean gets no
            // callback id, although the raw payload passed below still contains it.
            bean?.callbackStr = message.get("callback")?.asString ?: ""
            // CallbackRunnable is BridgeCallTask under an alias. It receives the bean (possibly
            // null), the handler found above, this bridge and the undecoded base64, so the task
            // still has the original message even when conversion failed.
            val runnable = CallbackRunnable(bean, it, this, base64)
            // Posting returns immediately, so setTitle returns Unit to JavaScript before the
            // handler runs and the page gets no value from the call itself. Tasks posted by
            // successive calls wait on the handler's looper and run in posting order.
            uiThreadHandler.post(runnable)
        }
    }

    /**
     * This works the same way as setTitle but is keyed by SetLeftButtonBean. FinishRunnable is
     * again BridgeCallTask, so what happens afterwards depends only on the handler registered for
     * this bean.
     */
    @JavascriptInterface
    fun setLeftButton(base64: String) {
        bridgeMap[SetLeftButtonBean::class.java]?.let {
            val message = gson.fromJson(String(Base64.decode(base64, Base64.DEFAULT), Charsets.UTF_8), JsonObject::class.java)
            val arguments = message.get("arguments")?.asJsonArray
            val oneArgumentsFromBase64 = if (arguments != null && arguments.size() >= 1) arguments.get(0) else JsonObject()
            var bean: SetLeftButtonBean? = null
            try{
                bean = gson.fromJson(oneArgumentsFromBase64, SetLeftButtonBean::class.java)
            }catch (e:JsonSyntaxException){
            }
            // As in every method here, a bean that failed to convert keeps no callback id, and the
            // task is still posted with a null bean.
            bean?.callbackStr = message.get("callback")?.asString ?: ""
            val runnable = FinishRunnable(bean, it, this, base64)
            uiThreadHandler.post(runnable)
        }
    }

    /**
     * Keyed by SetRightButtonBean and wrapped in SetRightButtonTask, a BridgeCallTask alias.
     * Calling it before bridgeMap holds an entry for that class has no effect at all, not even a
     * parse.
     */
    @JavascriptInterface
    fun setRightButton(base64: String) {
        bridgeMap[SetRightButtonBean::class.java]?.let {
            val message = gson.fromJson(String(Base64.decode(base64, Base64.DEFAULT), Charsets.UTF_8), JsonObject::class.java)
            val arguments = message.get("arguments")?.asJsonArray
            val oneArgumentsFromBase64 = if (arguments != null && arguments.size() >= 1) arguments.get(0) else JsonObject()
            var bean: SetRightButtonBean? = null
            try{
                bean = gson.fromJson(oneArgumentsFromBase64, SetRightButtonBean::class.java)
            }catch (e:JsonSyntaxException){
            }
            bean?.callbackStr = message.get("callback")?.asString ?: ""
            val runnable = SetRightButtonTask(bean, it, this, base64)
            uiThreadHandler.post(runnable)
        }
    }

    /**
     * Keyed by ToastBean and run as ToastTask. The local variable is named value here instead of
     * bean, with no change in behaviour.
     */
    @JavascriptInterface
    fun toast(base64: String) {
        bridgeMap[ToastBean::class.java]?.let {
            val message = gson.fromJson(String(Base64.decode(base64, Base64.DEFAULT), Charsets.UTF_8), JsonObject::class.java)
            val arguments = message.get("arguments")?.asJsonArray
            val oneArgumentsFromBase64 = if (arguments != null && arguments.size() >= 1) arguments.get(0) else JsonObject()
            var value: ToastBean? = null
            try{
                value = gson.fromJson(oneArgumentsFromBase64, ToastBean::class.java)
            }catch (e:JsonSyntaxException){
            }
            value?.callbackStr = message.get("callback")?.asString ?: ""
            val runnable = ToastTask(value, it, this, base64)
            uiThreadHandler.post(runnable)
        }
    }


    /**
     * Keyed by OpenWebViewBean and run as OpenWebViewTask. A fresh bean and task are created for
     * each call, so two quick calls produce two independent tasks that run in the order they were
     * posted.
     */
    @JavascriptInterface
    fun openWebView(base64: String) {
        bridgeMap[OpenWebViewBean::class.java]?.let {
            val message = gson.fromJson(String(Base64.decode(base64, Base64.DEFAULT), Charsets.UTF_8), JsonObject::class.java)
            val arguments = message.get("arguments")?.asJsonArray
            val oneArgumentsFromBase64 = if (arguments != null && arguments.size() >= 1) arguments.get(0) else JsonObject()
            var nbean: OpenWebViewBean? = null
            try{
                nbean = gson.fromJson(oneArgumentsFromBase64, OpenWebViewBean::class.java)
            }catch (e:JsonSyntaxException){
            }
            nbean?.callbackStr = message.get("callback")?.asString ?: ""
            val runnable = OpenWebViewTask(nbean, it, this, base64)
            uiThreadHandler.post(runnable)
        }
    }

    /**
     * Keyed by GetImmerseStatusBarHeightBean. Because the method returns nothing, any value the
     * handler produces cannot come back as this call's return value; the bean's callbackStr and
     * the raw payload are the only call details the task receives.
     */
    @JavascriptInterface
    fun getImmerseStatusBarHeight(base64: String) {
        bridgeMap[GetImmerseStatusBarHeightBean::class.java]?.let {
            val message = gson.fromJson(String(Base64.decode(base64, Base64.DEFAULT), Charsets.UTF_8), JsonObject::class.java)
            val arguments = message.get("arguments")?.asJsonArray
            val oneArgumentsFromBase64 = if (arguments != null && arguments.size() >= 1) arguments.get(0) else JsonObject()
            var nbean: GetImmerseStatusBarHeightBean? = null
            try{
                nbean = gson.fromJson(oneArgumentsFromBase64, GetImmerseStatusBarHeightBean::class.java)
            }catch (e:JsonSyntaxException) {
            }
            nbean?.callbackStr = message.get("callback")?.asString ?: ""
            val runnable = GetImmerseStatusBarHeightTask(nbean, it, this, base64)
            uiThreadHandler.post(runnable)
        }
    }

    /**
     * Keyed by CloseWebViewBean and run through the BeanCallbackRunnable alias. Whatever the
     * handler does is deferred by the post, so page script that follows this call keeps running
     * before the task executes.
     */
    @JavascriptInterface
    fun closeWebView(base64: String) {
        bridgeMap[CloseWebViewBean::class.java]?.let {
            val message = gson.fromJson(String(Base64.decode(base64, Base64.DEFAULT), Charsets.UTF_8), JsonObject::class.java)
            val arguments = message.get("arguments")?.asJsonArray
            val oneArgumentsFromBase64 = if (arguments != null && arguments.size() >= 1) arguments.get(0) else JsonObject()
            var nbean: CloseWebViewBean? = null
            try{
                nbean = gson.fromJson(oneArgumentsFromBase64, CloseWebViewBean::class.java)
            }catch (e:JsonSyntaxException){
            }
            nbean?.callbackStr = message.get("callback")?.asString ?: ""
            val runnable = BeanCallbackRunnable(nbean, it, this, base64)
            uiThreadHandler.post(runnable)
        }
    }

    /**
     * Keyed by JsLoadCompleteBean. A page may call it with no arguments at all: the empty
     * JsonObject fallback still yields a non-null bean, so the callback id is attached.
     */
    @JavascriptInterface
    fun jsLoadComplete(base64: String) {
        bridgeMap[JsLoadCompleteBean::class.java]?.let {
            val message = gson.fromJson(String(Base64.decode(base64, Base64.DEFAULT), Charsets.UTF_8), JsonObject::class.java)
            val arguments = message.get("arguments")?.asJsonArray
            val oneArgumentsFromBase64 = if (arguments != null && arguments.size() >= 1) arguments.get(0) else JsonObject()
            var nbean: JsLoadCompleteBean? = null
            try{
                nbean = gson.fromJson(oneArgumentsFromBase64, JsLoadCompleteBean::class.java)
            }catch (e:JsonSyntaxException){
            }
            nbean?.callbackStr = message.get("callback")?.asString ?: ""
            val runnable = BridgeCallbackRunnable(nbean, it, this, base64)
            uiThreadHandler.post(runnable)
        }
    }

    /**
     * Keyed by SetOnVisibilityChangeBean and run through ActionRunnable. Nothing in this class
     * keeps the callback id beyond the bean made for this one message.
     */
    @JavascriptInterface
    fun setOnVisibilityChange(base64: String) {
        bridgeMap[SetOnVisibilityChangeBean::class.java]?.let {
            val message = gson.fromJson(String(Base64.decode(base64, Base64.DEFAULT), Charsets.UTF_8), JsonObject::class.java)
            val arguments = message.get("arguments")?.asJsonArray
            val oneArgumentsFromBase64 = if (arguments != null && arguments.size() >= 1) arguments.get(0) else JsonObject()
            var nbean: SetOnVisibilityChangeBean? = null
            try{
                nbean = gson.fromJson(oneArgumentsFromBase64, SetOnVisibilityChangeBean::class.java)
            }catch (e:JsonSyntaxException){
            }
            nbean?.callbackStr = message.get("callback")?.asString ?: ""
            val runnable = ActionRunnable(nbean, it, this, base64)
            uiThreadHandler.post(runnable)
        }
    }

    /**
     * Keyed by GetWebViewInfoBean, using the ResponseRunnable alias. Its parsing is identical to
     * the other methods, so a change to the message format has to be repeated in every method of
     * this class.
     */
    @JavascriptInterface
    fun getWebViewInfo(base64: String) {
        bridgeMap[GetWebViewInfoBean::class.java]?.let {
            val message = gson.fromJson(String(Base64.decode(base64, Base64.DEFAULT), Charsets.UTF_8), JsonObject::class.java)
            val arguments = message.get("arguments")?.asJsonArray
            val oneArgumentsFromBase64 = if (arguments != null && arguments.size() >= 1) arguments.get(0) else JsonObject()
            var nbean: GetWebViewInfoBean? = null
            try{
                nbean = gson.fromJson(oneArgumentsFromBase64, GetWebViewInfoBean::class.java)
            }catch (e:JsonSyntaxException){
            }
            nbean?.callbackStr = message.get("callback")?.asString ?: ""
            val runnable = ResponseRunnable(nbean, it, this, base64)
            uiThreadHandler.post(runnable)
        }
    }

    /**
     * Keyed by CopyToClipboardBean and run as EventRunnable. For example, a payload that decodes
     * to {"arguments":[{}],"callback":"c1"} gives a bean with default fields and callbackStr "c1".
     */
    @JavascriptInterface
    fun copyToClipboard(base64: String) {
        bridgeMap[CopyToClipboardBean::class.java]?.let {
            val message = gson.fromJson(String(Base64.decode(base64, Base64.DEFAULT), Charsets.UTF_8), JsonObject::class.java)
            val arguments = message.get("arguments")?.asJsonArray
            val oneArgumentsFromBase64 = if (arguments != null && arguments.size() >= 1) arguments.get(0) else JsonObject()
            var nbean: CopyToClipboardBean? = null
            try{
                nbean = gson.fromJson(oneArgumentsFromBase64, CopyToClipboardBean::class.java)
            }catch (e:JsonSyntaxException){
            }
            nbean?.callbackStr = message.get("callback")?.asString ?: ""
            val runnable = EventRunnable(nbean, it, this, base64)
            uiThreadHandler.post(runnable)
        }
    }

    /**
     * Keyed by CaptureBean and run as DispatchRunnable. The base64 parameter is the whole encoded
     * message, not any image data.
     */
    @JavascriptInterface
    fun capture(base64: String) {
        bridgeMap[CaptureBean::class.java]?.let {
            val message = gson.fromJson(String(Base64.decode(base64, Base64.DEFAULT), Charsets.UTF_8), JsonObject::class.java)
            val arguments = message.get("arguments")?.asJsonArray
            val oneArgumentsFromBase64 = if (arguments != null && arguments.size() >= 1) arguments.get(0) else JsonObject()
            var nbean: CaptureBean? = null
            try{
                nbean = gson.fromJson(oneArgumentsFromBase64, CaptureBean::class.java)
            }catch (e:JsonSyntaxException){
            }
            nbean?.callbackStr = message.get("callback")?.asString ?: ""
            val runnable = DispatchRunnable(nbean, it, this, base64)
            uiThreadHandler.post(runnable)
        }
    }

    /**
     * Keyed by PreviewImageBean and run as TaskRunnable. If Gson cannot map a field of the first
     * argument onto PreviewImageBean, the whole bean becomes null rather than being partly filled.
     */
    @JavascriptInterface
    fun previewImage(base64: String) {
        bridgeMap[PreviewImageBean::class.java]?.let {
            val message = gson.fromJson(String(Base64.decode(base64, Base64.DEFAULT), Charsets.UTF_8), JsonObject::class.java)
            val arguments = message.get("arguments")?.asJsonArray
            val oneArgumentsFromBase64 = if (arguments != null && arguments.size() >= 1) arguments.get(0) else JsonObject()
            var nbean: PreviewImageBean? = null
            try{
                nbean = gson.fromJson(oneArgumentsFromBase64, PreviewImageBean::class.java)
            }catch (e:JsonSyntaxException){
            }
            nbean?.callbackStr = message.get("callback")?.asString ?: ""
            val runnable = TaskRunnable(nbean, it, this, base64)
            uiThreadHandler.post(runnable)
        }
    }

    /**
     * Keyed by ChooseImageBean and run as InvokeRunnable. The handler is looked up on the bridge
     * thread, but it is invoked only when the posted task runs.
     */
    @JavascriptInterface
    fun chooseImage(base64: String) {
        bridgeMap[ChooseImageBean::class.java]?.let {
            val message = gson.fromJson(String(Base64.decode(base64, Base64.DEFAULT), Charsets.UTF_8), JsonObject::class.java)
            val arguments = message.get("arguments")?.asJsonArray
            val oneArgumentsFromBase64 = if (arguments != null && arguments.size() >= 1) arguments.get(0) else JsonObject()
            var nbean: ChooseImageBean? = null
            try{
                nbean = gson.fromJson(oneArgumentsFromBase64, ChooseImageBean::class.java)
            }catch (e:JsonSyntaxException){
            }
            nbean?.callbackStr = message.get("callback")?.asString ?: ""
            val runnable = InvokeRunnable(nbean, it, this, base64)
            uiThreadHandler.post(runnable)
        }
    }

    /**
     * Keyed by CameraBean and run as ReplyRunnable. If a page sends a second argument in the
     * array, it is never read.
     */
    @JavascriptInterface
    fun camera(base64: String) {
        bridgeMap[CameraBean::class.java]?.let {
            val message = gson.fromJson(String(Base64.decode(base64, Base64.DEFAULT), Charsets.UTF_8), JsonObject::class.java)
            val arguments = message.get("arguments")?.asJsonArray
            val oneArgumentsFromBase64 = if (arguments != null && arguments.size() >= 1) arguments.get(0) else JsonObject()
            var nbean: CameraBean? = null
            try{
                nbean = gson.fromJson(oneArgumentsFromBase64, CameraBean::class.java)
            }catch (e:JsonSyntaxException){
            }
            nbean?.callbackStr = message.get("callback")?.asString ?: ""
            val runnable = ReplyRunnable(nbean, it, this, base64)
            uiThreadHandler.post(runnable)
        }
    }

    /**
     * Keyed by UploadImageBean and run as NotifyRunnable. The payload is decoded completely on the
     * calling thread before posting, so a large message costs its decode time there.
     */
    @JavascriptInterface
    fun uploadImage(base64: String) {
        bridgeMap[UploadImageBean::class.java]?.let {
            val message = gson.fromJson(String(Base64.decode(base64, Base64.DEFAULT), Charsets.UTF_8), JsonObject::class.java)
            val arguments = message.get("arguments")?.asJsonArray
            val oneArgumentsFromBase64 = if (arguments != null && arguments.size() >= 1) arguments.get(0) else JsonObject()
            var nbean: UploadImageBean? = null
            try{
                nbean = gson.fromJson(oneArgumentsFromBase64, UploadImageBean::class.java)
            }catch (e:JsonSyntaxException){
            }
            nbean?.callbackStr = message.get("callback")?.asString ?: ""
            val runnable = NotifyRunnable(nbean, it, this, base64)
            uiThreadHandler.post(runnable)
        }
    }

    /**
     * Keyed by Base64ToLocalPathBean and run as PostRunnable. This class decodes only the outer
     * message; the bean's fields are passed on as Gson read them, without further decoding.
     */
    @JavascriptInterface
    fun base64ToLocalPath(base64: String) {
        bridgeMap[Base64ToLocalPathBean::class.java]?.let {
            val message = gson.fromJson(String(Base64.decode(base64, Base64.DEFAULT), Charsets.UTF_8), JsonObject::class.java)
            val arguments = message.get("arguments")?.asJsonArray
            val oneArgumentsFromBase64 = if (arguments != null && arguments.size() >= 1) arguments.get(0) else JsonObject()
            var nbean: Base64ToLocalPathBean? = null
            try{
                nbean = gson.fromJson(oneArgumentsFromBase64, Base64ToLocalPathBean::class.java)
            }catch (e:JsonSyntaxException){
            }
            nbean?.callbackStr = message.get("callback")?.asString ?: ""
            val runnable = PostRunnable(nbean, it, this, base64)
            uiThreadHandler.post(runnable)
        }
    }

    /**
     * Keyed by LocalPathToBase64Bean and run as HandlerRunnable. No path or file is touched in
     * this method; the message is only parsed and posted.
     */
    @JavascriptInterface
    fun localPathToBase64(base64: String) {
        bridgeMap[LocalPathToBase64Bean::class.java]?.let {
            val message = gson.fromJson(String(Base64.decode(base64, Base64.DEFAULT), Charsets.UTF_8), JsonObject::class.java)
            val arguments = message.get("arguments")?.asJsonArray
            val oneArgumentsFromBase64 = if (arguments != null && arguments.size() >= 1) arguments.get(0) else JsonObject()
            var nbean: LocalPathToBase64Bean? = null
            try{
                nbean = gson.fromJson(oneArgumentsFromBase64, LocalPathToBase64Bean::class.java)
            }catch (e:JsonSyntaxException){
            }
            nbean?.callbackStr = message.get("callback")?.asString ?: ""
            val runnable = HandlerRunnable(nbean, it, this, base64)
            uiThreadHandler.post(runnable)
        }
    }

    /**
     * Keyed by SaveImageToAlbumBean and run as CompleteRunnable. A numeric callback such as 5
     * becomes "5" through asString, while a JSON object in that place throws instead.
     */
    @JavascriptInterface
    fun saveImageToAlbum(base64: String) {
        bridgeMap[SaveImageToAlbumBean::class.java]?.let {
            val message = gson.fromJson(String(Base64.decode(base64, Base64.DEFAULT), Charsets.UTF_8), JsonObject::class.java)
            val arguments = message.get("arguments")?.asJsonArray
            val oneArgumentsFromBase64 = if (arguments != null && arguments.size() >= 1) arguments.get(0) else JsonObject()
            var nbean: SaveImageToAlbumBean? = null
            try{
                nbean = gson.fromJson(oneArgumentsFromBase64, SaveImageToAlbumBean::class.java)
            }catch (e:JsonSyntaxException){
            }
            nbean?.callbackStr = message.get("callback")?.asString ?: ""
            val runnable = CompleteRunnable(nbean, it, this, base64)
            uiThreadHandler.post(runnable)
        }
    }

    /**
     * Keyed by ShowShareWindowBean and run as SendRunnable. JavaScript sees the same Unit return
     * whether or not a handler was found and a task posted.
     */
    @JavascriptInterface
    fun showShareWindow(base64: String) {
        bridgeMap[ShowShareWindowBean::class.java]?.let {
            val message = gson.fromJson(String(Base64.decode(base64, Base64.DEFAULT), Charsets.UTF_8), JsonObject::class.java)
            val arguments = message.get("arguments")?.asJsonArray
            val oneArgumentsFromBase64 = if (arguments != null && arguments.size() >= 1) arguments.get(0) else JsonObject()
            var nbean: ShowShareWindowBean? = null
            try{
                nbean = gson.fromJson(oneArgumentsFromBase64, ShowShareWindowBean::class.java)
            }catch (e:JsonSyntaxException){
            }
            nbean?.callbackStr = message.get("callback")?.asString ?: ""
            val runnable = SendRunnable(nbean, it, this, base64)
            uiThreadHandler.post(runnable)
        }
    }

    /**
     * Keyed by ShareAsImageBean and run as RespondRunnable. The message is fully parsed on the
     * calling thread before the post, whatever the handler later does with it.
     */
    @JavascriptInterface
    fun shareAsImage(base64: String) {
        bridgeMap[ShareAsImageBean::class.java]?.let {
            val message = gson.fromJson(String(Base64.decode(base64, Base64.DEFAULT), Charsets.UTF_8), JsonObject::class.java)
            val arguments = message.get("arguments")?.asJsonArray
            val oneArgumentsFromBase64 = if (arguments != null && arguments.size() >= 1) arguments.get(0) else JsonObject()
            var nbean: ShareAsImageBean? = null
            try{
                nbean = gson.fromJson(oneArgumentsFromBase64, ShareAsImageBean::class.java)
            }catch (e:JsonSyntaxException){
            }
            nbean?.callbackStr = message.get("callback")?.asString ?: ""
            val runnable = RespondRunnable(nbean, it, this, base64)
            uiThreadHandler.post(runnable)
        }
    }

    /**
     * Keyed by GetShareListBean and run as ScheduleRunnable. A missing "callback" leaves "" on the
     * bean, so an empty callbackStr on a built bean means the page sent no callback.
     */
    @JavascriptInterface
    fun getShareList(base64: String) {
        bridgeMap[GetShareListBean::class.java]?.let {
            val message = gson.fromJson(String(Base64.decode(base64, Base64.DEFAULT), Charsets.UTF_8), JsonObject::class.java)
            val arguments = message.get("arguments")?.asJsonArray
            val oneArgumentsFromBase64 = if (arguments != null && arguments.size() >= 1) arguments.get(0) else JsonObject()
            var nbean: GetShareListBean? = null
            try{
                nbean = gson.fromJson(oneArgumentsFromBase64, GetShareListBean::class.java)
            }catch (e:JsonSyntaxException){
            }
            nbean?.callbackStr = message.get("callback")?.asString ?: ""
            val runnable = ScheduleRunnable(nbean, it, this, base64)
            uiThreadHandler.post(runnable)
        }
    }

    /**
     * Keyed by DoShareBean and run as JobRunnable. Every import alias names the same
     * BridgeCallTask constructor, so changing its parameters affects every method in this class.
     */
    @JavascriptInterface
    fun doShare(base64: String) {
        bridgeMap[DoShareBean::class.java]?.let {
            val message = gson.fromJson(String(Base64.decode(base64, Base64.DEFAULT), Charsets.UTF_8), JsonObject::class.java)
            val arguments = message.get("arguments")?.asJsonArray
            val oneArgumentsFromBase64 = if (arguments != null && arguments.size() >= 1) arguments.get(0) else JsonObject()
            var nbean: DoShareBean? = null
            try{
                nbean = gson.fromJson(oneArgumentsFromBase64, DoShareBean::class.java)
            }catch (e:JsonSyntaxException){
            }
            nbean?.callbackStr = message.get("callback")?.asString ?: ""
            val runnable = JobRunnable(nbean, it, this, base64)
            uiThreadHandler.post(runnable)
        }
    }

    /**
     * Keyed by DoShareAsImageBean and run as WorkRunnable. Its handler is separate from the one
     * used by shareAsImage, because bridgeMap entries are distinguished by bean class.
     */
    @JavascriptInterface
    fun doShareAsImage(base64: String) {
        bridgeMap[DoShareAsImageBean::class.java]?.let {
            val message = gson.fromJson(String(Base64.decode(base64, Base64.DEFAULT), Charsets.UTF_8), JsonObject::class.java)
            val arguments = message.get("arguments")?.asJsonArray
            val oneArgumentsFromBase64 = if (arguments != null && arguments.size() >= 1) arguments.get(0) else JsonObject()
            var nbean: DoShareAsImageBean? = null
            try{
                nbean = gson.fromJson(oneArgumentsFromBase64, DoShareAsImageBean::class.java)
            }catch (e:JsonSyntaxException){
            }
            nbean?.callbackStr = message.get("callback")?.asString ?: ""
            val runnable = WorkRunnable(nbean, it, this, base64)
            uiThreadHandler.post(runnable)
        }
    }

    /**
     * Keyed by LoginBean and run as ExecuteRunnable. The raw payload passed to the task is the
     * exact string received from JavaScript; the parsing above does not change it.
     */
    @JavascriptInterface
    fun login(base64: String) {
        bridgeMap[LoginBean::class.java]?.let {
            val message = gson.fromJson(String(Base64.decode(base64, Base64.DEFAULT), Charsets.UTF_8), JsonObject::class.java)
            val arguments = message.get("arguments")?.asJsonArray
            val oneArgumentsFromBase64 = if (arguments != null && arguments.size() >= 1) arguments.get(0) else JsonObject()
            var nbean: LoginBean? = null
            try{
                nbean = gson.fromJson(oneArgumentsFromBase64, LoginBean::class.java)
            }catch (e:JsonSyntaxException){
            }
            nbean?.callbackStr = message.get("callback")?.asString ?: ""
            val runnable = ExecuteRunnable(nbean, it, this, base64)
            uiThreadHandler.post(runnable)
        }
    }

    /**
     * Keyed by GetUserInfoBean and run as CommandRunnable. Like the other getters here it returns
     * nothing directly, and the handler runs only after this call has returned.
     */
    @JavascriptInterface
    fun getUserInfo(base64: String) {
        bridgeMap[GetUserInfoBean::class.java]?.let {
            val message = gson.fromJson(String(Base64.decode(base64, Base64.DEFAULT), Charsets.UTF_8), JsonObject::class.java)
            val arguments = message.get("arguments")?.asJsonArray
            val oneArgumentsFromBase64 = if (arguments != null && arguments.size() >= 1) arguments.get(0) else JsonObject()
            var nbean: GetUserInfoBean? = null
            try{
                nbean = gson.fromJson(oneArgumentsFromBase64, GetUserInfoBean::class.java)
            }catch (e:JsonSyntaxException){
            }
            nbean?.callbackStr = message.get("callback")?.asString ?: ""
            val runnable = CommandRunnable(nbean, it, this, base64)
            uiThreadHandler.post(runnable)
        }
    }

    /**
     * Keyed by PayBean and run as ForwardRunnable. Duplicate calls are not merged: two pay
     * messages post two separate tasks.
     */
    @JavascriptInterface
    fun pay(base64: String) {
        bridgeMap[PayBean::class.java]?.let {
            val message = gson.fromJson(String(Base64.decode(base64, Base64.DEFAULT), Charsets.UTF_8), JsonObject::class.java)
            val arguments = message.get("arguments")?.asJsonArray
            val oneArgumentsFromBase64 = if (arguments != null && arguments.size() >= 1) arguments.get(0) else JsonObject()
            var nbean: PayBean? = null
            try{
                nbean = gson.fromJson(oneArgumentsFromBase64, PayBean::class.java)
            }catch (e:JsonSyntaxException){
            }
            nbean?.callbackStr = message.get("callback")?.asString ?: ""
            val runnable = ForwardRunnable(nbean, it, this, base64)
            uiThreadHandler.post(runnable)
        }
    }

    /**
     * Keyed by OpenSchemaBean and run as DeliverRunnable. The message is parsed the same way as in
     * every other method, and this class does not check the bean's contents.
     */
    @JavascriptInterface
    fun openSchema(base64: String) {
        bridgeMap[OpenSchemaBean::class.java]?.let {
            val message = gson.fromJson(String(Base64.decode(base64, Base64.DEFAULT), Charsets.UTF_8), JsonObject::class.java)
            val arguments = message.get("arguments")?.asJsonArray
            val oneArgumentsFromBase64 = if (arguments != null && arguments.size() >= 1) arguments.get(0) else JsonObject()
            var nbean: OpenSchemaBean? = null
            try{
                nbean = gson.fromJson(oneArgumentsFromBase64, OpenSchemaBean::class.java)
            }catch (e:JsonSyntaxException){
            }
            nbean?.callbackStr = message.get("callback")?.asString ?: ""
            val runnable = DeliverRunnable(nbean, it, this, base64)
            uiThreadHandler.post(runnable)
        }
    }

    /**
     * Keyed by LoginRequestBean and wrapped in LoginRequestTask. It shares nothing with login
     * apart from this bridge, since bridgeMap holds separate entries for LoginBean and
     * LoginRequestBean.
     */
    @JavascriptInterface
    fun loginRequest(base64: String) {
        bridgeMap[LoginRequestBean::class.java]?.let {
            val message = gson.fromJson(String(Base64.decode(base64, Base64.DEFAULT), Charsets.UTF_8), JsonObject::class.java)
            val arguments = message.get("arguments")?.asJsonArray
            val oneArgumentsFromBase64 = if (arguments != null && arguments.size() >= 1) arguments.get(0) else JsonObject()
            var nbean: LoginRequestBean? = null
            try{
                nbean = gson.fromJson(oneArgumentsFromBase64, LoginRequestBean::class.java)
            }catch (e:JsonSyntaxException){
            }
            nbean?.callbackStr = message.get("callback")?.asString ?: ""
            val runnable = LoginRequestTask(nbean, it, this, base64)
            // Adding another bridge call means adding a bean class, a bridgeMap entry for it, and
            // an @JavascriptInterface method that follows this same decode, convert and post
            // sequence.
            uiThreadHandler.post(runnable)
        }
    }


}
