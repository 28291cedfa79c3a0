/*
 * Presenter for an H5 keynote page in a live room: it reacts to room user data and EventBus room
 * events, downloads or unpacks keynote resources, tells the web view which page to show, and
 * relays widget user data into the web page. A page change arrives in onEvent and goes to
 * pageToH5Keynote, which may start loadH5Keynote on a main-thread coroutine. A resource that is
 * not on disk is queued on the KeynoteDownloadTask, whose callback turns to the current page again
 * once it lands. The web page answers through webCallback, reporting JS-ready, ready and which
 * user data types it accepts. Until it registers, widget user data is held in userDataCache and
 * later flushed by handleCachedUserData. attach must run before events arrive, and detach cancels
 * the coroutine job and the download batch.
 */
package com.vallenix.tutor.live.module.h5keynote

import android.util.Log
import com.vallenix.tutor.engine.agent.userdata.IUserData
import com.vallenix.tutor.engine.agent.userdata.UserDataSerializer
import com.vallenix.tutor.live.LiveAndroid
import com.vallenix.tutor.live.common.base.BaseFragment
import com.vallenix.tutor.live.common.helper.RoleHelper
import com.vallenix.tutor.live.common.mvp.RoomP
import com.vallenix.tutor.live.data.PageType
import com.vallenix.tutor.live.download.h5keynote.DownloadCallback
import com.vallenix.tutor.live.download.h5keynote.H5KeynoteResource
import com.vallenix.tutor.live.download.h5keynote.KeynoteDownloadTask
import com.vallenix.tutor.live.download.h5keynote.KeynoteLogListener
import com.vallenix.tutor.live.engine.common.userdata.unified.PageState
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetEvent
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetKey
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetState
import com.vallenix.tutor.live.engine.interfaces.IPage
import com.vallenix.tutor.live.engine.interfaces.IRoomInfo
import com.vallenix.tutor.live.mediator.a.StrokeListener
import com.vallenix.tutor.live.module.capture.CaptureProviderRegistry
import com.vallenix.tutor.live.module.cornerstone.UserDataHandlers
import com.vallenix.tutor.live.module.h5keynote.log.H5KeynoteInfo
import com.vallenix.tutor.live.module.h5keynote.log.H5KeynoteLoadTimers
import com.vallenix.tutor.live.module.h5keynote.log.H5KeynoteLogHelper
import com.vallenix.tutor.live.module.keynote.mvp.KeynoteContract
import com.vallenix.tutor.live.module.large.chat.LiveChatPresenter
import com.vallenix.tutor.live.module.webapp.callback.WebAppCallback
import com.vallenix.tutor.live.module.webapp.jsinterface.bean.ForumEnableBean
import com.vallenix.tutor.live.module.webapp.jsinterface.bean.RegisterEventBean
import com.vallenix.tutor.live.module.webapp.jsinterface.bean.StrokePageVisibleBean
import com.vallenix.tutor.live.module.webkits.browser.LoadRequest
import com.vallenix.tutor.live.room.RoomEvent
import com.vallenix.tutor.live.room.large.BaseLargeRoom
import com.vallenix.tutor.live.room.roominterface.RoomInterface
import com.vallenix.tutor.live.room.roominterface.RoomState2
import com.vallenix.tutor.live.room.roominterface.episodeId
import com.vallenix.tutor.live.room.roominterface.teamId
import com.vallenix.tutor.live.room.small.SmallRoom
import com.bramenia.android.common.configuration.Config
import com.bramenia.android.common.util.CollectionUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.io.ByteArrayOutputStream
import java.io.IOException
import kotlin.coroutines.CoroutineContext

/**
 * Subclasses supply room info, room type and room mode. The CoroutineScope runs on the main
 * dispatcher under a job that detach cancels.
 */
abstract class H5KeynotePresenter : RoomP<H5KeynoteMvpView>(), UserDataHandlers.UserDataHandler, H5KeynoteView2, CoroutineScope {
    companion object {
        /**
         * Event name that onRegisterEvent compares without regard to case; only this name marks
         * the web page as registered.
         */
        private const val PROTO_RECEIVED = "protoReceived"
    }


    /**
     * Captured once by webCallback the first time that callback is accessed.
     */
    protected abstract val roomInfo: IRoomInfo
    protected abstract fun getRoomType(): String
    protected abstract fun getRoomMode(): String

    /**
     * Set true by webCallback.onHide and back to false by resetBrowserView.
     */
    var isWebAppReady = false

    /**
     * Set by handleJsReady and cleared by resetBrowserView, so it follows the page currently
     * loaded in the view.
     */
    private var isWebAppJsReady = false

    /**
     * Holds the same view as attach receives and becomes null in detach, so each call made through
     * it with ?. does nothing after detach.
     */
    internal var h5KeynoteView: H5KeynoteMvpView? = null

    /**
     * True only when the last page handled by pageToH5Keynote has type H5; it gates caching in
     * shouldCacheUserDataForDemonstration.
     */
    private val isCurrentPageH5Keynote: Boolean
        get() = currentPage != null && currentPage!!.pageType == PageType.H5

    //region H5同屏
    protected var isSameH5Page = false
    /**
     * Set when the web page registers its accepted types, and cleared on each page-state user
     * data. While false, sendUserDataToWeb sends nothing.
     */
    protected var isProtoRegistered = false
    /**
     * Looked up lazily through delegates bound to this presenter; it may be null, in which case
     * each stroke call is skipped.
     */
    private val strokeService: StrokeListener? by lazy(H5KeynoteMediatorLookup(this))
    /**
     * Resolved on first use, which is attach, where the view is registered as a web canvas
     * provider.
     */
    private val screenCaptureService: CaptureProviderRegistry by lazy(H5KeynoteServiceLookup(this))
    //endregion

    private val job = Job()
    /**
     * Loads run on the main thread, so preparingList and the other state are touched from one
     * thread; cancelling job in detach stops a load that is suspended in await.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Main + job

    //region Keynote数据
    private val pageHandler: KeynoteContract.KeynotePageControl by lazy { roomInterface.room as KeynoteContract.KeynotePageControl }
    /**
     * Chosen once, at first use, from the offline flag and the episode id.
     */
    private val h5KeynoteUtils: H5KeynoteResource.KeynoteResourceDir by lazy { H5KeynoteResource.select(this.isOffline, this.episodeId) }
    /**
     * Built lazily from the episode id and room mode.
     */
    private val h5DataLogHelper: H5KeynoteLogHelper by lazy { H5KeynoteLogHelper(this.episodeId, this.getRoomMode()) }
    /**
     * One shared record for the load in progress; loadH5Keynote overwrites its ids, so log calls
     * after that point report the newest page.
     */
    private val curH5KeynoteInfo = H5KeynoteInfo()
    /**
     * Resource ids whose unpacking is in flight; a second loadH5Keynote for the same id returns
     * early rather than unpacking it twice.
     */
    private val preparingList = mutableListOf<String>()

    /**
     * Built on first access, so episodeId, pageId, roomInfo and mode are fixed at that moment;
     * later page turns do not change the captured pageId.
     */
    override val webCallback: WebAppCallback by lazy {
        object : WebAppCallback() {
            private val episodeId = this@H5KeynotePresenter.episodeId
            private val pageId =  this@H5KeynotePresenter.pageHandler.currentPageId
            private val roomInfoRef = this@H5KeynotePresenter.roomInfo
            private val mode = this@H5KeynotePresenter.getRoomMode()

            override fun getType() = episodeId

            override fun getRoomInfo() = roomInfoRef

            override fun getTitle() = mode

            /**
             * The web page's show signal is handled as JS-ready.
             */
            override fun onShow() {
                this@H5KeynotePresenter.handleJsReady()
            }

            /**
             * Marks the web app ready, sends room event 16 through onAfterLoadH5Keynote, and logs
             * load periods whose timers were started by startLogH5Keynote and handleJsReady.
             */
            override fun onHide() {
                this@H5KeynotePresenter.isWebAppReady  = true
                this@H5KeynotePresenter.onAfterLoadH5Keynote()
                this@H5KeynotePresenter.h5KeynoteView?.onStop()

                //region only log
                this@H5KeynotePresenter.h5DataLogHelper.logLoadPeriod(H5KeynoteLogHelper.H5KeynoteLoadPeriod.LOAD_ACTION_TO_READY, this@H5KeynotePresenter.curH5KeynoteInfo)
                this@H5KeynotePresenter.h5DataLogHelper.logLoadPeriod(H5KeynoteLogHelper.H5KeynoteLoadPeriod.JS_READY_TO_READY, this@H5KeynotePresenter.curH5KeynoteInfo)
                this@H5KeynotePresenter.h5DataLogHelper.logLoadPeriodWithTrace(H5KeynoteLogHelper.H5KeynoteLoadPeriod.H5_RECEIVE_READY, curH5KeynoteInfo)
                //endregion
            }

            /**
             * Calls clearLocalCache with no arguments, unlike the download error path, which
             * passes a resource id and a player filename.
             */
            override fun onReload() {
                this@H5KeynotePresenter.h5KeynoteUtils.clearLocalCache()
            }

            /**
             * Forwards the web page's stroke-page visibility to the stroke service, if one is
             * present.
             */
            override fun onStrokePageVisible(bean: StrokePageVisibleBean) {
                this@H5KeynotePresenter.strokeService?.setStrokeVisible(bean.strokePageId, bean.visible)
            }

            /**
             * Posted with the negated enable flag, so an enabled forum yields an InWebAppEvent
             * carrying false.
             */
            override fun onForumEnable(bean: ForumEnableBean) {
                EventBus.getDefault().post(LiveChatPresenter.InWebAppEvent(!bean.enable, bean.reason))
            }

            /**
             * Other event names are ignored. The registered types are replaced with the list from
             * extraParam; if extraParam is null the list stays empty, so no data passes the type
             * filter in sendUserDataToWeb. The cache is then flushed.
             */
            override fun onRegisterEvent(registerEventBean: RegisterEventBean) {
                if (PROTO_RECEIVED.equals(registerEventBean.eventName, ignoreCase = true)) {
                    this@H5KeynotePresenter.isProtoRegistered = true
                    this@H5KeynotePresenter.registeredUserDataList.clear()
                    registerEventBean.extraParam?.let {
                        this@H5KeynotePresenter.registeredUserDataList.addAll(it.typeCode)
                    }
                    //debug
                    this@H5KeynotePresenter.logDemonstration("registerEvent finished begin send widget cache")
                    this@H5KeynotePresenter.handleCachedUserData()
                }
            }

            /**
             * Same effect as a protoReceived registration, but the type codes come as a direct
             * argument; the widget keys are not used.
             */
            override fun onRequiredWidgets(typeCodes: List<Int>, requiredWidgetKeys: List<WidgetKey?>) {
                this@H5KeynotePresenter.isProtoRegistered = true
                this@H5KeynotePresenter.registeredUserDataList.clear()
                this@H5KeynotePresenter.registeredUserDataList.addAll(typeCodes)
                //debug
                this@H5KeynotePresenter.logDemonstration("registerEvent finished begin send widget cache")
                this@H5KeynotePresenter.handleCachedUserData()
            }

            /**
             * The web page's close request is forwarded as a single-tap gesture event.
             */
            override fun onClose() {
                EventBus.getDefault().post(BaseFragment.GestureEvent.singleTap)
            }

            override fun onOpenUrl(url: String) {
                // The load result is ignored.
                EventBus.getDefault().post(object: LoadRequest(getType(), url) {
                    override fun onResult(success: Boolean) {
                    }

                })
            }
        }
    }
    /**
     * Resource id shown in the view; null means nothing is loaded, so the next H5 page is loaded
     * again even if its resource matches.
     */
    internal var currentLoadedResourceId: String? = null
    private var currentPage: IPage? = null
    /**
     * True when the room reports an H5 web-app box. onUserData and onEvent then do nothing; rooms
     * of any other type are never disabled.
     */
    private val disabled: Boolean
        get() {
            val room = roomInterface.room
            return when (room) {
                is BaseLargeRoom -> room.hasH5WebAppBox()
                is SmallRoom -> room.hasH5WebAppBox()
                else -> false
            }
        }
    //regionH5同屏
    private val registeredUserDataList = ArrayList<Int>()
    /**
     * Widget states from the latest page state, plus widget events and states received before
     * registration; global widget states are added each time the cache is flushed.
     */
    protected val userDataCache = ArrayList<IUserData>()
    //endregion

    override val viewClass: Class<H5KeynoteMvpView>
        get() = H5KeynoteMvpView::class.java

    /**
     * At most one download batch is tracked at a time; starting a new batch finishes the previous
     * one.
     */
    private var h5keynoteOnlineDownloadAdaptor: KeynoteDownloadTask? = null
    /**
     * The view is stored before EventBus registration, so events delivered right away can already
     * reach it.
     */
    override fun attach(view: H5KeynoteMvpView) {
        super.attach(view)
        this.h5KeynoteView = view
        EventBus.getDefault().register(this)
        this.screenCaptureService.addWebCanvasProvider(this.v)
    }

    /**
     * Clears the view, finishes the download batch and unregisters from EventBus, then cancels the
     * coroutine job so a pending load cannot touch the detached view.
     */
    override fun detach() {
        this.h5KeynoteView?.onResume()
        this.h5KeynoteView = null
        h5keynoteOnlineDownloadAdaptor?.onFinish()
        EventBus.getDefault().unregister(this)
        job.cancel()
        super.detach()
    }

    /**
     * When true, batch downloads are skipped, and only resources already present can be loaded.
     */
    override val isOffline get() = this.roomInterface.roomBundle.isOfflineMode

    /**
     * JvmName keeps the generated getter from clashing with the inherited getRoomInterface()
     * method that it calls.
     */
    @get:JvmName("currentRoomInterface") protected val roomInterface: RoomInterface<RoomState2>
        get() = getRoomInterface()

    /**
     * Codes 1002 and 128 only run the pre-download check. Codes 1003 and 240 carry a page state
     * from a small room and a large room respectively; they may reset the browser, and they reset
     * registration and the widget cache. Every non-null user data then goes to the H5 tunnel.
     */
    override fun onUserData(userData: IUserData?) {
        if (this.disabled) {
            return
        }
        when (userData?.type) {
            1002, 128 -> this.checkPreDownloaded()
            1003 -> {
                // Assumes the room is a SmallRoom; any other room type throws ClassCastException
                // here.
                val pageState = userData as com.vallenix.tutor.live.engine.small.userdata.PageState
                val page = (this.roomInterface.room as SmallRoom).getPage(pageState.pageId)
                // The reset happens only when the shown page is H5 and the page named in the state
                // has a different resource from the one loaded.
                if (this.currentPage?.pageType == PageType.H5) {
                    if (this.currentLoadedResourceId != page.resourceId) {
                        this.resetBrowserView()
                    }
                }
                //H5同屏，userDataCache处理
                isProtoRegistered = false
                clearCachedUserData()
                resetUserDataCache(pageState.widgetStateList)
            }
            240 -> {
                val pageState = userData as PageState
                // getPage may return null here; the resource is then compared as null, so any
                // loaded resource triggers a reset.
                val page = (this.roomInterface.room as BaseLargeRoom).getPage(pageState.pageId)
                if (this.currentPage?.pageType == PageType.H5 && this.currentLoadedResourceId != page?.resourceId) {
                    this.resetBrowserView()
                }
                //H5同屏，userDataCache处理
                isProtoRegistered = false
                clearCachedUserData()
                resetUserDataCache(pageState.widgetStateList)
            }
        }

        // A page state is not a widget type, so while registration is cleared the tunnel neither
        // caches it nor sends it.
        userData?.let { onUserDataForH5Tunnel(it) }
    }

    /**
     * Only logs the check and whether every listed resource is ready; nothing is downloaded here.
     * A null or empty list is skipped.
     */
    private fun checkPreDownloaded() {
        val room = this.roomInterface.room
        val h5resources = when (room) {
            is BaseLargeRoom -> room.h5resources
            is SmallRoom -> room.h5resources
            else -> null
        }
        if (h5resources != null && h5resources.isNotEmpty()) {
            this.h5DataLogHelper.logPredownloadCheck()
            if (this.checkAllH5ResourcesDownloadFinished(h5resources)) {
                this.h5DataLogHelper.logPredownloadFinished()
            }
        }
    }

    /**
     * Null gives false. Each id is checked against the page handler's player filename, so one
     * missing id makes the result false.
     */
    private fun checkAllH5ResourcesDownloadFinished(h5resources: List<String>?): Boolean {
        if (h5resources == null) {
            return false
        }
        return h5resources.all {
            this.h5KeynoteUtils.isResourceReady(it, pageHandler.keynoteH5PlayerFilename)
        }
    }

    /**
     * Codes 6 and 19 carry a list of resource ids and a player filename in args[0] and args[1];
     * codes 9 and 22 carry the target IPage in args[0]. Arguments of the wrong type make the casts
     * throw.
     */
    @Subscribe
    fun onEvent(roomEvent: RoomEvent?) {
        if (this.disabled) {
            return
        }
        val code = roomEvent?.code ?: return
        if (code == 6 || code == 19) {
            val args = roomEvent.args
            this.downloadH5resources(args[0] as List<String>, args[1] as String)
        } else if (code == 9 || code == 22) {
            // The loading indicator is shown before pageToH5Keynote decides what to do with the
            // page.
            this.h5KeynoteView?.showLoading()
            this.pageToH5Keynote(roomEvent.args[0] as IPage)
        }
    }

    /**
     * Only resources not yet ready are queued; for example ids a, b, c with b already on disk give
     * a batch of two. The batch is started even when the filtered list is empty.
     */
    private fun downloadH5resources(h5KeynoteResourceIds: List<String>, h5PlayerId: String) {
        if (this.isOffline) {
            return
        }
        h5keynoteOnlineDownloadAdaptor?.onFinish()
        val tasks = h5KeynoteResourceIds.filter {
            !h5KeynoteUtils.isResourceReady(it, h5PlayerId)
        }.map {
            H5KeynoteResource(it, h5PlayerId, false, 0, null,
                    createDownloadListener(it))
        }
        h5keynoteOnlineDownloadAdaptor = KeynoteDownloadTask(tasks)
        h5keynoteOnlineDownloadAdaptor?.onStart()
    }

    /**
     * Pushes the resource onto the current batch. When no batch has been created, for example
     * offline, the ?. makes this call do nothing.
     */
    private fun downloadH5ResourceImmediately(resourceId: String, playerFilename: String) {
        this.h5keynoteOnlineDownloadAdaptor?.enqueueImmediately(H5KeynoteResource(
                resourceId, playerFilename, false, 0, null,
                createDownloadListener(resourceId)))
    }

    /**
     * Each callback compares its own resource id with the page handler's current resource at the
     * moment it fires, so downloads for other pages finish without any effect on the view.
     */
    private fun createDownloadListener(resourceId: String) = object : DownloadCallback {
        override fun onResult(resource: H5KeynoteResource) {
            if (resourceId == this@H5KeynotePresenter.pageHandler.currentPageResourceId) {
                // Turning to the current page again starts the page flow over, now that the
                // resource is on disk.
                this@H5KeynotePresenter.pageHandler.turn2Page(this@H5KeynotePresenter.pageHandler.currentPageId)
            }
        }

        override fun onProgress(progress: Long) {
        }

        // Wipes the partly downloaded files of the current resource and clears the loaded id, so a
        // later turn loads the resource again; the loading indicator is then hidden.
        override fun onError(error: Any?) {
            if (resourceId == this@H5KeynotePresenter.pageHandler.currentPageResourceId) {
                this@H5KeynotePresenter.h5KeynoteUtils.clearLocalCache(this@H5KeynotePresenter.pageHandler.currentPageResourceId, this@H5KeynotePresenter.pageHandler.keynoteH5PlayerFilename)
                this@H5KeynotePresenter.currentLoadedResourceId = null
                this@H5KeynotePresenter.h5KeynoteView?.hideLoading()
            }
        }
    }

    /**
     * From H5 to non-H5 the view is refreshed. From H5 to H5 with the same resource only the view
     * size and index are updated; with a different resource the page is loaded. From non-H5 to H5
     * the page is loaded. Non-H5 to non-H5 does nothing.
     */
    private fun pageToH5Keynote(page: IPage) {
        Log.d("h5debug", "[receive page action] pageId:" + page.id + "  pageResourceId:" + page.resourceId + " ")
        // Runs before currentPage and the loaded id change, so it compares the new page against
        // what is still loaded.
        checkIsSameH5Page(page)
        if (this.currentPage?.pageType == PageType.H5 && page.pageType != PageType.H5) {
            this.h5KeynoteView?.refresh()
        } else if (this.currentPage?.pageType == PageType.H5 && page.pageType == PageType.H5) {
            if (this.currentLoadedResourceId == page.resourceId) {
                Log.d("h5debug", "[resourceId is the same] send APageTurned")
                this.h5KeynoteView?.setViewSize(page.id, page.resourceIndex)
            } else {
                Log.d("h5debug", "[resourceId is different] start load this page")
                this.loadH5Keynote(page, false)
            }
        } else if (this.currentPage?.pageType != PageType.H5 && page.pageType == PageType.H5) {
            Log.d("h5debug", "[resourceId is different] start load this page")
            this.loadH5Keynote(page, false)
        }
        // Updated last, so the branches above compare against the previous page.
        this.currentPage = page
    }

    /**
     * Clears the loaded resource and readiness flags so the next H5 page loads from scratch;
     * subclasses may extend it.
     */
    protected open fun resetBrowserView() {
        this.currentLoadedResourceId = null
        if (h5KeynoteView != null) {
            this.h5KeynoteView?.onPageError()
        }
        isWebAppJsReady = false
        isWebAppReady = false
        isSameH5Page = false
    }


    /**
     * If the resource is on disk it is unpacked, then either handed to a ready player or sent as a
     * script message; otherwise it is queued for download. The returned Job is not kept by any
     * caller in this class.
     */
    private fun loadH5Keynote(page: IPage, fromReload: Boolean): Job = launch {
        this@H5KeynotePresenter.curH5KeynoteInfo.resourceId = page.resourceId
        this@H5KeynotePresenter.curH5KeynoteInfo.pageId = page.id
        this@H5KeynotePresenter.startLogH5Keynote()
        this@H5KeynotePresenter.onBeforeLoadH5Keynote()
        Log.d("h5debug", "[start count loading]: " + page.resourceId)
        // fromReload is true only for calls from reload().
        this@H5KeynotePresenter.h5KeynoteView?.setFullscreen(fromReload)
        val resourceId = page.resourceId
        val playerFilename = this@H5KeynotePresenter.pageHandler.keynoteH5PlayerFilename
        if (this@H5KeynotePresenter.h5KeynoteUtils.isResourceReady(resourceId, playerFilename)) {
            this@H5KeynotePresenter.curH5KeynoteInfo.playerFileName = playerFilename
            this@H5KeynotePresenter.h5DataLogHelper.logH5FileDownloaded(this@H5KeynotePresenter.curH5KeynoteInfo)
            // A second request for a resource that is still unpacking is dropped; the first
            // request's completion handles the page only if it is still current.
            if (this@H5KeynotePresenter.preparingList.contains(resourceId)) {
                return@launch
            }
            Log.d("h5debug", "[start unzip resource] resourceId: $resourceId")
            this@H5KeynotePresenter.preparingList.add(resourceId)
            // When the listener's logMessage fires for the current page's resource, the resource's
            // cache is wiped, the loaded id is cleared, and the view shows loading and is then
            // told the page is ready.
            val deferred = this@H5KeynotePresenter.h5KeynoteUtils.loadResource(resourceId, playerFilename, this@H5KeynotePresenter.getH5KeynoteParams(), object : KeynoteLogListener {
                override fun logMessage(h5KeynoteId: String) {
                    if (resourceId == this@H5KeynotePresenter.pageHandler.currentPageResourceId) {
                        this@H5KeynotePresenter.h5KeynoteUtils.clearLocalCache(this@H5KeynotePresenter.pageHandler.currentPageResourceId, this@H5KeynotePresenter.pageHandler.keynoteH5PlayerFilename)
                        this@H5KeynotePresenter.currentLoadedResourceId = null
                        this@H5KeynotePresenter.h5KeynoteView?.showLoading()
                        this@H5KeynotePresenter.h5KeynoteView?.onPageReady()
                    }
                }

                override fun logLoadEvent(type: com.vallenix.tutor.live.download.h5keynote.H5KeynoteLogHelper.H5KeynoteLogType,
                                          duration: String, playerFileName: String, size: String) {
                    this@H5KeynotePresenter.h5DataLogHelper.logDownload(type, duration, playerFileName, size)
                }
            })
            // Suspends on the main thread without blocking it; a cancelled job ends the coroutine
            // here.
            val preparedContent = deferred.await()

            // Removed before the page check, so a resource whose result is discarded can still be
            // prepared again later.
            this@H5KeynotePresenter.preparingList.remove(resourceId)
            Log.d("h5debug", "[unzip resource ready] resourceId: $resourceId")
            // Ignore this loaded action when page already changed or nothing was prepared.
            if (page.id != this@H5KeynotePresenter.pageHandler.currentPageId || preparedContent == null) {
                return@launch
            }
            this@H5KeynotePresenter.h5DataLogHelper.logLoadPeriod(H5KeynoteLogHelper.H5KeynoteLoadPeriod.LOAD_ACTION_TO_LOAD, this@H5KeynotePresenter.curH5KeynoteInfo)
            // Timer read by handleJsReady when the web page reports JS-ready.
            H5KeynoteLoadTimers.startTimer(H5KeynoteLogHelper.H5KeynoteLoadPeriod.LOAD_TO_JS_READY)
            this@H5KeynotePresenter.h5DataLogHelper.logLoadPeriodWithTrace(H5KeynoteLogHelper.H5KeynoteLoadPeriod.H5_LOAD_JS, this@H5KeynotePresenter.curH5KeynoteInfo)
            val view = this@H5KeynotePresenter.h5KeynoteView
            // A ready player gets the resource id, index 0 and page id; otherwise the unpacked
            // content is sent as a script message.
            if (view != null && view.isReady()) {
                Log.d("h5debug", "[player is loaded] start load config")
                view.loadH5Page(resourceId, 0, page.id)
            } else {
                Log.d("h5debug", "[player is not loaded] start normal load")
                view?.onScriptMessage(preparedContent)
            }
            // Recorded in both branches, including when the view is null.
            this@H5KeynotePresenter.currentLoadedResourceId = resourceId
            this@H5KeynotePresenter.h5KeynoteView?.setViewSize(page.id, page.resourceIndex)
        } else {
            Log.d("h5debug", "[resourceId is not downloaded] start download resource now: $resourceId")
            this@H5KeynotePresenter.downloadH5ResourceImmediately(resourceId, playerFilename)
        }
    }

    /**
     * Starts the LOAD_ACTION timers; they are read after the unpack completes and in
     * webCallback.onHide.
     */
    private fun startLogH5Keynote() {
        this.h5DataLogHelper.logStartLoadH5(this.curH5KeynoteInfo)
        H5KeynoteLoadTimers.startTimer(H5KeynoteLogHelper.H5KeynoteLoadPeriod.LOAD_ACTION_TO_LOAD)
        H5KeynoteLoadTimers.startTimer(H5KeynoteLogHelper.H5KeynoteLoadPeriod.LOAD_ACTION_TO_READY)
    }

    private fun onBeforeLoadH5Keynote() {
        // Hides stroke page 0 before a new keynote loads.
        this.strokeService?.setStrokeVisible(0, false)
    }

    private fun onAfterLoadH5Keynote() {
        logEnterRoomStatusKeynoteReady()
    }

    /**
     * Loads currentPage again as fullscreen-from-reload; it does nothing before any page has been
     * received.
     */
    override fun reload() {
        currentPage?.let { this.loadH5Keynote(it, true) }
    }

    private fun logEnterRoomStatusKeynoteReady() {
        // Sends room event 16 with the current page id, or 0 when there is no page.
        this.roomInterface.roomController.sendEvent1Args(16, this.currentPage?.id ?: 0)
    }

    /**
     * Every value is sent as a string; keynotePageId is read from the page handler when this is
     * called, not when the load started.
     */
    private fun getH5KeynoteParams(): Map<String, String> {
        return mapOf(
                "roomId" to this.episodeId.toString(),
                "teamId" to this.teamId.toString(),
                "roomType" to this.getRoomType(),
                "userId" to LiveAndroid.supports.getUserId().toString(),
                "userRole" to RoleHelper.getRoleName(),
                "mode" to this.getRoomMode(),
                "keynotePageId" to this.pageHandler.currentPageId.toString()
        )
    }

    //region H5同屏
    internal fun logDemonstration(content: String) {
        // Logs only in test mode.
        if (Config.isTestMode()) {
            Log.d("H5 DEMONSTRATION", content)
        }
    }

    /**
     * For example, a type 11001 state arriving on an H5 page before registration is cached. The
     * same state after registration is sent. On a non-H5 page before registration it reaches
     * sendUserDataToWeb, which drops it.
     */
    private fun onUserDataForH5Tunnel(userData: IUserData) {
        if (shouldCacheUserDataForDemonstration()) {
            if (isWidgetProto(userData)) {
                logDemonstration("adding UserDataCache type = ${userData.type}")
                updateUserDataCache(userData)
            }
        } else {
            sendUserDataToWeb(userData, false)
        }
    }

    /**
     * Caching applies only before registration and while the current page is H5.
     */
    private fun shouldCacheUserDataForDemonstration(): Boolean {
        return !this.isProtoRegistered && this.isCurrentPageH5Keynote
    }

    /**
     * Only types 11000 and 11001 are cached; updateUserDataCache casts them to WidgetEvent and
     * WidgetState.
     */
    private fun isWidgetProto(userData: IUserData): Boolean {
        val userDataType = userData.type
        return userDataType == 11001 || userDataType == 11000
    }

    private fun checkIsSameH5Page(page: IPage) {
        // True only when the new page is H5 and uses the resource already loaded.
        isSameH5Page = this.currentLoadedResourceId == page.resourceId && page.pageType == PageType.H5

    }

    /**
     * Replaces the cache with the page state's widget states, dropping any events cached earlier.
     */
    private fun resetUserDataCache(states: List<WidgetState<*>>) {
        logDemonstration("reset widget cache")
        userDataCache.clear()
        userDataCache.addAll(states)
        logDemonstration("after reset widget cache, cache size = ${userDataCache.size}")
    }

    private fun addGlobalWidgetToCache() {
        val room = this.roomInterface.room
        val globalWidgetStates = when (room) {
            is BaseLargeRoom -> room.getRoomInfo().globalWidgetStates
            is SmallRoom -> room.roomInfo.globalWidgetStates
            else -> null
        }
        // A null or empty list adds nothing.
        if (!CollectionUtils.isEmpty(globalWidgetStates) && globalWidgetStates != null) {
            userDataCache.addAll(globalWidgetStates)
        }
    }

    /**
     * Types other than 11000 and 11001 are ignored.
     */
    private fun updateUserDataCache(userData: IUserData) {
        when (userData.type) {
            11000 -> {
                val event = userData as WidgetEvent
                userDataCache.add(event)
                logDemonstration("add widget event to cache : ${event.getPayload()}")
            }
            11001 -> {
                val state = userData as WidgetState<*>
                userDataCache.add(state)
                logDemonstration("add widget state to cache : ${state.getPayload()}")
            }
        }
    }

    /**
     * Appends the global widget states, then passes each cached item through sendUserDataToWeb,
     * which filters by registered type. The cache is not cleared afterwards. v.onPause() runs only
     * when the cache is non-empty.
     */
    protected fun handleCachedUserData() {
        logDemonstration("handleUserDataCache size = ${userDataCache.size}")

        addGlobalWidgetToCache()

        if (CollectionUtils.isEmpty(userDataCache).not()) {
            //推向H5
            userDataCache.forEach{
                sendUserDataToWeb(it, false)
            }
            v.onPause()
        }
    }

    /**
     * Clears the registered types too, so nothing passes sendUserDataToWeb until the web page
     * registers again.
     */
    private fun clearCachedUserData() {
        logDemonstration("clearUserDataCache size = ${userDataCache.size}")
        userDataCache.clear()
        registeredUserDataList.clear()
    }

    /**
     * Drops the item when the web page has not registered or has not listed this type. Otherwise
     * it serializes the item into a byte stream and hands that stream to the view's
     * renderSnapshot.
     */
    private fun sendUserDataToWeb(userData: IUserData, isFromCache: Boolean) {
        if (!isProtoRegistered) {
            return
        }
        if (registeredUserDataList.contains(userData.type)) {
            //debug
            logDemonstration("sendUserDataToWeb type = ${userData.type}")

            val baos = ByteArrayOutputStream()
            try {
                UserDataSerializer.writeUserData(baos, userData)

                v.renderSnapshot(baos, isFromCache)

                baos.close()
            } catch (e: IOException) {
                logDemonstration("serialize userdata failed : $userData")
                e.printStackTrace()
            }
        }
    }

    /**
     * Marks JS-ready, logs the LOAD_TO_JS_READY period started after unpacking, and starts the
     * JS_READY_TO_READY timer that webCallback.onHide reads.
     */
    open fun handleJsReady() {
        (h5KeynoteView)?.onStart()
        this.isWebAppJsReady = true

        this.h5DataLogHelper.logLoadPeriod(H5KeynoteLogHelper.H5KeynoteLoadPeriod.LOAD_TO_JS_READY, this.curH5KeynoteInfo)
        this.h5DataLogHelper.logLoadPeriodWithTrace(H5KeynoteLogHelper.H5KeynoteLoadPeriod.H5_RECEIVE_JS_READY, this.curH5KeynoteInfo)
        H5KeynoteLoadTimers.startTimer(H5KeynoteLogHelper.H5KeynoteLoadPeriod.JS_READY_TO_READY)
    }
//endregion

    open fun isSimulatingRoom(): Boolean {
        return false
    }
}
