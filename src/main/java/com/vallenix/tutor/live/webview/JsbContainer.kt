/*
 * Runs a Cocos2d-x JavaScript runtime in a GL surface behind the same BaseLiveWebView interface
 * that the browser wrappers implement. A file URL passed to loadUrl initialises the Cocos2dx
 * helper, points the renderer at the file's directory, installs a script that builds
 * window.location and requires index.js, and attaches the GL view once. Later "javascript:" URLs
 * are evaluated on the GL thread. Script messages reach the registered ProtoBufferJsInterface
 * through a helper listener, and screen captures return through onScreenCaptured as an encoded
 * proto message. setActivity should come before the first file URL, because helper init reads the
 * activity reference then.
 */
package com.vallenix.tutor.live.webview

import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.net.Uri
import android.util.AttributeSet
import android.view.ViewGroup
import com.vallenix.tutor.live.jsinterface.ProtoBufferJsInterface
import com.vallenix.tutor.live.jsinterface.proto.java.WebUtilProto
import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoCodec
import org.cocos2dx.lib.Cocos2dxGLSurfaceView
import org.cocos2dx.lib.Cocos2dxHelper
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge
import org.cocos2dx.lib.Cocos2dxRenderer
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.lang.ref.WeakReference

class JsbContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                 defStyleAttr: Int = 0, liveJsbContainer: ScrollJsbContainer = ScrollJsbContainer(context))
    : BaseLiveWebView(context, attrs, defStyleAttr), Cocos2dxHelper.Cocos2dxHelperListener, Cocos2dxRenderer.ScreenCaptureCallback {

    /**
     * Configured and added to the container only on the first file URL; destroyView tears it down.
     */
    private val glView = Cocos2dxGLSurfaceView(context)
    private val renderer = Cocos2dxRenderer()
    /**
     * Weak references keep this view from holding the activity or the JS interface alive, so
     * either may yield null when read.
     */
    private var activityRef: WeakReference<Activity>? = null
    private var jsInterfaceRef: WeakReference<ProtoBufferJsInterface>? = null

    private val container: ViewGroup
    /**
     * Set by destroyView; runOnGLThread checks it so no work is queued on a destroyed GL view.
     */
    private var destroyed = false
    /**
     * Only stored and returned; nothing else in this class reads it.
     */
    private var userAgent = ""
    private var currentUrl = ""

    /**
     * The scroll container fills this view and is the parent the GL surface is added to; view
     * returns it.
     */
    init {
        addView(liveJsbContainer, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        container = liveJsbContainer
    }

    fun setActivity(activity: Activity) {
        activityRef = WeakReference(activity)
    }

    override val view: ViewGroup
        get() = container

    override val url: String
        get() = currentUrl

    override fun loadUrl(url: String) {
        if (url.startsWith("javascript:")) {
            val script = url.substring("javascript:".length)
            // A script holding this marker is not evaluated; it starts a capture whose result
            // arrives later in onScreenCaptured.
            if (script.contains("(\"5Ki4\")")) { // 上报屏幕截屏
                renderer.setScreenCaptureCallback(this)
                renderer.captureScreen()
            } else {
                // Dropped rather than queued if the helper is not initialised yet or the view is
                // destroyed.
                runOnGLThread(Runnable { Cocos2dxJavascriptJavaBridge.evalString(script) })
            }
        } else if (url.startsWith("file://")) {
            Cocos2dxHelper.init(activityRef?.get(), this)
            renderer.setDefaultResourcePath(url.substring("file://".length, url.lastIndexOf("/") + 1))
            Cocos2dxRenderer.setCustomJs(buildLocationScript(url))
            // The parent check keeps the GL view from being configured and added twice; later file
            // URLs only change the resource path and script.
            if (glView.parent == null) {
                glView.setEGLConfigChooser(5, 6, 5, 0, 16, 8)
                glView.preserveEGLContextOnPause = true
                glView.setCocos2dxRenderer(renderer)
                view.addView(glView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            }
            currentUrl = url
        }
    }

    private fun buildLocationScript(url: String): String {
        return "window.location=${toLocationJson(url)};require('index.js');";
    }

    private fun toLocationJson(url: String): String {
        val uri = Uri.parse(url)
        val json = JSONObject()
        json.put("href", url)
        // Absent fragment, scheme or query become empty strings; host and path are put as they
        // are, and org.json drops a key whose value is null.
        json.put("hash", if (uri.fragment != null) "#" + uri.fragment else "")
        json.put("protocol", if (uri.scheme != null) uri.scheme + ":" else "")
        json.put("host", uri.host)
        json.put("hostName", uri.host)
        json.put("search", if (uri.query != null) "?" + uri.query else "")
        json.put("pathname", uri.path)
        var jsonStr = json.toString()
        jsonStr = jsonStr.replace("\"", "'")
        return jsonStr.replace("\\", "")
    }

    /**
     * Only a ProtoBufferJsInterface is used, any other object returns early, and the name is not
     * used; each call adds another helper listener.
     */
    override fun addJavascriptInterface(javascriptInterface: Any, name: String) {
        val ProtoBufferJSInterface = javascriptInterface as? ProtoBufferJsInterface ?: return
        Cocos2dxHelper.addJsbMsgListener { type, message ->
            ProtoBufferJSInterface.postProto(type, message)
        }
        jsInterfaceRef = WeakReference(ProtoBufferJSInterface)
    }

    override fun pause() {
    }

    override fun resume() {
    }

    override fun destroyView() {
        glView.destroy()
        destroyed = true
    }

    override var userAgentString: String
        get() = userAgent
        set(userAgentString) {
            userAgent = userAgentString
        }

    override fun setMediaPlaybackRequiresUserGesture(enabled: Boolean) {
    }

    override fun setOnScrollChangedCallback(callback: ILiveBrowser.IWebViewScroll) {
    }

    override fun setJavaScriptEnabled(enabled: Boolean) {
    }

    override fun setVisible(visible: Boolean) {
    }

    override fun setLocalStorage(enabled: Boolean) {
    }

    override fun setAllowUniversalAccessFromFileURLs(enabled: Boolean) {
    }

    override fun setAllowFileAccessFromFileURLs(enabled: Boolean) {
    }

    override fun setTextZoom(zoom: Int) {
    }

    fun setDisableTouch(isDisable: Boolean) {
    }

    override fun setWebViewClient(webViewClient: ILiveBrowser.IWebviewClient) {
    }

    override fun setWebChromeClient() {
    }

    override fun setMixedContentMode() {
    }

    fun drawToCanvas(canvas: Canvas) {
    }

    /**
     * An empty capture posts nothing. Otherwise the image is wrapped as a PNG data URL in
     * ImageData, framed by ProtoCodec.writeMessage under type 9005, encoded, and posted if the
     * interface is still referenced.
     */
    override fun onScreenCaptured(base64str: String) {
        if (base64str != "") {
            val data: ByteArray = WebUtilProto.ImageData.newBuilder().setDataUrl("data:image/png;base64," + base64str).build().toByteArray()
            val bao = ByteArrayOutputStream()
            ProtoCodec.writeMessage(bao, 9005, data)
            val base64EncodedBytes = bao.toByteArray()
            val base64Msg = ProtoCodec.encode(base64EncodedBytes)
            jsInterfaceRef?.get()?.postProto(base64Msg, null)
        }
    }

    /**
     * Requires an initialised helper and a live view; otherwise the runnable is silently
     * discarded.
     */
    override fun runOnGLThread(r: Runnable?) {
        if (Cocos2dxHelper.isInit() && !destroyed) {
            glView.queueEvent(r)
        }
    }

    override fun showDialog(message: String, title: String) {

    }

    companion object {
        /**
         * Runs when the class is initialised, so the native library is loaded before any instance
         * is built.
         */
        init {
            System.loadLibrary("cocos2djs")
        }
    }


}
