/*
 * Embeds a web-app browser in a container view and forwards keynote commands to its script side.
 * The browser is created lazily by ensureBrowser, which configures it with the presenter's web
 * callback, the owner room id and, when the presenter is not offline, the status tip helper.
 * Page-turn, seek-end, widget and buffer-finished messages go out at once while jsReady is true;
 * otherwise they are queued as JsAction closures in pendingBrowserTasks. onStart sets jsReady and
 * runs the queue in insertion order. onPageError clears the queue, destroys the browser and flags
 * the bridge so the next ensureBrowser reconfigures it.
 */
package com.vallenix.tutor.live.module.h5keynote

import android.graphics.Bitmap
import android.graphics.Rect
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import com.vallenix.tutor.live.LiveAndroid
import com.vallenix.tutor.live.LiveResources
import com.vallenix.tutor.live.helper.StatusTipHelper
import com.vallenix.tutor.live.jsinterface.proto.java.WebRoomProto
import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoCodec
import com.vallenix.tutor.live.module.webapp.browser.LiveWebAppBrowser
import com.vallenix.tutor.live.module.webapp.jsinterface.JsonBeanJsInterface
import com.vallenix.tutor.live.module.webapp.jsinterface.bean.EventBean
import com.vallenix.tutor.live.ui.TipRetryView
import com.google.protobuf.ByteString
import com.bramenia.android.common.util.ResourceUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.ByteArrayOutputStream

/**
 * h5课件view
 */

class H5KeynoteView(rootView: View,
                    private val h5KeynotePresenter: H5KeynoteView2,
                    private val statusTipHelper: StatusTipHelper?,
                    private val ownerRoomId: Int)
    : H5KeynoteMvpView {

    /**
     * The !! makes construction throw if the root view has no keynote container.
     */
    private val browserContainer: FrameLayout = rootView.findViewById(LiveResources.IdRes.h5KeynoteContainer)!!
    private var browser: LiveWebAppBrowser? = null
    private var loadingJob: Job? = null
    /**
     * The presenter passed in as H5KeynoteView2 must also be an H5KeynotePresenter, or this cast
     * throws during construction; the delayed loading check runs in its scope.
     */
    private val coroutineScope: CoroutineScope = h5KeynotePresenter as H5KeynotePresenter
    /**
     * Set only by onPageError; ensureBrowser then re-runs configureBrowser on the kept instance
     * and resets this flag.
     */
    private var jsBridgeClosed = false

    // actions queued until the web app reports that its js side is ready
    private val pendingBrowserTasks = arrayListOf<JsAction>()

    /**
     * Decides between sending now and queueing; loadH5Page and onPageError reset it to false, and
     * only onStart sets it to true.
     */
    private var jsReady = false

    /**
     * True as soon as a browser instance exists, whether or not its script side has reported
     * ready.
     */
    override fun isReady(): Boolean
        = browser != null

    override fun setFullscreen(fullscreen: Boolean) {
        if (fullscreen) {
            // Fullscreen clears the loading state right away, with no delay.
            browser?.applyLoadingState(false)
        } else {
            // Each call replaces loadingJob, so showLoading can cancel only the latest job. For
            // example, if onStart sets jsReady at 600 ms, the check at 1000 ms finds it true and
            // does nothing.
            loadingJob = coroutineScope.launch {
                delay(1000)
                if (!jsReady) {
                    Log.d("h5debug", "[ready time is more than 1s] show loading view")
                    browser?.applyLoadingState(false)
                }
            }
        }
    }

    override fun showLoading() {
        // Cancels the pending one-second check so it never applies the loading state.
        loadingJob?.apply { cancel() }
    }

    override fun hideLoading() {
        // Differs from onPageReady only in the retry title string; both make sure a browser
        // exists, install a retry bundle whose callback asks the presenter to reload, then call
        // preReleaseBridge.
        this.ensureBrowser().apply {
            val retryBundle = TipRetryView.TipRetryBundle.create()
                    .setTitle(ResourceUtils.getString(LiveResources.StringRes.live_keynote_download_retry_tip))
                    .setCallback {
                        h5KeynotePresenter.reload()
                    }
            this.setTipRetryBundle(retryBundle)
            this.preReleaseBridge()
        }
    }

    override fun onPageReady() {
        this.ensureBrowser().apply {
            val retryBundle = TipRetryView.TipRetryBundle.create()
                    .setTitle(ResourceUtils.getString(LiveResources.StringRes.live_keynote_unzip_retry_tip))
                    .setCallback {
                        h5KeynotePresenter.reload()
                    }
            this.setTipRetryBundle(retryBundle)
            this.preReleaseBridge()
        }
    }

    /**
     * Returns the single cached instance; a new one is built and added to fill the container only
     * after onResume has cleared the field.
     */
    private fun ensureBrowser(): LiveWebAppBrowser {
        val browser = browser ?: createBrowser().also {
            browser = it
            this.browserContainer.addView(it, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        }
        // onPageError destroys the browser but keeps the reference, so this branch re-applies
        // configureBrowser to that same object.
        if (jsBridgeClosed) {
            Log.d("h5debug", "[js bridge is close reset it]")
            configureBrowser(browser)
            jsBridgeClosed = false
        }
        return browser
    }

    private fun createBrowser(): LiveWebAppBrowser {
        return LiveWebAppBrowser(this.browserContainer.context, null).let {
            configureBrowser(it)
        }
    }

    private fun configureBrowser(browser: LiveWebAppBrowser): LiveWebAppBrowser {
        return browser.apply {
            callbackP = h5KeynotePresenter.webCallback
            setUsing()
            // In offline mode the helper is not assigned here, so the browser keeps whatever value
            // it already had.
            if (!h5KeynotePresenter.isOffline) {
                statusTipHelper = this@H5KeynoteView.statusTipHelper
            }
            ownerRoom = ownerRoomId
        }
    }

    override fun onScriptMessage(url: String) {
        // WebView support is prepared before ensureBrowser can construct the browser.
        LiveAndroid.supports.prepareWebView(browserContainer.context, null)
        Log.d("h5debug", "[normal load url]: $url")
        ensureBrowser().loadUrl(url)
    }

    override fun loadH5Page(resourceId: String, teacherId: Int, pageId: Int) {
        // On the very first call the browser is still null, so this visibility change does
        // nothing.
        this.browser?.visibility = View.VISIBLE
        // Reset before loading so every message sent after this point is queued until onStart.
        this.jsReady = false
        this.ensureBrowser()
        val config = WebRoomProto.KeynoteConfig.newBuilder().apply {
            setResourceId(resourceId)
            setPageId(pageId)
            setTeacherId(teacherId)

        }.build()
        // Loads the URL built from the resource, page and teacher ids.
        browser?.loadFinalUrl(config, null)
    }

    override fun setCanvasCaptureListener(callback: (Bitmap?, Rect?) -> Unit) {
        // Before the script side is ready the callback is answered at once with two nulls instead
        // of being queued.
        if (this.jsReady)
            browser?.setScreenShotCallback(callback)
        else
            callback.invoke(null, null)
    }

    override fun isCanvasAvailable(): Boolean {
        // refresh sets the browser GONE and loadH5Page sets it VISIBLE; with no browser the result
        // is false.
        return browser?.visibility == View.VISIBLE
    }

    override fun setViewSize(cursor: Int, screenWidth: Int) {
        Log.d("h5debug", "[try send page turned to webapp]")
        // The page-turn message is framed by ProtoCodec.writeMessage under code 10507, encoded and
        // posted. Unlike the other senders, this one does not check protoBufferProtocolEnabled.
        if (this.jsReady) {
            Log.d("h5debug", "[webapp is jsReady]: invoke current block")
            this.browser?.apply {
                val builder = WebRoomProto.PageTurned.newBuilder().apply {
                    setCursor(cursor)
                    setScreenWidth(screenWidth)
                }
                val byteArrayOutputStream = ByteArrayOutputStream()
                byteArrayOutputStream.use { byteStream ->
                    ProtoCodec.writeMessage(byteStream, 10507, builder.build().toByteArray())
                    this.getJsInterface()?.postProto2Web(ProtoCodec.encode(byteStream.toByteArray()))
                }
            }
        } else {
            Log.d("h5debug", "[webapp is not jsReady]: add current block to pendingBrowserTask")
            // The closure captures cursor and screenWidth but reads the browser field when it
            // runs, not the browser that existed when it was queued.
            this.pendingBrowserTasks.add {
                this.browser?.apply {
                    val builder = WebRoomProto.PageTurned.newBuilder().apply {
                        setCursor(cursor)
                        setScreenWidth(screenWidth)
                    }
                    val byteArrayOutputStream = ByteArrayOutputStream()
                    byteArrayOutputStream.use { byteStream ->
                        ProtoCodec.writeMessage(byteStream, 10507, builder.build().toByteArray())
                        this.getJsInterface()?.postProto2Web(ProtoCodec.encode(byteStream.toByteArray()))
                    }

                }
            }
        }
    }

    override fun setPlaybackState(speed: Float?, paused: Boolean?) {
        // Null speed or paused values are passed through unchanged.
        browser?.sendZoomState(speed, paused)
    }

    override fun onResume() {
        // Clears the callback before removing and destroying the browser, then drops the reference
        // so the next ensureBrowser builds a fresh one; jsReady and the queue are left as they
        // are.
        browser?.let {
            with(it) {
                callbackP = null
                browserContainer.removeView(it)
                it.destroy()
            }
            browser = null
        }

    }

    override fun refresh() {
        // Hides the inner web view and the outer browser; if there is no browser, nothing happens.
        browser?.getLiveWebView()?.visibility = View.INVISIBLE
        Log.d("h5debug", "[close current page]: set baseLiveWebView invisible")
        browser?.visibility = View.GONE
        Log.d("h5debug", "[close current page]: set browserView gone")
    }

    override fun onSeekEnd() {
        // Uses proto code 10509 when the browser has protoBufferProtocolEnabled; otherwise emits a
        // JSON "seekEnd" event. In that path the non-null cast throws if the JS interface is null
        // or of another type.
        if (this.jsReady) {
            Log.d("h5debug", "[webapp is jsReady]: invoke current block")
            this.browser?.let {
                Log.d("h5debug", "[try send seek end to web by proto]")
                if (it.protoBufferProtocolEnabled) {
                    val builder = WebRoomProto.SeekEnd.newBuilder()
                    val byteArrayOutputStream = ByteArrayOutputStream()
                    byteArrayOutputStream.use { byteStream ->
                        ProtoCodec.writeMessage(byteStream, 10509, builder.build().toByteArray())
                        this.browser?.getJsInterface()?.postProto2Web(ProtoCodec.encode(byteStream.toByteArray()))
                    }
                } else {
                    Log.d("h5debug", "[try send seek end to web by emit js]")
                    (this.browser?.getJsInterface() as JsonBeanJsInterface).emitJs(EventBean.createEvent("seekEnd", null))
                }
            }
        } else {
            Log.d("h5debug", "[webapp is not jsReady]: add current block to pendingBrowserTask")
            // Whether proto or JSON is used is decided when the closure runs, from the browser
            // present at that moment.
            this.pendingBrowserTasks.add {
                this.browser?.apply {
                    Log.d("h5debug", "[try send seek end to web by proto]")
                    if (this.protoBufferProtocolEnabled) {
                        val builder = WebRoomProto.SeekEnd.newBuilder()
                        val byteArrayOutputStream = ByteArrayOutputStream()
                        byteArrayOutputStream.use { byteStream ->
                            ProtoCodec.writeMessage(byteStream, 10509, builder.build().toByteArray())
                            this.getJsInterface()?.postProto2Web(ProtoCodec.encode(byteStream.toByteArray()))
                        }
                    } else {
                        Log.d("h5debug", "[try send seek end to web by emit js]")
                        (this.getJsInterface() as JsonBeanJsInterface).emitJs(EventBean.createEvent("seekEnd", null))
                    }
                }
            }
        }


    }

    override fun renderSnapshot(stream: ByteArrayOutputStream, cached: Boolean) {
        // The widget bytes are copied out of stream only when the message is built, so a queued
        // closure sends the stream's contents as they are when onStart drains the queue.
        if (this.jsReady) {

            Log.d("h5debug", "[webapp is jsReady]: invoke current block")
            this.browser?.let {
                Log.d("h5debug", "[try send widget to web by proto]")

                if (it.protoBufferProtocolEnabled) {
                    val builder = WebRoomProto.Widget.newBuilder().apply {
                        setData(ByteString.copyFrom(stream.toByteArray()))
                        setCached(cached)
                    }
                    val byteArrayOutputStream = ByteArrayOutputStream()
                    byteArrayOutputStream.use { byteStream ->
                        ProtoCodec.writeMessage(byteStream, 10508, builder.build().toByteArray())
                        this.browser?.getJsInterface()?.postProto2Web(ProtoCodec.encode(byteStream.toByteArray()))
                    }

                } else {
                    Log.d("h5debug", "[try send cache widget to web by emit js]")
                    val bytes = stream.toByteArray()
                    (this.browser?.getJsInterface() as JsonBeanJsInterface)
                            .emitJs(EventBean.createEvent("protoReceived", EventBean.EventDataBean(bytes)))
                }
            }
        } else {
            Log.d("h5debug", "[webapp is not jsReady]: add current block to pendingBrowserTask")
            this.pendingBrowserTasks.add {
                this.browser?.apply {
                    Log.d("h5debug", "[try send widget to web by proto]")
                    if (this.protoBufferProtocolEnabled) {
                        val builder = WebRoomProto.Widget.newBuilder().apply {
                            setData(ByteString.copyFrom(stream.toByteArray()))
                            setCached(cached)
                        }
                        val byteArrayOutputStream = ByteArrayOutputStream()
                        byteArrayOutputStream.use { byteStream ->
                            ProtoCodec.writeMessage(byteStream, 10508, builder.build().toByteArray())
                            this.getJsInterface()?.postProto2Web(ProtoCodec.encode(byteStream.toByteArray()))
                        }

                    } else {
                        Log.d("h5debug", "[try send cache widget to web by emit js]")
                        val bytes = stream.toByteArray()
                        (this.getJsInterface() as JsonBeanJsInterface)
                                .emitJs(EventBean.createEvent("protoReceived", EventBean.EventDataBean(bytes)))
                    }
                }
            }
        }
    }

    override fun onPause() {
        // Only the proto path exists here, under code 10513; with protoBufferProtocolEnabled
        // false, nothing is sent.
        if (this.jsReady) {
            Log.d("h5debug", "[webapp is jsReady]: invoke current block")
            this.browser?.let {
                Log.d("h5debug", "[try send buffer proto finished sign to web by proto]")
                if (it.protoBufferProtocolEnabled) {
                    val builder = WebRoomProto.BufferProtoFinished.newBuilder()
                    val byteArrayOutputStream = ByteArrayOutputStream()
                    byteArrayOutputStream.use { byteStream ->
                        ProtoCodec.writeMessage(byteStream, 10513, builder.build().toByteArray())
                        this.browser?.getJsInterface()?.postProto2Web(ProtoCodec.encode(byteStream.toByteArray()))
                    }
                }
            }
        } else {
            Log.d("h5debug", "[webapp is not jsReady]: add current block to pendingBrowserTask")
            this.pendingBrowserTasks.add {
                this.browser?.apply {
                    Log.d("h5debug", "[try send buffer proto finished sign to web by proto]")
                    if (this.protoBufferProtocolEnabled) {
                        val builder = WebRoomProto.BufferProtoFinished.newBuilder()
                        val byteArrayOutputStream = ByteArrayOutputStream()
                        byteArrayOutputStream.use { byteStream ->
                            ProtoCodec.writeMessage(byteStream, 10513, builder.build().toByteArray())
                            this.getJsInterface()?.postProto2Web(ProtoCodec.encode(byteStream.toByteArray()))
                        }
                    }
                }
            }
        }


    }

    override fun onStop() {
        // Makes the inner web view visible again, undoing the INVISIBLE set by refresh.
        this.browser?.apply {
            this.getLiveWebView()?.visibility = View.VISIBLE
        }
        Log.d("h5debug", "[web app ready]: set BaseLiveWebview visible")
    }

    override fun onStart() {
        Log.d(tag, "[webapp is now jsReady]: invoke methods in pendingBrowserTask, method amounts is ${pendingBrowserTasks.size}")
        // Queued actions do not check jsReady themselves. If there is no browser, every action is
        // skipped and then discarded by the clear. For example, two setViewSize calls followed by
        // onSeekEnd before readiness run in that order: two page turns, then seek end.
        this.jsReady = true
        pendingBrowserTasks.forEach { action -> browser?.apply { action.invoke(this) } }
        pendingBrowserTasks.clear()
    }

    override fun onPageError() {
        // Pending messages are dropped rather than replayed, and later calls queue again until
        // onStart.
        this.pendingBrowserTasks.clear()
        this.jsReady = false
        this.browser?.destroy()
        this.jsBridgeClosed = true
    }

    companion object {
        private const val tag = "h5debug"
    }
}

/**
 * Each queued action receives the browser at drain time; the closures in this file read the
 * browser field instead.
 */
typealias JsAction = ((LiveWebAppBrowser) -> Unit)
