/*
 * Hosts a live-room web app in a WebView and connects its JavaScript bridge to a `WebAppCallback`
 * held in `callbackP`. `release()` tears the bridge down through the superclass, then
 * `configWebView()` registers the room, lifecycle, JSON-bean, audio and UI plugins and builds
 * them. Messages from the page arrive through those plugins. JS-ready, ready and close signals run
 * `onJsReady`, `onWebAppReady` and `preReleaseBridge`, which notify `callbackP` with `onShow`,
 * `onHide` and `onResume`. Room-state keys the page subscribes to are kept in `roomStateListener`,
 * and changes are pushed back as protos. EventBus registration starts when the page is ready and
 * ends on destroy, and each page stage is logged to `LarkWebAppLogger` and to the optional
 * `qoeLogger`.
 */
package com.vallenix.tutor.live.module.webapp.browser

import android.app.Dialog
import android.content.Context
import android.util.Log
import android.view.MotionEvent
import androidx.lifecycle.LifecycleOwner
import com.vallenix.tutor.live.LiveAndroid
import com.vallenix.tutor.live.browser.WebBrowser
import com.vallenix.tutor.live.common.helper.DialogHelper
import com.vallenix.tutor.live.download.webapp.WebAppBox
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetKey
import com.vallenix.tutor.live.engine.interfaces.IRoomInfo
import com.vallenix.tutor.live.jsinterface.ProtoBufferJsInterface
import com.vallenix.tutor.live.jsinterface.plugin.LifeCyclePlugin
import com.vallenix.tutor.live.jsinterface.plugin.WebRoomPlugin
import com.vallenix.tutor.live.jsinterface.proto.java.WebRoomProto
import com.vallenix.tutor.live.jsinterface.webappdata.KeySubscriptionMessage
import com.vallenix.tutor.live.jsinterface.webappdata.RoomStateEncoder
import com.vallenix.tutor.live.jsinterface.webappdata.WebLifeCycleMessage
import com.vallenix.tutor.live.jsinterface.webappdata.WebRoomReasonMessage
import com.vallenix.tutor.live.jsinterface.webappdata.WebRoomStateMessage
import com.vallenix.tutor.live.module.mentorvideo.dispatch.WebCommandFilter
import com.vallenix.tutor.live.module.webapp.RoomState
import com.vallenix.tutor.live.module.webapp.RoomStore
import com.vallenix.tutor.live.module.webapp.Store
import com.vallenix.tutor.live.module.webapp.callback.WebAppCallback
import com.vallenix.tutor.live.module.webapp.jsinterface.JsonBeanJsInterface
import com.vallenix.tutor.live.module.webapp.jsinterface.bridge.WebAppBridge
import com.vallenix.tutor.live.module.webapp.jsinterface.bean.DialogBean
import com.vallenix.tutor.live.module.webapp.jsinterface.bean.EventBean
import com.vallenix.tutor.live.module.webapp.jsinterface.bean.ForumEnableBean
import com.vallenix.tutor.live.module.webapp.jsinterface.bean.H5Bean
import com.vallenix.tutor.live.module.webapp.jsinterface.bean.H5WebAppBean
import com.vallenix.tutor.live.module.webapp.jsinterface.bean.RegisterEventBean
import com.vallenix.tutor.live.module.webapp.jsinterface.bean.StrokePageVisibleBean
import com.vallenix.tutor.live.module.webapp.jsinterface.bean.ToastBean
import com.vallenix.tutor.live.module.webapp.log.LarkWebAppLogger
import com.vallenix.tutor.live.module.webapp.log.WebAppLoadLogger
import com.vallenix.tutor.live.webview.IWebAppContext
import com.vallenix.tutor.live.webview.X5CoreWebView
import com.bramenia.android.common.configuration.Config
import com.bramenia.android.common.util.ToastUtils
import java.util.ArrayList
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Subclasses supply `loggerName`, and may extend `configWebView`, `onWebAppReady` and
 * `onWebLoadFailed`.
 */
abstract class AbstractLiveWebBrowser(context: Context,
                                      lifecycleOwner: LifecycleOwner?,
                                      commandFilter: WebCommandFilter?,
                                      protoBufferProtocolEnabled: Boolean = false) : WebBrowser(context, lifecycleOwner, protoBufferProtocolEnabled) {

    /**
     * Nearly every outward notification goes through this callback with a null-safe call, so while
     * it is unset those events are dropped silently; only `release()` in debug builds insists that
     * it is set.
     */
    var callbackP: WebAppCallback? = null

    var qoeLogger: WebAppLoadLogger? = null
        set(value) {
            // The assignment runs through `runOrDefer` instead of being stored directly, so the
            // page-stage hooks below read whatever value that call has stored so far, and skip QoE
            // logging while it is null.
            runOrDefer { field = value }
        }

    init {
        // The filter is installed once, at construction; a null filter leaves the bridge's default
        // behaviour in place.
        commandFilter?.let {
            webViewJsBridge.setMentorVideoWebCommandFilter(it)
        }
    }

    /**
     * Flipped by `DebugEvent` in test mode only; while it is true, `onInterceptTouchEvent` returns
     * false instead of asking the superclass.
     */
    private var touchIntercepted = false
    /**
     * Holds the pending delayed re-request of hitable areas; it is replaced on every update and
     * cancelled in `destroy`.
     */
    private var hitableAreasJob: Job? = null

    /**
     * Only one confirm dialog is tracked at a time; `showDialog` dismisses a showing one before it
     * creates the next.
     */
    private var dialog: Dialog? = null

    /**
     * The cast relies on the bridge being the `JsonBeanJsInterface` made by
     * `createWebViewJsBridge`; a subclass returning another type there would make this getter
     * throw `ClassCastException`.
     */
    override val webViewJsBridge: JsonBeanJsInterface
        get() = super.webViewJsBridge as JsonBeanJsInterface

    override fun createWebViewJsBridge(): ProtoBufferJsInterface {
        return JsonBeanJsInterface()
    }

    /**
     * Wraps the superclass context and forwards every property except `minVersion`, which becomes
     * the callback's type: a callback reporting type 3 gives `minVersion` 3, and no callback gives
     * 0.
     */
    protected override fun createWebAppContext(): IWebAppContext {
        return object : IWebAppContext {
            private val superContext = super@AbstractLiveWebBrowser.createWebAppContext()

            override val entryUrl: String
                get() = superContext.entryUrl

            override val webAppBox: WebAppBox?
                get() = superContext.webAppBox

            override val minVersion: Int
                get() = callbackP?.getType() ?: 0

            override val currentVersion: Int
                get() = superContext.currentVersion
        }
    }

    override fun getJsInterface(): ProtoBufferJsInterface {
        return webViewJsBridge
    }

    /**
     * In debug builds a missing `callbackP` fails fast here. After `super.release()` the plugins
     * are configured again on the bridge, so the browser can be reused.
     */
    override fun release() {
        if (LiveAndroid.getSupports().isDebug() && callbackP == null) {
            throw IllegalArgumentException("need to set callbackP before resetJsBridge!")
        }
        super.release()
        configWebView()
    }

    fun setProtoWhiteListEnabled2(enabled: Boolean) {
        webViewJsBridge.setProtoWhiteListEnabled(enabled)
    }

    /**
     * The order matters: every plugin is configured first, and `buildWebPlugin()` comes last so
     * that it sees all of them; `release()` calls this method again after each teardown.
     */
    open fun configWebView() {
        val webViewJsBridge = webViewJsBridge
        //配置 WebRoomPlugin
        configRoom(object : WebRoomPlugin.Delegate {
            override fun getRoomInfo(): IRoomInfo? {
                return callbackP?.getRoomInfo()
            }

            override fun updateRequiredWidgets(typeCodes: List<Int>, requiredWidgetKeys: List<WidgetKey>) {
                callbackP?.onRequiredWidgets(typeCodes, requiredWidgetKeys)
            }

            // Besides returning a snapshot, this also changes which room-state keys are pushed to
            // the page later (see `getRoomStateProto`).
            override fun getRoomState(getRoomState: KeySubscriptionMessage): WebRoomProto.RoomState? {
                return getRoomStateProto(getRoomState)
            }

            override fun onToggleStrokePageVisible(webToggleStrokePageVisible: WebRoomStateMessage) {
                // Turns the proto message into the same bean the JSON path produces, so both
                // protocols reach `onStrokePageVisible` identically.
                val strokePageVisibleBean = StrokePageVisibleBean(webToggleStrokePageVisible.count, webToggleStrokePageVisible.enabled)
                Log.d(TAG, "onStrokePageVisibleToggled: $strokePageVisibleBean")
                callbackP?.onStrokePageVisible(strokePageVisibleBean)
            }

            override fun onToggleForumEnabled(webToggleForumEnabled: WebRoomReasonMessage) {
                Log.d(TAG, "onForumEnableToggled: $webToggleForumEnabled")
                callbackP?.onForumEnable(ForumEnableBean(webToggleForumEnabled.success, webToggleForumEnabled.reason))
            }

            override fun onReplayControl(command: WebRoomProto.WReplayControl.Command) {
                callbackP?.onReplayControl(command)
            }

        })
        //配置 LifeCyclePlugin
        configWebLifeCycle(object : LifeCyclePlugin.LifeCycleHost {
            // The status value is passed on as a page id, so a status that names another page is
            // ignored by `onWebAppReady`'s guard.
            override fun onStatus(status: Int) {
                onWebAppReady(status)
            }

            override fun onEventData(webLoadFailed: WebLifeCycleMessage) {
                onWebLoadFailed(webLoadFailed)
            }

            // Going by the code, lifecycle `onStop` leads to the JS-ready handling and `onStart`
            // leads to the close handling.
            override fun onStop() {
                onJsReady()
            }

            override fun onStart() {
                preReleaseBridge()
            }
        })

        //配置 JsonBeanPlugin
        webViewJsBridge.configJsonBeanPlugin(object : WebAppBridge {
            override fun getRoomInfo(): IRoomInfo? {
                return callbackP?.getRoomInfo()
            }

            override fun registerEvent(bean: RegisterEventBean?) {
                if (bean != null) {
                    callbackP?.onRegisterEvent(bean)
                }
            }

            override fun runScript(script: String?) {
            }

            override fun showDialog(bean: DialogBean?) {
                // A dialog needs a host context; without one, the request is dropped before any
                // dialog state is touched.
                if (context == null) {
                    return
                }
                bean?.also {
                    // Dismissing first means a second request replaces the visible dialog instead
                    // of stacking another window over it.
                    if (dialog?.isShowing == true) {
                        dialog?.dismiss()
                        dialog = null
                    }
                    val b = DialogHelper.createConfirmDialog(context)
                    b.setTitle(bean.title)
                    b.setDescription(bean.content)
                    b.setCancelable(true)
                    // A button is added only when its label is non-null and non-empty, so a bean
                    // with two blank labels gives a dialog with no buttons that can still be
                    // cancelled.
                    bean.confirmButtonText?.takeIf { it.isNotEmpty() }?.run {
                        b.setPositiveButton(bean.confirmButtonText) {
                            dismiss()
                            // The JavaScript named by `onConfirm` runs only after the dialog is
                            // dismissed, with an empty JSON object as its argument.
                            webViewJsBridge.evalJs(bean.onConfirm, null, "{}")
                        }
                    }
                    bean.cancelButtonText?.takeIf { it.isNotEmpty() }?.run {
                        b.setNegativeButton(bean.cancelButtonText) {
                            dismiss()
                            webViewJsBridge.evalJs(bean.onCancel, null, "{}")
                        }
                    }
                    dialog = b.create()
                    dialog?.show()
                }
            }

            override fun openH5(bean: H5Bean?) {
                // Requests with no URL are ignored; `this` here is the URL string passed to
                // `onOpenUrl`.
                bean?.url?.run {
                    Log.d(TAG, "onLoadH5: url = ${bean.url}")
                    callbackP?.onOpenUrl(this)
                }
            }

            override fun openH5WebApp(bean: H5WebAppBean?) {
                // A null bean and a bean that fails `isValid()` are both ignored.
                if (bean?.isValid() == true) {
                    Log.d(TAG, "onLoadH5WebApp: url = ${bean.url}")
                    callbackP?.onLoadH5WebApp(bean.url, bean.params)
                }
            }

            override fun setForumEnabled(bean: ForumEnableBean?) {
                bean?.run {
                    Log.d(TAG, "onForumEnableToggled: $bean")
                    callbackP?.onForumEnable(bean)
                }
            }

            override fun setStrokePageVisible(bean: StrokePageVisibleBean?) {
                bean?.run {
                    Log.d(TAG, "onStrokePageVisibleToggled: $bean")
                    callbackP?.onStrokePageVisible(bean)
                }
            }

            override fun dispatchEvent(eventBean: EventBean?) {
                // Events with a null name are dropped. A name `eventNameOf` does not recognise, or
                // an enum value without a branch, also does nothing.
                eventBean?.takeUnless { it.eventName == null }?.run {

                    Log.d(TAG, "onEventEmit: bean is $this")

                    val webEmit = EventBean.WebEmit.eventNameOf(eventBean.eventName)
                    webEmit?.run {
                        when (this) {
                            EventBean.WebEmit.JS_READY -> {
                                onJsReady()
                            }
                            EventBean.WebEmit.READY -> {
                                // -1 is never greater than 0, so it always passes
                                // `onWebAppReady`'s page-id guard and applies to the current page.
                                onWebAppReady(-1)
                            }
                            EventBean.WebEmit.CLOSE -> {
                                preReleaseBridge()
                            }
                            EventBean.WebEmit.END -> {
                                end(0)
                            }
                            EventBean.WebEmit.LOG_CREATED -> {
                                printLogEvent(eventBean.parseLogEventData())
                            }
                            EventBean.WebEmit.CLEAR_LOCAL_FILE -> {
                                releaseWebViewFinal()
                            }
                            EventBean.WebEmit.HITABLE_AREAS_UPDATED -> {
                                updateHitableAreas(eventBean.parseHitableAreasUpdatedEventData())
                            }
                            else -> {
                            }

                        }
                    }
                }
            }


            override fun showToast(bean: ToastBean?) {
                bean?.run {
                    content?.run {
                        // A toast is shown only when the bean and its content are both non-null.
                        ToastUtils.toast(this)
                    }
                }
            }

        })

        // The audio plugin is configured with no delegate.
        webViewJsBridge.configAudioPlayPlugin(null)

        configUIPlugin(LiveWebNavbarListener())
        webViewJsBridge.buildWebPlugin()

    }

    /**
     * Reached both from lifecycle `onStop` and from the `JS_READY` event. It marks the bridge
     * JS-ready, records the JS-ready stage through `onPageDestroy`, and then notifies `onShow`.
     */
    private fun onJsReady() {
        Log.d(TAG, "onJsReady: ${url}")
        setJsReady(true)
        logEvent("onJsReady")
        onPageDestroy(pageId, webAppBox)
        callbackP?.onShow()
    }

    open fun onWebAppReady(pageId: Int) {
        // Only a positive id that differs from the current page is rejected. For example, with
        // `this.pageId` 7, an argument of 5 returns here, while 7, 0 or -1 go on.
        if (pageId != this.pageId && pageId > 0) {
            return
        }
        logEvent("onReady")

        // `onPageClose` is the hook that records the ready stage in both loggers.
        onPageClose(this.pageId, webAppBox)
        //发送 active 事件
        if (protoBufferProtocolEnabled) {
            webViewJsBridge.emitActive()
        } else {
            webViewJsBridge.emitJs(EventBean.createEvent("active", "{}"))
        }
        callbackP?.onHide()
        // Registration starts here, so `DebugEvent` reaches `onEvent` only between ready and
        // destroy.
        updateEventBusRegistration(true)
    }

    open fun onWebLoadFailed(webLoadFailed: WebLifeCycleMessage) {
        logEvent("onLoadFailed")
        callbackP?.onWebLoadFailed(webLoadFailed)
    }

    /**
     * `onResume` is sent whether or not `destroy()` actually tore anything down.
     */
    private fun preReleaseBridge() {
        logEvent("onClose")
        destroy()
        callbackP?.onResume()
    }

    override fun destroy(): Boolean {
        // Cleanup runs only when the superclass reports a real teardown. Clearing the keys empties
        // the subscribed set, but the store subscription itself is released only in
        // `destroyImmediately`.
        if (super.destroy()) {
            //取消计时自动获取可点击区域的job
            hitableAreasJob?.cancel()
            updateEventBusRegistration(false)
            roomStateListener.keys.clear()
            return true
        }
        return false
    }

    private fun updateHitableAreas(updatedEventData: EventBean.HitableAreasUpdatedEventData) {
        Log.d(TAG, "jsonBean hitAble area = $updatedEventData")
        // One builder is reused, but all four edges are set before each `build()`, so values never
        // carry over: two incoming areas give two independent protos.
        val hitableAreas = ArrayList<WebRoomProto.HitableAreaProto>()
        val proto = WebRoomProto.HitableAreaProto.newBuilder()
        updatedEventData.areas.forEach {
            proto.setLeft(it.left)
            proto.setTop(it.top)
            proto.setRight(it.right)
            proto.setBottom(it.bottom)
            hitableAreas.add(proto.build())
        }
        updateHitAbleAreas(updatedEventData.id, hitableAreas)
        // Cancelling first keeps at most one pending re-request, and each new update within the
        // delay pushes it back by another two seconds.
        hitableAreasJob?.cancel()
        hitableAreasJob = launch(coroutineContext) {
            requestHitableAreasDelayed()
        }
    }

    /**
     * Suspends for 2000 ms and then asks the page for all of its hitable areas; cancelling the job
     * during the delay prevents the call.
     */
    internal suspend fun requestHitableAreasDelayed() {
        //延迟两秒后再主动获取一次全部可点击区域
        delay(2000)
        webViewJsBridge.invokeJavaScript("getAllHitableAreas", null)
    }

    private fun printLogEvent(logEventData: EventBean.LogEventData) {
        // Debug content goes only to logcat; anything else goes to `logMessage`, which drops it
        // when no callback is set.
        if (logEventData.isDebug) {
            Log.d(TAG, logEventData.content)
        } else {
            logMessage(logEventData.content)
        }
    }

    /**
     * Clearing local web-app files is answered by asking the callback to reload.
     */
    private fun releaseWebViewFinal() {
        Log.d(TAG, "onClearLocalWebAppFiles")
        callbackP?.onReload()
    }

    /**
     * Uses the same protocol split as the active event: a proto destroy call, or a JSON "destroy"
     * event with empty data.
     */
    override fun emitDestroyEvent() {
        if (protoBufferProtocolEnabled) {
            webViewJsBridge.emitDestroy()
        } else {
            webViewJsBridge.emitJs(EventBean.createEvent("destroy", "{}"))
        }
    }

    /**
     * Delivered only while registered (after ready, until destroy); outside test mode the event
     * changes nothing.
     */
    @Subscribe
    fun onEvent(event: X5CoreWebView.DebugEvent) {
        if (Config.isTestMode()) {
            touchIntercepted = !touchIntercepted
        }
    }

    /**
     * Checking `isRegistered` first makes repeated calls harmless, since EventBus rejects
     * registering the same subscriber twice.
     */
    private fun updateEventBusRegistration(isVisible: Boolean) {
        val isRegistered = EventBus.getDefault().isRegistered(this)
        if (isVisible && !isRegistered) {
            EventBus.getDefault().register(this)
        } else if (!(isVisible) && isRegistered) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (touchIntercepted) {
            return false
        }
        return super.onInterceptTouchEvent(ev)
    }

    /**
     * The room-state subscription is released here rather than in `destroy`, and the field is
     * cleared so a later subscription starts fresh.
     */
    override fun destroyImmediately(shutdown: Boolean) {
        super.destroyImmediately(shutdown)
        roomStateSubscription?.unsubscribe()
        roomStateSubscription = null
    }

    /**
     * Set by `getRoomStateProto` each time the page asks for room state, so only the most recent
     * subscription is held for `destroyImmediately`.
     */
    private var roomStateSubscription: Store.Subscription<RoomState>? = null

    /**
     * Each reported key change is encoded as a proto and posted to the page; its `keys` set is
     * edited by `getRoomStateProto` and cleared in `destroy`.
     */
    private val roomStateListener = object : RoomStore.PartialStateSubscriber() {
        override fun onKeyChanged(change: Store.Change<RoomState>, key: String, partialState: RoomState) {
            webViewJsBridge.postProto2Web(RoomStateEncoder.encode(partialState.toProto()))
        }
    }

    /**
     * Returns null, leaving `keys` untouched, when there is no callback or no host store. For
     * example, subscriptions a=true, b=false, c=null give: a added, b removed, c left as it was,
     * and a snapshot covering a, b and c.
     */
    private fun getRoomStateProto(key: KeySubscriptionMessage): WebRoomProto.RoomState? {
        return callbackP?.getHost()?.let { roomStore ->
            val subscribedKeys = ArrayList<String>()
            val unsubscribedKeys = ArrayList<String>()
            val allKeys = ArrayList<String>()
            key.subscriptions.forEach {
                allKeys.add(it.key)
                if (it.subscribe == true) {
                    subscribedKeys.add(it.key)
                } else if (it.subscribe == false) {
                    unsubscribedKeys.add(it.key)
                }
            }

            // Removing before adding means a key listed both as true and as false in one message
            // ends up subscribed.
            roomStateListener.keys.removeAll(unsubscribedKeys)
            roomStateListener.keys.addAll(subscribedKeys)

            roomStateSubscription = roomStore.subscribe(roomStateListener)
            return roomStore.currentState().getPartial(allKeys).toProto()
        }
    }

    abstract val loggerName: String

    /**
     * The callback's type is sent with the page id and box, so nothing is logged while `callbackP`
     * is unset.
     */
    private fun logMessage(message: String) {
        callbackP?.let {
            logHelper.logCreated(it.getType(), pageId, webAppBox, message)
        }
    }

    /**
     * The varargs array is wrapped in another array before it is passed to `logLifeCycle`.
     */
    protected override fun logEvent(eventName: String, vararg args: Any) {
        callbackP?.let {
            logHelper.logLifeCycle(it.getType(), pageId, webAppBox, eventName, arrayOf(args))
        }
    }

    protected override fun logLoadUrl(url: String) {
        callbackP?.let {
            logHelper.logLoad(it.getType(), pageId, webAppBox, url)
        }
    }


    //region 页面加载各阶段的日志记录

    override fun onPageReady(pageId: Int, webAppBox: WebAppBox) {
        // Each stage hook below writes the same stage to `LarkWebAppLogger` and, when set, to
        // `qoeLogger`.
        LarkWebAppLogger.logLoadUrl(pageId, webAppBox)
        qoeLogger?.logLoad(pageId, webAppBox)
    }

    override fun onPageReuse(pageId: Int, webAppBox: WebAppBox) {
        LarkWebAppLogger.logPreloadUrl(pageId, webAppBox)
        qoeLogger?.logPreload(pageId, webAppBox)
    }

    override fun onPageLoaded(pageId: Int, webAppBox: WebAppBox?) {
        LarkWebAppLogger.logFinalLoadUrl(pageId, webAppBox)
        qoeLogger?.logFinalLoad(pageId, webAppBox)
    }

    /**
     * Going by the code, this hook records the JS-ready stage; `onJsReady` calls it.
     */
    override fun onPageDestroy(pageId: Int, webAppBox: WebAppBox?) {
        LarkWebAppLogger.logJsReady(pageId, webAppBox)
        qoeLogger?.logJsReady(pageId, webAppBox)
    }

    /**
     * Records the ready stage; `onWebAppReady` calls it after its page-id guard.
     */
    override fun onPageClose(pageId: Int, webAppBox: WebAppBox?) {
        LarkWebAppLogger.logReady(pageId, webAppBox)
        qoeLogger?.logReady(pageId, webAppBox)
    }

    /**
     * Marks the start of destruction; the QoE logger is not given the page id or box here.
     */
    override fun onPageUnload(pageId: Int, webAppBox: WebAppBox?) {
        LarkWebAppLogger.logDestroy(pageId, webAppBox)
        qoeLogger?.logDestroyStart()
    }

    override fun onPageEnd(pageId: Int, webAppBox: WebAppBox?) {
        LarkWebAppLogger.logEnd(pageId, webAppBox)
        qoeLogger?.logDestroyed()
    }

    /**
     * Records a destroy timeout, which the QoE logger counts as a failed destroy.
     */
    override fun onPageFinish(pageId: Int, webAppBox: WebAppBox?) {
        LarkWebAppLogger.logDestroyTimeout(pageId, webAppBox)
        qoeLogger?.logDestroyFailed()
    }

    //endregion

    companion object {
        /**
         * Log tag shared by every `Log.d` call in this class, including those inside the plugin
         * delegates.
         */
        private const val TAG = "AbstractLiveWebBrowser"
    }
}
