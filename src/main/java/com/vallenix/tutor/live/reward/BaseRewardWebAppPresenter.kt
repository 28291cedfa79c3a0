/*
 * Shows a reward web page in a browser view and falls back to a native backup reward if the page
 * is not ready in time. Each load recycles the previous browser, starts a countdown of
 * rewardTimeOutTime ms, then either reuses a ready browser with the final URL or opens the load
 * URL. A ready signal, from handleReady or the page's status event, cancels that countdown and
 * starts a 5000 ms close countdown that force-closes the page. The readiness flag, the backup
 * runnable and both jobs are shared by these paths, and all coroutines run on the main dispatcher
 * under one job that detach cancels.
 */
package com.vallenix.tutor.live.reward

import com.vallenix.tutor.common.R
import com.vallenix.tutor.live.browser.WebBrowser
import com.vallenix.tutor.live.download.DownloadPriority
import com.vallenix.tutor.live.download.WebAppDownloadException
import com.vallenix.tutor.live.download.webapp.WebAppBox
import com.vallenix.tutor.live.download.webapp.WebAppDownload
import com.vallenix.tutor.live.download.webapp.WebAppDownloadCallback
import com.vallenix.tutor.live.download.webapp.WebAppDownloader
import com.vallenix.tutor.live.download.webapp.WebAppInfo2
import com.vallenix.tutor.live.engine.player.MediaPlayerEngineHelper
import com.vallenix.tutor.live.jsinterface.plugin.LifeCyclePlugin
import com.vallenix.tutor.live.jsinterface.plugin.WebUtilsPlugin
import com.vallenix.tutor.live.jsinterface.webappdata.WebLifeCycleMessage
import com.vallenix.tutor.live.mvp.BaseWebAppPresenter
import com.vallenix.tutor.live.reward.RewardContract.RewardView2
import com.vallenix.tutor.live.storage.LiveDiskCacheHelper
import com.bramenia.android.common.util.ResourceUtils
import java.io.File
import java.io.IOException
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * 包含奖励h5预加载相关逻辑，如下：
 * h5预加载超时: 5000
 * h5关闭超时: 5000
 * 备用奖励使用时间: 1500
 *
 * */
abstract class BaseRewardWebAppPresenter<BROWSER : WebBrowser, VIEW : RewardView2> : BaseWebAppPresenter<VIEW>(), CoroutineScope {
    /**
     * Load countdown. It is replaced on each load and cancelled on ready, on close and on early
     * backup.
     */
    protected var rewardLoadCountDownJob: Job? = null
    protected var rewardCloseCountDownJob: Job? = null
    /**
     * Parent of every coroutine launched here, so cancelling it stops both countdowns and any
     * pending backup reset.
     */
    private val job: CompletableJob = Job()
    private var isRewardReady = false//h5是否就绪,和delayShowBackupRunnable互斥
    /**
     * Clears itself before doing its work, so it acts at most once per countdown, whether the
     * timer or showBackUpInAdvance runs it first.
     */
    private var delayShowBackupRunnable: Runnable? = null
    /**
     * Kept so onUnzipSuccess can retry the load once resources arrive. resetVariables sets both
     * URLs to null.
     */
    private var curLoadUrl: String? = null
    private var curFinalLoadUrl: String? = null
    var curRewardWebAppBox: WebAppInfo2? = null
    /**
     * Backup timeout in milliseconds, read by each countdown coroutine. It defaults to 5000 and
     * can be changed from outside.
     */
    var rewardTimeOutTime = LOAD_WEBAPP_TIMEOUT_INTERNAL
    /**
     * Pairing the job with Dispatchers.Main lets launched blocks touch the view directly.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    companion object {
        private const val LOAD_WEBAPP_TIMEOUT_INTERNAL = 5000L
        private const val CLOSE_WEBAPP_TIMEOUT_INTERNAL = 5000L
        private const val DEFAULT_SOUND_SPEED = 1.0
        private const val RAW_DIR = "raw"
        const val BACK_UP_REWARD_DURATION = 1500L
    }

    /**
     * 播放
     */
    fun loadRewardWebApp(action: String, params: Map<String, String?>) {
        // Backup values are parsed from params before anything is loaded, so the countdown knows
        // what to show if the page never becomes ready.
        val coin = getBackUpCoin(params)
        val isPositive = getBackUpPositive(action, params)
        // Recycling first also resets isRewardReady to false, so the new countdown cannot see the
        // previous page's ready state.
        recycleBrowser()
        rewardLoadCountDownJob?.cancel()
        rewardLoadCountDownJob = startRewardTimeCountDown(coin, isPositive)
        // With no current box nothing is loaded, but the countdown still runs and the backup
        // appears after the timeout.
        curRewardWebAppBox?.apply {
            loadRewardUrl(this, getRewardLoadUrl(this, action, params), getRewardFinalLoadUrl(this, action, params))
        }
    }

    /**
     * 播放
     * @param url 用于更新浏览器
     * @param finalLoadUrl 用于复用浏览器
     */
    fun loadRewardWebApp(url: String, finalLoadUrl: String, coin: Int, isPositive: Boolean) {
        recycleBrowser()
        rewardLoadCountDownJob?.cancel()
        rewardLoadCountDownJob = startRewardTimeCountDown(coin, isPositive)
        curRewardWebAppBox?.apply {
            loadRewardUrl(this, url, finalLoadUrl)
        }
    }

    /**
     * The runnable checks isRewardReady when it runs, not when it is created. Cancelling this job
     * during the delay skips the timed run, but the runnable stays set for showBackUpInAdvance.
     */
    private fun startRewardTimeCountDown(coin: Int, isPositive: Boolean) = launch {
        delayShowBackupRunnable = Runnable {
            delayShowBackupRunnable = null
            if (!isRewardReady) {
                (curRewardWebAppBox as? WebAppBox?)?.let {
                    v.onWebAppBoxLoaded(it)
                }
                showBackUp(coin, isPositive)
            }
        }
        //超时后h5仍未就绪则展示备用奖励
        delay(rewardTimeOutTime)
        // Null here means showBackUpInAdvance already ran it, so the backup is not shown twice.
        delayShowBackupRunnable?.run()
    }

    /**
     * Used on page load failure. The timer is cancelled first so it cannot run the runnable a
     * second time.
     */
    private fun showBackUpInAdvance() {
        rewardLoadCountDownJob?.cancel()
        delayShowBackupRunnable?.run()
    }

    /**
     * 展示备用奖励并播放音效，结束后回调invokeAfterRewardEvent
     */
    protected fun showBackUp(backUpCoin: Int, isPositive: Boolean) {
        // The container is shown and the browser recycled before dismissReward displays the coin
        // result. After 1500 ms the reward is reset and invokeAfterRewardEvent gets true. The
        // sound starts at once rather than after the delay.
        v.showBrowser()
        recycleBrowser()
        v.dismissReward(backUpCoin, isPositive)
        launch {
            delay(BACK_UP_REWARD_DURATION)
            v.resetReward()
            invokeAfterRewardEvent(true)
        }
        playNativeRewardSound(isPositive)
    }

    protected fun getBackUpCoin(params: Map<String, String?>): Int {
        return try {
            // A missing key or non-numeric text gives -1, for example "abc" becomes -1 and "12"
            // becomes 12.
            params["coinCount"]?.toInt() ?: -1
        } catch (e: NumberFormatException) {
            -1
        }
    }

    protected fun getBackUpPositive(action: String, params: Map<String, String?>): Boolean {
        // Counts only exactly "0" as negative, so a missing count (null) is positive: starCount
        // "0" gives false, and starCount absent gives true. Unlisted actions are always negative.
        return when (action) {
            "toast/speak" -> {
                "0" != params["starCount"]
            }

            "toast/v2/exercise-result", "toast/auxiliary-exercise-result" -> {
                "0" != params["rightCount"]
            }

            "toast/coin-toast" -> {
                "0" != params["rightCount"]
            }

            else -> {
                false
            }
        }
    }

    /**
     * The page id is read before the browser is created. The browser stays hidden until a ready or
     * close event shows it.
     */
    open fun loadRewardUrl(iwebAppBox: WebAppInfo2, url: String, finalLoadUrl: String) {
        val pageId = getCurrentPageId()
        curLoadUrl = url
        curFinalLoadUrl = finalLoadUrl
        v.createBrowser(iwebAppBox, this::configPlugin)
        v.hideBrowser()
        isRewardReady = false
        // If resources are not in place, nothing opens here. onUnzipSuccess calls back into this
        // method later with the saved URLs.
        if (ensureWebAppResource(iwebAppBox)) {
            val boxApp = iwebAppBox as? WebAppBox?
            if (iwebAppBox.isReuseSupported && v.isBrowserReady()) {
                //有缓存&&复用浏览器支持
                v.showWebAppWithConfig(finalLoadUrl, pageId, boxApp)
            } else {
                //无缓存||复用浏览器不支持
                v.openWebApp(url, pageId, boxApp)
            }
        }
    }

    protected fun getRewardLoadUrl(webAppInfo: WebAppInfo2?, action: String?, params: Map<String, String?>?): String {
        // A non-box info yields "", so reuse cannot work without a WebAppBox.
        return if (webAppInfo is WebAppBox) {
            val box = webAppInfo
            // The preload URL is built on every call, but it is used only when reuse is supported
            // and it is non-null. Otherwise the plain local load URL is built from the
            // action-specific params.
            val reuseUrl = box.getLocalPreloadUrl(webAppDirName,
                    buildRewardPreloadUrlParams(params) ?: mutableMapOf())
            if (webAppInfo.isReuseSupported && reuseUrl != null) {
                reuseUrl
            } else {
                box.getLocalLoadUrl(webAppDirName,
                        buildRewardLoadUrlParams(action, params) ?: mutableMapOf())
            }
        } else {
            ""
        }
    }

    protected fun getRewardFinalLoadUrl(webAppInfo: WebAppInfo2?, action: String?, params: Map<String, String?>?): String {
        // Appends action and params as "&key=value" pairs without encoding. For example, final URL
        // "p?a=1", action "toast/speak" and starCount "3" give
        // "p?a=1&action=toast/speak&starCount=3". A null final URL yields "".
        val url = webAppInfo?.finalLoadUrl
        val sb = StringBuilder()
        url?.apply {
            sb.append(url)
            sb.append("&action=$action")
            if (params != null) {
                for ((key, value) in params) {
                    sb.append("&$key=$value")
                }
            }
        }
        return sb.toString()
    }

    /**
     * 配置浏览器插件
     */
    private fun configPlugin(browser: WebBrowser?) {
        // Each configure step is chained with ?., so a null browser skips all plugin setup.
        browser?.configUtils(object : WebUtilsPlugin.PluginHost {
            override val webApp: WebAppInfo2?
                get() = curRewardWebAppBox

            override fun closeWebPage() {
                clearLocalFiles(null)
            }

        })?.configFundamental()
                ?.configAudioPlay(null)
                ?.configWebLifeCycle(object : LifeCyclePlugin.LifeCycleHost {
                    // A failure event triggers the backup immediately instead of waiting out the
                    // countdown.
                    override fun onEventData(webLoadFailed: WebLifeCycleMessage) {
                        //立即展示备用奖励
                        showBackUpInAdvance()
                        onWebLoadFailed(webLoadFailed)
                    }

                    override fun onStart() {
                        forceCloseRewardWebApp()
                    }

                    // The page is torn down, then a reuse-supported box reloads its final URL into
                    // the same browser. This keeps it primed for the next reward. Without a saved
                    // final URL it returns early.
                    override fun onStop() {
                        val boxApp = curRewardWebAppBox as? WebAppBox?
                        boxApp?.apply {
                            browser.onPageDestroy(0, boxApp)
                            if (boxApp.isReuseSupported) {
                                val finalLoadUrl = curFinalLoadUrl ?: return
                                v.showWebAppWithConfig(finalLoadUrl, getCurrentPageId(), boxApp)
                                browser.onPageLoaded(0, boxApp)
                            }
                        }
                    }

                    // Does the same as handleReady and also tells the browser the page closed.
                    override fun onStatus(status: Int) {
                        isRewardReady = true
                        val boxApp = curRewardWebAppBox as? WebAppBox?
                        boxApp?.apply {
                            browser.onPageClose(0, boxApp)
                        }
                        rewardLoadCountDownJob?.cancel()
                        rewardCloseCountDownJob?.cancel()
                        // If the page has not closed within 5000 ms, it is force-closed. An
                        // earlier close sets isRewardReady to false, so this check then does
                        // nothing.
                        rewardCloseCountDownJob = launch {
                            delay(CLOSE_WEBAPP_TIMEOUT_INTERNAL)
                            if (isRewardReady) {
                                forceCloseRewardWebApp()
                            }
                        }
                        v.showBrowser()
                    }
                })?.configRoom(RewardWebRoomDelegate())
    }

    /**
     * Example: ready at t=0 with no close event leads to forceCloseRewardWebApp at t=5000 ms.
     */
    fun handleReady() {
        isRewardReady = true
        rewardLoadCountDownJob?.cancel()
        rewardCloseCountDownJob?.cancel()
        rewardCloseCountDownJob = launch {
            delay(CLOSE_WEBAPP_TIMEOUT_INTERNAL)
            if (isRewardReady) {
                forceCloseRewardWebApp()
            }
        }
        v.showBrowser()
    }

    fun handleClose() {
        forceCloseRewardWebApp()
    }

    /**
     * invokeAfterRewardEvent gets the default false here, unlike the backup path. The close job is
     * cancelled last, so when this runs inside that job the work above has already finished.
     */
    protected fun forceCloseRewardWebApp() {
        v.showBrowser()
        rewardLoadCountDownJob?.cancel()
        isRewardReady = false
        recycleBrowser()
        invokeAfterRewardEvent()
        rewardCloseCountDownJob?.cancel()
    }

    /**
     * Clearing the saved URLs first means a later onUnzipSuccess will not reopen a page that has
     * been recycled.
     */
    open fun recycleBrowser() {
        resetVariables()
        // Type 1 keeps the browser for reuse when the box supports it and v.isBrowserReady() is true;
        // otherwise -1.
        val recycleType = if (curRewardWebAppBox is WebAppBox &&
                (curRewardWebAppBox as WebAppBox).isReuseSupported && v.isBrowserReady())
            1
        else -1
        v.recycleBrowser(recycleType)
    }

    /**
     * Unlike recycling, this also drops the current box, so later loads do nothing until a new box
     * is set.
     */
    private fun destroyBrowser() {
        resetVariables()
        curRewardWebAppBox = null
        v.destroy()
    }

    open fun resetVariables() {
        isRewardReady = false
        curFinalLoadUrl = null
        curLoadUrl = null
    }

    /**
     * Hook called once per reward. isAfterBackUp is true only from showBackUp.
     */
    open fun invokeAfterRewardEvent(isAfterBackUp: Boolean = false) {}

    open fun onWebLoadFailed(webLoadFailed: WebLifeCycleMessage) {}

    override fun onUnzipFail(webAppBox: WebAppInfo2, throwable: Throwable) {
        super.onUnzipFail(webAppBox, throwable)
        v.showBrowser()
    }

    /**
     * Reloads only when both saved URLs are still set, meaning no recycle has happened since the
     * load that triggered the unzip.
     */
    override fun onUnzipSuccess(webAppBox: WebAppInfo2) {
        super.onUnzipSuccess(webAppBox)
        v.showBrowser()
        curLoadUrl?.apply {
            curFinalLoadUrl?.apply {
                loadRewardUrl(webAppBox, curLoadUrl ?: return, curFinalLoadUrl ?: return)
            }
        }
    }

    abstract fun getCurrentPageId(): Int

    override fun onDownloadFail(webAppBox: WebAppInfo2, exception: WebAppDownloadException) {
        super.onDownloadFail(webAppBox, exception)
        v.showBrowser()
    }

    abstract fun buildRewardLoadUrlParams(action: String?, params: Map<String, String?>?): Map<String, String>?
    abstract fun buildRewardPreloadUrlParams(params: Map<String, String?>?): Map<String, String>?

    private fun playNativeRewardSound(positive: Boolean) {
        // The raw sound resource is copied into the cache directory on every play before it is
        // played. An IOException is only printed.
        try {
            val positiveOrNegativeMp3 = if (positive) {
                val destFile = File(LiveDiskCacheHelper.getRootChildDir(RAW_DIR), "positive_reward.mp3")
                ResourceUtils.writeRawResourceToFile(R.raw.positive_reward, destFile)
                destFile
            } else {
                val destFile = File(LiveDiskCacheHelper.getRootChildDir(RAW_DIR), "negative_reward.mp3")
                ResourceUtils.writeRawResourceToFile(R.raw.negative_reward, destFile)
                destFile
            }
            MediaPlayerEngineHelper.ringBell(positiveOrNegativeMp3.absolutePath, DEFAULT_SOUND_SPEED)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    override fun cleanWebAppOnDetach() {}

    /**
     * Reward apps download with HIGH priority into webAppDirName.
     */
    override fun createWebAppDownloadAdaptor(downloadList: List<WebAppInfo2>, listener: WebAppDownloadCallback): WebAppDownloader {
        return WebAppDownload(webAppDirName, downloadList, DownloadPriority.HIGH, listener)
    }

    /**
     * Cancelling the job first stops pending countdowns before the browser and view are destroyed.
     */
    override fun detach() {
        job.cancel()
        destroyBrowser()
        super.detach()
    }
}
