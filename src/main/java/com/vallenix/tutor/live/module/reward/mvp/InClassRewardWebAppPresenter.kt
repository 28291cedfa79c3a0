/*
 * Queues in-class reward requests that arrive as EventBus events and shows them one at a time.
 * Each one is shown either as the reward web app loaded in the browser view or, when no reward box
 * is known or the WebView is in fatal error, as a backup reward. Room config user data supplies
 * the room web apps, which are downloaded ahead of time. showReward always works on the head of
 * rewardTriggerQueue, and invokeAfterRewardEvent removes that head, runs its finish callback and
 * moves on. inject must come before init, and init before attach, so the QoE logger gets the
 * episode id; detach ends the cycle.
 */
package com.vallenix.tutor.live.module.reward.mvp

import com.vallenix.tutor.engine.agent.userdata.IUserData
import com.vallenix.tutor.live.LiveAndroid
import com.vallenix.tutor.live.common.helper.RoleHelper
import com.vallenix.tutor.live.download.WebAppDownloadException
import com.vallenix.tutor.live.download.webapp.WebAppBox
import com.vallenix.tutor.live.download.webapp.WebAppBundle
import com.vallenix.tutor.live.download.webapp.WebAppBundleInfo
import com.vallenix.tutor.live.download.webapp.WebAppInfo2
import com.vallenix.tutor.live.engine.common.widget.config.GlobalWidgetConfig
import com.vallenix.tutor.live.engine.small.userdata.RoomConfig
import com.vallenix.tutor.live.jsinterface.webappdata.WebLifeCycleMessage
import com.vallenix.tutor.live.log.WebAppLogData.DownloadType
import com.vallenix.tutor.live.log.WebAppLogHelper
import com.vallenix.tutor.live.log.WebAppScene
import com.vallenix.tutor.live.module.cornerstone.UserDataHandlers
import com.vallenix.tutor.live.module.reward.DisableRewardTimeoutEvent
import com.vallenix.tutor.live.module.reward.ForceCloseRewardEvent
import com.vallenix.tutor.live.module.reward.LiveRewardBrowser
import com.vallenix.tutor.live.module.reward.MockBackupRewardEvent
import com.vallenix.tutor.live.module.reward.MockExerciseRewardEvent
import com.vallenix.tutor.live.module.reward.MockRewardFailedEvent
import com.vallenix.tutor.live.module.reward.RewardBackupTriggerEvent
import com.vallenix.tutor.live.module.reward.WebLoadConfig
import com.vallenix.tutor.live.module.reward.WebLoadRewardCallbackConfigEvent
import com.vallenix.tutor.live.module.reward.WebLoadRewardEvent
import com.vallenix.tutor.live.module.reward.mvp.RewardLoadContract
import com.vallenix.tutor.live.module.webapp.log.LarkWebAppLogger
import com.vallenix.tutor.live.module.webapp.log.WebAppLoadLogger
import com.vallenix.tutor.live.module.webapp.log.WebAppLoggerHolder
import com.vallenix.tutor.live.mvp.WebAppBoxListener
import com.vallenix.tutor.live.reward.BaseRewardWebAppPresenter
import com.vallenix.tutor.live.room.large.BaseLargeRoom
import com.vallenix.tutor.live.room.roominterface.RoomInterface
import com.vallenix.tutor.live.room.roominterface.RoomInterfaceOwner
import com.vallenix.tutor.live.room.roominterface.RoomState2
import com.vallenix.tutor.live.room.small.SmallRoom
import com.vallenix.tutor.live.webview.GlobalWebViewStore
import java.util.concurrent.LinkedBlockingQueue
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class InClassRewardWebAppPresenter : BaseRewardWebAppPresenter<LiveRewardBrowser, RewardLoadContract.RewardLoadView>(), UserDataHandlers.UserDataHandler, RoomInterfaceOwner {

    companion object {
        /**
         * 连续展示备用奖励时的间隔（毫秒）
         */
        const val CONTINUOUS_BACKUP_REWARD_TIME_INTERNAL = 200L

        /**
         * Matched against each room web app's webAppId in getRewardWebAppBox; only the first
         * matching box is used.
         */
        const val REWARD_WEBAPP_APPID = 101
    }

    /**
     * Copied from the current ActionRewardTrigger; when true, recycleBrowser resets state and
     * recycles the browser itself instead of deferring to the base class.
     */
    private var clearWebView = false

    /**
     * Read from the room data in init, or 0 when no room is injected; used in every log call and
     * to pick the offline web app directory.
     */
    var episodeId = 0
    /**
     * Set each time a reward finishes; when the finished one was a backup, the next backup waits
     * CONTINUOUS_BACKUP_REWARD_TIME_INTERNAL before showing.
     */
    private var isLastShownRewardBackup = false

    /**
     * Becomes true the first time a web reward starts loading and is not cleared here, so download
     * and unzip failures reach the QoE logger only after that point.
     */
    private var isRewardLoaded = false
    // 用于测试降级
    private var mockRewardFailed = false
    /**
     * Created in attach; its web app logger is recreated for every web reward that starts loading.
     */
    private var qoeLoggerRepo: WebAppLoggerHolder? = null
    private var roomInterface: RoomInterface<out RoomState2>? = null

    private val logHelper = WebAppLogHelper()

    /**
     * Starts at -1 and keeps its last value unless updateCurrentPageId finds a large or small
     * room.
     */
    private var currentPageId = -1
    /**
     * Replaced whole by each room config that carries web app boxes, or by addRewardWebAppBox.
     */
    private val roomWebApps = mutableListOf<WebAppInfo2>()
    /**
     * Every reward event handler offers here; only the trigger that makes the queue non-empty
     * starts showing at once, later ones wait for invokeAfterRewardEvent.
     */
    val rewardTriggerQueue = LinkedBlockingQueue<RewardTrigger>()

    // The reward at the head of the queue is the one shown; it leaves the queue when it finishes.
    private val isDuringReward: Boolean
        get() = rewardTriggerQueue.isNotEmpty()

    private val rewardUrlParams: Map<String, String>
        get() {
            // Rebuilt on every read. The roomId entry takes the episode id; with no room injected,
            // both ids are null and become the text "null".
            val roomId = roomInterface?.roomData?.episodeId
            val teamId = roomInterface?.roomData?.teamId
            return mutableMapOf(
                    "roomId" to roomId.toString(),
                    "teamId" to teamId.toString(),
                    "userId" to LiveAndroid.supports.userId.toString(),
                    "userRole" to RoleHelper.getRoleName(),
                    "mode" to "livecast",
                    "withBiz" to false.toString()
            )
        }

    override val webAppScene: WebAppScene
        get() = WebAppScene.INROOM

    /**
     * Must run after inject, since it reads the episode id from the room data. In offline mode the
     * web apps come from this episode's replay directory and unused files are kept.
     */
    fun init() {
        episodeId = roomInterface?.roomData?.episodeId ?: 0
        if (isOffline) {
            webAppDirName = WebAppBundle.getOfflineReplayWebAppDir(episodeId)
            allowDeleteNotUsedFile = false
        }
    }

    override fun attach(view: RewardLoadContract.RewardLoadView) {
        super.attach(view)
        EventBus.getDefault().register(this)
        // The QoE logger reports as live only when the room data says neither replay nor offline;
        // a missing room gives false, because comparing null with false fails.
        qoeLoggerRepo = WebAppLoggerHolder(episodeId,
                roomInterface?.roomData?.isReplayMode == false && roomInterface?.roomData?.isOfflineMode == false)
    }

    override fun <T : RoomState2> inject(roomInterface: RoomInterface<T>) {
        this.roomInterface = roomInterface
    }

    override fun detach() {
        EventBus.getDefault().unregister(this)
        mockRewardFailed = false
        // Pending triggers are dropped without running their finish callbacks.
        rewardTriggerQueue.clear()
        super.detach()
    }

    /**
     * Throws if inject has not run, since a null field cannot be cast to the non-null return type;
     * updateCurrentPageId depends on this call.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : RoomState2> getRoomInterface(): RoomInterface<T> {
        return roomInterface as RoomInterface<T>
    }

    private val isOffline: Boolean
        get() = roomInterface?.roomData?.isOfflineMode ?: false

    override fun loadRewardUrl(iwebAppBox: WebAppInfo2, url: String, finalLoadUrl: String) {
        // 用于测试降级
        if (mockRewardFailed) return
        super.loadRewardUrl(iwebAppBox, url, finalLoadUrl)
    }

    override fun buildRewardPreloadUrlParams(params: Map<String, String?>?): Map<String, String>? {
        // Null params give null. Each value becomes text, so a null value turns into "null". The
        // room params go in last, so a caller key such as roomId is overwritten by the room's
        // value.
        return params?.mapValues { it.value.toString() }?.toMutableMap()?.apply { putAll(rewardUrlParams) }
    }

    override fun buildRewardLoadUrlParams(action: String?, params: Map<String, String?>?): Map<String, String>? {
        return params?.mapValues { it.value.toString() }?.toMutableMap()?.apply {
            putAll(rewardUrlParams)
            // Added after the room params, so a non-null action wins over any action key in
            // params; a null action leaves the map as built.
            action?.run { put("action", this) }
        }
    }

    override fun getCurrentPageId(): Int {
        return currentPageId
    }

    /**
     * A missing bundle logs the expected zip path and marks the QoE run as not preexisting; an
     * outdated bundle logs the unzip directory and marks the files as not ready beforehand.
     */
    override fun createCheckWebAppAvailableListener(): WebAppBoxListener {
        return object : WebAppBoxListener {
            override fun onBundleMissing(webAppBox: WebAppInfo2, bundle: WebAppBundleInfo) {
                logNotDownloaded(webAppBox, DownloadType.from(bundle), WebAppBundle.getZipFilePath(bundle, webAppDirName))
                qoeLoggerRepo?.webAppLogger?.preexisting = false
            }

            override fun onBundleOutdated(webAppBox: WebAppInfo2, bundle: WebAppBundleInfo) {
                logNotDecompressed(webAppBox, DownloadType.from(bundle), WebAppBundle.getUnzipDirPath(bundle, webAppDirName))
                qoeLoggerRepo?.webAppLogger?.fileReadyPreexisting = false
            }
        }
    }

    override fun onUnzipFail(webAppBox: WebAppInfo2, e: Throwable) {
        super.onUnzipFail(webAppBox, e)
        // Both failure hooks call the base first and always log a reason text to the log helper.
        // They log to the QoE logger only through logQoeWhenRewardLoaded. The download hook
        // appends the error type name after "downloadError/".
        logQoeWhenRewardLoaded {
            qoeLoggerRepo?.webAppLogger?.logFailed(0, webAppBox as WebAppBox, WebAppLoadLogger.FailedReason.UNZIP_FAILED.text)
        }
        logErrorReason(webAppBox, "unzipError", e)
    }

    override fun onDownloadFail(webAppBox: WebAppInfo2, exception: WebAppDownloadException) {
        super.onDownloadFail(webAppBox, exception)
        logQoeWhenRewardLoaded {
            qoeLoggerRepo?.webAppLogger?.logFailed(0, webAppBox as WebAppBox, WebAppLoadLogger.FailedReason.DOWNLOAD_FAILED.text)
        }
        logErrorReason(webAppBox, "downloadError/" + exception.errorType.name, exception)
    }

    private fun logQoeWhenRewardLoaded(block: () -> Unit) {
        if (isRewardLoaded) block()
    }

    override fun onWebLoadFailed(webLoadFailed: WebLifeCycleMessage) {
        super.onWebLoadFailed(webLoadFailed)
        // Logs against the box of the reward being shown, null if it is not a WebAppBox, with the
        // lifecycle event name as the QoE failure reason.
        logErrorReason(curRewardWebAppBox as? WebAppBox, "loadFailed", null)
        qoeLoggerRepo?.webAppLogger?.logFailed(0, curRewardWebAppBox as? WebAppBox, webLoadFailed.eventName)
    }

    override fun recycleBrowser() {
        if (clearWebView) {
            // resetVariables runs first, which also turns clearWebView off before the view
            // recycles the browser.
            resetVariables()
            v.recycleBrowser(-1)
        } else {
            super.recycleBrowser()
        }
    }

    override fun resetVariables() {
        super.resetVariables()
        clearWebView = false
    }

    private fun logNotDownloaded(webAppBox: WebAppInfo2, type: DownloadType, path: String) {
        logHelper.logDownloaded(episodeId, currentPageId, webAppBox, type, path)
    }

    private fun logNotDecompressed(webAppBox: WebAppInfo2, type: DownloadType, path: String) {
        logHelper.logDecompressed(episodeId, currentPageId, webAppBox, path, type)
    }

    private fun logErrorReason(webAppBox: WebAppInfo2?, message: String, e: Throwable?) {
        logHelper.logLoadError(episodeId, currentPageId, webAppBox, message, e)
    }

    override fun onUserData(userData: IUserData?) {
        // Null data is ignored, as are types other than the two room configs. Both configs pick
        // the first widget whose data is a GlobalWidgetConfig; when there is none, null is passed
        // and the web app list stays as it was.
        if (userData == null) {
            return
        }
        when (userData.type) {
            // 统一房间配置
            260 -> {
                (userData as com.vallenix.tutor.live.engine.common.userdata.unified.RoomConfig).run {
                    updateGlobalWidgetConfig(globalWidgetConfigs?.firstOrNull { it.widgetData is GlobalWidgetConfig }
                            ?.run { widgetData as GlobalWidgetConfig })
                }
            }
            // 小班房间配置
            1074 -> {
                (userData as RoomConfig).run {
                    updateGlobalWidgetConfig(globalWidgetConfigs?.firstOrNull { it.widgetData is GlobalWidgetConfig }
                            ?.run { widgetData as GlobalWidgetConfig })
                }
            }
        }
    }

    private fun updateGlobalWidgetConfig(globalWidgetConfig: GlobalWidgetConfig?) {
        // A null config or a null box list changes nothing, while an empty list clears the room
        // web apps. Every box in the list is downloaded, not only the reward one.
        getRoomWebAppBoxes(globalWidgetConfig)?.also { list ->
            roomWebApps.clear()
            roomWebApps.addAll(list)
            downloadWebApps(list)
        }
    }

    private fun getRoomWebAppBoxes(globalWidgetConfig: GlobalWidgetConfig?): List<WebAppBox>? =
            globalWidgetConfig?.webAppBoxes?.map { boxData -> WebAppBox.create(boxData) }

    override fun invokeAfterRewardEvent(isAfterBackUp: Boolean) {
        isLastShownRewardBackup = isAfterBackUp
        // The head is the reward just finished: it is polled, its finish callback runs, then
        // showReward starts the next one, if any. Example: with queue A,B, A ends, A's callback
        // runs and B is shown.
        rewardTriggerQueue.poll()?.rewardFinishCallbackBlock?.invoke()
        showReward()
    }

    private fun enqueueAndShowReward(trigger: RewardTrigger) {
        rewardTriggerQueue.offer(trigger)
        // A size of 1 after offer means nothing was showing; if a reward is already on screen, the
        // new trigger waits behind it.
        if (rewardTriggerQueue.size == 1) showReward()
    }

    private fun showReward() {
        // Peeks rather than polls, so the trigger stays at the head while it is shown and
        // isDuringReward stays true. A fatal WebView error, a missing reward box or a plain
        // RewardTrigger all fall back to a backup with the trigger's coin count and positive flag.
        val info = rewardTriggerQueue.peek() ?: return
        if (isWebViewFatalError()) {
            prepareToShowBackupReward(info.backUpCoin, info.backUpPositive)
            return
        }
        when (info) {
            is ActionRewardTrigger -> {
                getRewardWebAppBox()?.run {
                    curRewardWebAppBox = this
                    clearWebView = info.clearWebView
                    // A fresh QoE logger starts before loading and is handed to the view, so load
                    // and failure reports refer to this reward.
                    qoeLoggerRepo?.recreateWebAppLogger()?.startLoad(0, this as WebAppBox)
                    isRewardLoaded = true
                    v.setLoadLogger(qoeLoggerRepo?.webAppLogger)
                    loadRewardWebApp(info.action, info.params)
                } ?: run {
                    prepareToShowBackupReward(info.backUpCoin, info.backUpPositive)
                }
            }
            is UrlRewardTrigger -> {
                getRewardWebAppBox()?.run {
                    curRewardWebAppBox = this
                    qoeLoggerRepo?.recreateWebAppLogger()?.startLoad(0, this as WebAppBox)
                    isRewardLoaded = true
                    v.setLoadLogger(qoeLoggerRepo?.webAppLogger)
                    LarkWebAppLogger.logStartLoad(0, this as WebAppBox)
                    // URL triggers also log the start to LarkWebAppLogger and pass their backup
                    // values on to the loader.
                    loadRewardWebApp(info.loadUrl, info.finalLoadUrl, info.backUpCoin, info.backUpPositive)
                } ?: run {
                    prepareToShowBackupReward(info.backUpCoin, info.backUpPositive)
                }
            }
            else -> {
                prepareToShowBackupReward(info.backUpCoin, info.backUpPositive)
            }
        }
    }

    private fun prepareToShowBackupReward(backUpCoin: Int, backUpPositive: Boolean) {
        // Only a backup that directly follows a backup waits, in a launched coroutine, so two
        // backups are spaced 200 ms apart; otherwise it shows at once.
        if (isLastShownRewardBackup) {
            launch {
                delay(CONTINUOUS_BACKUP_REWARD_TIME_INTERNAL)
                showBackUp(backUpCoin, backUpPositive)
            }
        } else {
            showBackUp(backUpCoin, backUpPositive)
        }
    }

    private fun updateCurrentPageId(): Int {
        // Called while each trigger is built, so logs that follow use the page that was current
        // when the reward was queued.
        val room = getRoomInterface<RoomState2>().roomDelegate
        if (room is BaseLargeRoom) {
            currentPageId = room.currentPageId
        } else if (room is SmallRoom) {
            currentPageId = room.currentPageId
        }
        return currentPageId
    }

    private fun getRewardWebAppBox(): WebAppInfo2? {
        return roomWebApps.firstOrNull { it.webAppId == REWARD_WEBAPP_APPID }
    }

    override val viewClass: Class<RewardLoadContract.RewardLoadView>
        get() = RewardLoadContract.RewardLoadView::class.java

    fun addRewardWebAppBox(webAppBox: WebAppInfo2) {
        // Drops every other room web app, leaving this box as the only candidate.
        roomWebApps.clear()
        roomWebApps.add(webAppBox)
    }

    @Subscribe
    fun onEvent(event: DisableRewardTimeoutEvent) {
        rewardTimeOutTime = Long.MAX_VALUE
    }

    @Subscribe
    fun onEvent(event: MockRewardFailedEvent) {
        // Stays true until detach, so every loadRewardUrl call returns early from then on.
        mockRewardFailed = true
    }

    @Subscribe
    fun onEvent(event: ForceCloseRewardEvent) {
        forceCloseRewardWebApp()
    }

    @Subscribe
    fun onEvent(event: RewardBackupTriggerEvent) {
        // Events without showImmediately are ignored. Immediate ones are queued as a plain
        // RewardTrigger, which showReward always shows as a backup.
        if (event.showImmediately) {
            enqueueAndShowReward(
                    RewardTrigger(
                            event.coin,
                            event.isPositive,
                            updateCurrentPageId(),
                            event.rewardWebCloseCallback)
            )
        }
    }

    @Subscribe
    fun onEvent(event: WebLoadRewardEvent) {
        // The backup coin count and sign are worked out from the request, so a fallback can still
        // show a matching reward.
        val backUpCoin = getBackUpCoin(event.params)
        val backUpPositive = getBackUpPositive(event.action, event.params)
        enqueueAndShowReward(ActionRewardTrigger(
                event.action,
                event.params,
                event.clearWebView,
                backUpCoin,
                backUpPositive,
                updateCurrentPageId()
        ))
    }

    @Subscribe
    fun onEvent(event: WebLoadConfig) {
        val mode = event.mode
        val cacheEnabled = event.cacheEnabled
        // Set before the URLs are built because both builders receive it; it is null when no
        // reward box is known.
        curRewardWebAppBox = getRewardWebAppBox()

        val loadUrl = getRewardLoadUrl(curRewardWebAppBox, event.url, event.headers)
        val finalLoadUrl = getRewardFinalLoadUrl(curRewardWebAppBox, event.title, event.extras)
        val onClose = event.onClose

        // onClose becomes the trigger's finish callback, which runs when invokeAfterRewardEvent
        // removes the trigger from the queue.
        enqueueAndShowReward(UrlRewardTrigger(
                loadUrl = loadUrl,
                finalLoadUrl = finalLoadUrl,
                backUpCoin = mode,
                backUpPositive = cacheEnabled,
                currentPageId = updateCurrentPageId(),
                rewardFinishCallbackBlock = onClose
        ))
    }

    @Subscribe
    fun onEvent(event: WebLoadRewardCallbackConfigEvent) {
        // Replaces the finish callback of the reward now at the head; with an empty queue the
        // callback is dropped.
        if (isDuringReward) {
            rewardTriggerQueue.peek().rewardFinishCallbackBlock = event.callback
        }
    }

    @Subscribe
    fun onEvent(event: MockExerciseRewardEvent) {
        // A fixed sample exercise result, with a backup of 8 coins marked positive.
        val params = mutableMapOf(
                "coinCount" to "8",
                "rightCount" to "1",
                "totalCount" to "1",
                "text" to "全部答对"
        )
        enqueueAndShowReward(ActionRewardTrigger(
                "toast/v2/exercise-result",
                params,
                backUpCoin = 8,
                backUpPositive = true,
                currentPageId = updateCurrentPageId()
        ))
    }

    @Subscribe
    fun onEvent(event: MockBackupRewardEvent) {
        // A plain RewardTrigger, so every path in showReward turns it into a 1-coin backup reward.
        enqueueAndShowReward(RewardTrigger(
                backUpCoin = 1,
                backUpPositive = true,
                currentPageId = updateCurrentPageId(),
                rewardFinishCallbackBlock = null
        ))
    }

    /**
     * WebView 出现 [GlobalWebViewStore.WebViewStatus.FATAL_ERROR] 时降级为备用奖励
     */
    private fun isWebViewFatalError(): Boolean {
        return GlobalWebViewStore.status == GlobalWebViewStore.WebViewStatus.FATAL_ERROR
    }

    /**
     * Base trigger carrying what a backup reward needs and the callback run when the trigger
     * leaves the queue; queued as is, it always shows as a backup.
     */
    open class RewardTrigger(
            val backUpCoin: Int,
            val backUpPositive: Boolean,
            private val currentPageId: Int,
            var rewardFinishCallbackBlock: (() -> Unit)?
    )

    /**
     * Loads the reward web app with an action and params; clearWebView decides how recycleBrowser
     * treats the browser afterwards.
     */
    class ActionRewardTrigger(
            val action: String = "",
            val params: Map<String, String>,
            val clearWebView: Boolean = false,
            backUpCoin: Int,
            backUpPositive: Boolean,
            currentPageId: Int,
            rewardFinishCallbackBlock: (() -> Unit)? = null
    ) : RewardTrigger(backUpCoin, backUpPositive, currentPageId, rewardFinishCallbackBlock)

    /**
     * Carries the prepared load URL and final URL for the reward web app.
     */
    class UrlRewardTrigger(
            val loadUrl: String,
            val finalLoadUrl: String,
            backUpCoin: Int,
            backUpPositive: Boolean,
            currentPageId: Int,
            rewardFinishCallbackBlock: (() -> Unit)?
    ) : RewardTrigger(backUpCoin, backUpPositive, currentPageId, rewardFinishCallbackBlock)
}
