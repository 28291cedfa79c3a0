/*
 * A web-app host view that stacks a cover view and a retry tip over its WebView and switches them
 * through each page load. Load entry points first hide the retry tip; applyLoadingState then shows
 * the cover and a status tip, and onJsReady later hides both. onWebAppReady, onWebLoadFailed and
 * destroy all end the loading state through onJsReady. ownerRoom set to 1 selects a second style:
 * no cover, a transparent WebView that stays hidden until ready, and a darker retry tip. Messages
 * to the page are built by writing an integer code point and then a protobuf, passing the bytes
 * through ProtoCodec.encode and posting the result to the JS side.
 */
package com.vallenix.tutor.live.module.webapp.browser

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Rect
import android.util.Log
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.vallenix.tutor.live.LiveResources
import com.vallenix.tutor.live.download.webapp.WebAppBox
import com.vallenix.tutor.live.helper.PermissionDialogHelper
import com.vallenix.tutor.live.helper.StatusTipHelper
import com.vallenix.tutor.live.helper.StatusTipHelper.STATUS_TIP
import com.vallenix.tutor.live.helper.WebAppDebugHelper
import com.vallenix.tutor.live.jsinterface.plugin.FatalErrorPlugin
import com.vallenix.tutor.live.jsinterface.plugin.WebAppSdkPlugin
import com.vallenix.tutor.live.jsinterface.plugin.WebSpeakingPlugin
import com.vallenix.tutor.live.jsinterface.plugin.WebUtilsPlugin
import com.vallenix.tutor.live.jsinterface.proto.java.WebLifeCycleProto
import com.vallenix.tutor.live.jsinterface.proto.java.WebNavigateProto
import com.vallenix.tutor.live.jsinterface.proto.java.WebRoomProto
import com.vallenix.tutor.live.jsinterface.proto.java.WebUtilProto
import com.vallenix.tutor.live.jsinterface.webappdata.WebLifeCycleMessage
import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoCodec
import com.vallenix.tutor.live.module.mentorvideo.dispatch.WebCommandFilter
import com.vallenix.tutor.live.ui.TipRetryView
import com.bramenia.android.common.codec.Utf8Codec
import com.bramenia.android.common.util.ResourceUtils
import java.io.ByteArrayOutputStream
import org.jivesoftware.smack.util.Base64

/**
 * All constructor arguments go unchanged to AbstractLiveWebBrowser, so base members such as
 * getLiveWebView() can already be called from the init block.
 */
@SuppressLint("ViewConstructor")
class LiveWebAppBrowser(
        context: Context,
        lifecycleOwner: LifecycleOwner?,
        commandFilter: WebCommandFilter? = null,
        protoBufferProtocolEnabled: Boolean = false
) : AbstractLiveWebBrowser(context, lifecycleOwner, commandFilter, protoBufferProtocolEnabled) {
    /**
     * While this cover is VISIBLE, onInterceptTouchEvent swallows every touch, so the page cannot
     * be used under it.
     */
    private var whiteCoverView: View? = null
    /**
     * Shown by preReleaseBridge; while it is visible, touches are not intercepted, so taps can
     * reach it.
     */
    private var tipRetryView: TipRetryView? = null
    /**
     * Optional; when it is null, updateStatusTip does nothing.
     */
    var statusTipHelper: StatusTipHelper? = null
    /**
     * Each assignment reapplies the style, but applyForeignTipStyle only acts on 1, so any other
     * value leaves the current styling as it is.
     */
    var ownerRoom = 0
        set(value) {
            field = value
            applyForeignTipStyle()
        }

    init {
        // The layout is inflated into this view, so the findViewById lookups below resolve against
        // it.
        View.inflate(context, LiveResources.LayoutRes.live_view_web_app_browser, this)
        whiteCoverView = findViewById(LiveResources.IdRes.white_cover_view)
        // Starts white to match the cover; updateEventBusRegistration(true) and
        // applyForeignTipStyle switch it to transparent.
        getLiveWebView().setBackgroundColor(Color.WHITE)

        tipRetryView = findViewById(LiveResources.IdRes.live_tip_retry_web)
        tipRetryView?.setBackgroundResource(LiveResources.ColorRes.live_background_translucent)
        tipRetryView?.setOnClickListener(InitUiFirstClickListener(this))

        // Every layout change, including the first layout pass, posts a ResumeEvent to the page
        // through unregisterEventListener and logs the old and new bounds.
        addOnLayoutChangeListener { _, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            unregisterEventListener()
            Log.d("AbstractLiveWebBrowser", "[onLayoutChange] oldLeft: $oldLeft | oldRight: $oldRight | oldTop: $oldTop | oldBottom: $oldBottom | left: $left | right: $right | top: $top | bottom: $bottom " + "[onResize]")
        }
        // When callbackP is null, the title is null and does not match, so no extra click listener
        // is set.
        if ("livecast" == callbackP?.getTitle()) {
            setOnClickListener(InitUiThirdClickListener(this))
        }
    }

    /**
     * Sends an empty ResumeEvent to the page, prefixed with the code point 10602; use closes the
     * stream once the encoded bytes are posted.
     */
    internal fun unregisterEventListener() {
        val proto = WebLifeCycleProto.ResumeEvent.newBuilder().build()
        ByteArrayOutputStream().use { bos ->
            Utf8Codec.writeCodePoint(bos, 10602)
            proto.writeTo(bos)
            getJsInterface().postProto2Web(ProtoCodec.encode(bos.toByteArray()))
        }
    }

    /**
     * The order matters: hide the retry tip, set up the cover and status tip, and only then hand
     * the URL to the base loader.
     */
    fun loadWebAppUrl(url: String, pageId: Int, box: WebAppBox?, coverHidden: Boolean) {
        initStaticParts()
        applyLoadingState(coverHidden)
        // load url
        super.loadUrlWithPage(url, pageId, box)
    }

    /**
     * Clears a retry tip left from an earlier failure before the base class loads the new config.
     */
    override fun loadFinalUrl(config: WebRoomProto.LoadWebAppConfig, box: WebAppBox?) {
        initStaticParts()
        super.loadFinalUrl(config, box)
    }

    /**
     * A page turn also clears any visible retry tip before the base class handles it.
     */
    override fun onPageTurned(pageTurned: WebRoomProto.PageTurned, box: WebAppBox?) {
        initStaticParts()
        super.onPageTurned(pageTurned, box)
    }

    fun setTipRetryBundle(bundle: TipRetryView.TipRetryBundle) {
        tipRetryView?.setBundle(bundle)
    }

    /**
     * With true, the cover is hidden and the WebView turns transparent. Otherwise, unless
     * ownerRoom is 1, the cover is shown in red when the debug flag is set and in white when it is
     * not. For example, ownerRoom 1 with false leaves the cover untouched, hides the retry tip and
     * makes the WebView INVISIBLE until onJsReady.
     */
    fun updateEventBusRegistration(hideWhiteCoverView: Boolean) {
        if (hideWhiteCoverView) {
            whiteCoverView?.visibility = GONE
            getLiveWebView().setBackgroundColor(Color.TRANSPARENT)
        } else if (ownerRoom != 1) {
            val color = if (WebAppDebugHelper.useRedCoverView) {
                LiveResources.ColorRes.live_text_light_red
            } else {
                LiveResources.ColorRes.live_background_white
            }
            whiteCoverView?.setBackgroundResource(color)
            whiteCoverView?.visibility = VISIBLE
            getLiveWebView().setBackgroundColor(Color.WHITE)
        }
        if (tipRetryView?.visibility == VISIBLE) {
            tipRetryView?.visibility = GONE
        }
        if (ownerRoom == 1) {
            setWebViewVisibility(false)
        }
    }

    /**
     * Paired with onJsReady, which hides the cover and the same status tip again.
     */
    fun applyLoadingState(coverHidden: Boolean) {
        updateEventBusRegistration(coverHidden)
        updateStatusTip(true)
    }

    /**
     * Reverses applyLoadingState; for ownerRoom 1 this is also the point where the WebView, hidden
     * while loading, becomes visible again.
     */
    fun onJsReady() {
        // hide cover view
        whiteCoverView?.visibility = GONE
        updateStatusTip(false)
        if (ownerRoom == 1) {
            setWebViewVisibility(true)
        }
    }

    /**
     * INVISIBLE keeps the WebView's layout space, so showing it again causes no relayout.
     */
    private fun setWebViewVisibility(visible: Boolean) {
        getLiveWebView().setVisibility(if (visible) VISIBLE else INVISIBLE)
    }

    /**
     * The tip is chosen from ownerRoom at each call, so ownerRoom should stay the same between a
     * show and its matching hide.
     */
    private fun updateStatusTip(show: Boolean) {
        if (show) {
            statusTipHelper?.showTipDelayed(statusTip, 0)
        } else {
            statusTipHelper?.hideTipDelayed(statusTip, 0)
        }
    }

    /**
     * Only 1 maps to DATA_LOADING; 0 and every other value map to WEB_APP_LOADING.
     */
    private val statusTip: STATUS_TIP
        get() = when (ownerRoom) {
            0 -> STATUS_TIP.WEB_APP_LOADING
            1 -> STATUS_TIP.DATA_LOADING
            else -> STATUS_TIP.WEB_APP_LOADING
        }

    private fun initStaticParts() {
        tipRetryView?.visibility = View.GONE
    }

    /**
     * Hides the status tip, shows the retry tip and hides the page; with the retry tip visible,
     * touches go to it rather than being intercepted.
     */
    fun preReleaseBridge() {
        updateStatusTip(false)
        tipRetryView?.visibility = VISIBLE
        setWebViewVisibility(false)
    }

    /**
     * Nothing is sent unless both values are given; the message is prefixed with the code point
     * 10511 before the ZoomState proto.
     */
    fun sendZoomState(scale: Float?, enable: Boolean?) {
        if (scale != null && enable != null) {
            ByteArrayOutputStream().use { bos ->
                Utf8Codec.writeCodePoint(bos, 10511)
                val proto = WebRoomProto.ZoomState.newBuilder()
                    .setZoom(scale)
                    .setEnabled(enable)
                    .build()
                proto.writeTo(bos)
                getJsInterface().postProto2Web(ProtoCodec.encode(bos.toByteArray()))
            }
        }
    }

    /**
     * For ownerRoom 1 the retry tip gets a translucent dark background, white 17sp text and a
     * white retry button on the foreign-tip shape.
     */
    private fun applyForeignTipStyle() {
        if (ownerRoom == 1) {
            whiteCoverView?.visibility = GONE
            getLiveWebView().setBackgroundColor(Color.TRANSPARENT)
            tipRetryView?.setBackgroundColor(ResourceUtils.getColor2(LiveResources.ColorRes.live_color_7F000000))
            tipRetryView?.tipView?.setTextColor(ResourceUtils.getColor2(LiveResources.ColorRes.live_text_white))
            tipRetryView?.tipView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
            tipRetryView?.retryView?.setBackgroundResource(LiveResources.DrawableRes.live_shape_foreign_tip_retry_bg)
            tipRetryView?.retryView?.setTextColor(ResourceUtils.getColor2(LiveResources.ColorRes.live_text_white))
        }
    }

    /**
     * onJsReady shows the WebView only for ownerRoom 1, so the explicit call here also makes it
     * visible for every other value.
     */
    override fun onWebAppReady(pageId: Int) {
        onJsReady()
        setWebViewVisibility(true)
        super.onWebAppReady(pageId)
    }

    /**
     * A failed load still clears the cover and status tip, so the failure is not hidden behind
     * them.
     */
    override fun onWebLoadFailed(webLoadFailed: WebLifeCycleMessage) {
        onJsReady()
        super.onWebLoadFailed(webLoadFailed)
    }

    /**
     * Hides the cover and status tip before the base class tears the view down.
     */
    override fun destroy(): Boolean {
        onJsReady()
        return super.destroy()
    }

    /**
     * Each plugin callback reads callbackP when it fires, not when it is configured, so a callback
     * that is set later is still used.
     */
    override fun configWebView() {
        super.configWebView()
        webViewJsBridge.configUtilsPlugin(object : WebUtilsPlugin.PluginHost {
            override val webApp: WebAppBox?
                get() = webAppBox

            override fun closeWebPage() {
                callbackP?.onReload()
            }

            override val keynotePageIndex: Int
                get() = pageId

            // A null or undecodable string gives a null bitmap, since any Throwable is caught, yet
            // the callback still receives the view's bounds.
            override fun saveBase64Image(base64Image: String?) {
                val bitmap: Bitmap? = if (base64Image == null) null else try {
                    val data: ByteArray = Base64.decode(base64Image)
                    Log.d("AbstractLiveWebBrowser", "[onWebScreenShot] base64size = ${base64Image.length} dataSize = ${data.size}")
                    BitmapFactory.decodeByteArray(data, 0, data.size)?.apply {
                        Log.d("AbstractLiveWebBrowser", "[onWebScreenShot] width =  $width height = $height density = $density")
                    }
                } catch (e: Throwable) {
                    null
                }

                val location = IntArray(2)
                getLocationInWindow(location)
                val x: Int = location[0]
                val y = location[1]

                // The bounds are in window coordinates: a location of (0, 120) with a size of
                // 1080x600 gives Rect(0, 120, 1080, 720).
                val rect = Rect(x, y, width + x, height + y)
                // Does nothing if no request was made through setScreenShotCallback.
                screenShotCallback?.invoke(bitmap, rect)

            }
        }, internalWebUtilsPluginDelegate)
        webViewJsBridge.configNavigatePlugin(object : WebAppSdkPlugin.WebAppSdkDelegate {
            override fun openNativeUrl(nativeUrl: String) {
                callbackP?.openNativeUrl(nativeUrl)
            }

            override fun openUrlWithParams(url: String, params: Map<String, String>, allowRefresh: Boolean) {
                callbackP?.onLoadH5WebApp(url, params, allowRefresh)
            }

            override fun setLoginCallback(callback: (WebNavigateProto.WLoginCallback.LoginResult?) -> Unit) {
                // 暂时不实现
            }
        })
        configMediaAutoPlay(true)
        // The speaking plugin is set up only when both an activity and an agent session are
        // available.
        if (callbackP?.getActivity() != null && callbackP?.getAgentSession() != null) {
            webViewJsBridge.configSpeakingPlugin(callbackP?.getActivity(), callbackP?.getAgentSession(), object : WebSpeakingPlugin.PermissionHandler {
                override fun requestPermission(permission: String, onAllow: () -> Unit) {
                    PermissionDialogHelper.showPermissionRationale(callbackP?.getActivity(), permission, onAllow)
                }

                override fun onPermissionsGranted() {
                    PermissionDialogHelper.showNoAudioPermissionDialog(callbackP?.getActivity())
                }
            })
        }
        // The permission plugin needs an activity, so without one it is not configured.
        callbackP?.getActivity()?.let {
            webViewJsBridge.configPermissionPlugin(it)
        }
        webViewJsBridge.configWebFatalErrorPlugin(object : FatalErrorPlugin.FatalErrorListener {
            override fun onReload() {
                callbackP?.onPause()
            }

        })
    }

    /**
     * The retry tip is checked first, so when both overlays are visible, touches pass through to
     * the retry tip instead of being swallowed by the cover.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (tipRetryView?.visibility == View.VISIBLE) {
            return false
        }
        if (whiteCoverView?.visibility == View.VISIBLE) {
            return true
        } else {
            return super.onInterceptTouchEvent(ev)
        }
    }

    /**
     * 截屏回调
     */
    internal var screenShotCallback: ((Bitmap?, Rect?) -> Unit)? = null
    /**
     * The request is sent when the page reports support for type 19000, when no box is set, or
     * when the box id is 401. Otherwise the callback runs at once with nulls. The callback is
     * stored before posting so that saveBase64Image finds it, and it replaces any earlier one.
     */
    fun setScreenShotCallback(callback: (Bitmap?, Rect?) -> Unit) {
        if (webViewJsBridge.webSupportedTypeCodes(19000) || webAppBox == null || webAppBox?.webAppId == 401) {
            screenShotCallback = callback
            val screenShotProto = WebUtilProto.ScreenShot.newBuilder().build()
            ByteArrayOutputStream().use { byteArrayOutputStream ->
                Utf8Codec.writeCodePoint(byteArrayOutputStream, 19000)
                screenShotProto.writeTo(byteArrayOutputStream)
                val data = byteArrayOutputStream.toByteArray()
                webViewJsBridge.postProto2Web(ProtoCodec.encode(data))
            }
        } else {
            callback.invoke(null, null)
        }
    }

    /**
     * The name this view passes to the base class for its logs.
     */
    override val loggerName: String
        get() = "LiveWebAppBrowser"

    companion object
}
