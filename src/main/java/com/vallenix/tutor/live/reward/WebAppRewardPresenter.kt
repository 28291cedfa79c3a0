/*
 * Shows a post-exercise reward either as a local web page or, when no web bundle is known, through
 * sound and a delayed callback alone. loadWebAppBox fetches the bundle description and starts its
 * download manager. show then drives a status chain: dispatchStatus moves each box from download,
 * through unzip, to loadUrl, and each step launches on the main-thread scope. Once the page is
 * ready, the browser receives a proto message carrying the final URL plus the show parameters.
 * reset cancels every child coroutine and clears per-show state but keeps webAppBox and
 * bundleLoader for the next show.
 */
package com.vallenix.tutor.live.reward

import android.arch.lifecycle.LifecycleOwner
import android.view.ViewGroup

import com.vallenix.tutor.base.R
import com.vallenix.tutor.live.browser.WebBrowser
import com.vallenix.tutor.live.browser.WebBrowserCache
import com.vallenix.tutor.live.download.DownloadException
import com.vallenix.tutor.live.download.DownloadPaths
import com.vallenix.tutor.live.download.webapp.WebAppBox
import com.vallenix.tutor.live.download.webapp.WebAppBundle
import com.vallenix.tutor.live.download.webapp.WebAppDownloadListener
import com.vallenix.tutor.live.download.webapp.WebAppDownloadTask
import com.vallenix.tutor.live.download.webapp.WebAppManager
import com.vallenix.tutor.live.engine.player.AudioPlayer
import com.vallenix.tutor.live.jsinterface.proto.java.WebRoomProto
import com.vallenix.tutor.live.jsinterface.webappdata.WebAppDataCodec
import com.vallenix.tutor.live.jsinterface.webappdata.WebDataBean
import com.vallenix.tutor.live.jsinterface.webappdata.WebToggleForumEnabled
import com.vallenix.tutor.live.network.api.ApiClient
import com.bramenia.android.common.util.ColorResources

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import retrofit2.Response

class WebAppRewardPresenter(browserCache: WebBrowserCache? = null) : CoroutineScope {

    private val parentJob = Job()
    /**
     * Every launch in this class runs on the main thread under parentJob, so cancelLoading can
     * stop all pending steps at once.
     */
    override val coroutineContext = Dispatchers.Main + parentJob

    /**
     * A cache passed in replaces the default one; browsers are taken from and recycled into this
     * cache by URL.
     */
    private val browserCache: WebBrowserCache = browserCache ?: WebBrowserCache()
    private var browser: WebBrowser? = null
    private var rewardContainer: ViewGroup? = null
    private var lifecycleOwner: LifecycleOwner? = null

    /**
     * Holds -1 when coinCount is missing or not an integer, e.g. "abc" gives -1 and "5" gives 5.
     */
    internal var coinCount = 0
    private var params = mutableMapOf<String, String>()
    private var action: String? = null
    internal var hasRewardCount = false

    fun show(action: String, params: Map<String, String>, rewardContainer: ViewGroup, lifecycleOwner: LifecycleOwner, rewardLifeCycleCallBack: RewardLifeCycleCallback) {
        // Only three actions can count as rewarded; a missing count key compares null with "0" and
        // so counts as true, e.g. "toast/speak" with no starCount.
        this.hasRewardCount = when (action) {
            "toast/speak" -> params["starCount"] != "0"
            "toast/v2/exercise-result" -> params["rightCount"] != "0"
            "toast/coin-toast" -> params["rightCount"] != "0"
            else -> false
        }
        this.coinCount = try {
            params["coinCount"]?.toInt() ?: -1
        } catch (e: NumberFormatException) {
            -1
        }
        // The map is copied so later changes to the caller's map do not reach appendParams or the
        // load URL.
        this.params.clear()
        this.params.putAll(params)
        this.action = action
        this.rewardContainer = rewardContainer
        this.lifecycleOwner = lifecycleOwner
        this.lifeCycleCallback = rewardLifeCycleCallBack
        // apply returns the non-null box, so the fallback branch runs only when no box has been
        // fetched; only that branch calls onShow and plays the sound.
        webAppBox?.apply {
            preloadAndLoad(this)
        } ?: let {
            lifeCycleCallback?.onShow(coinCount, hasRewardCount)
            playRewardSound(hasRewardCount)
            loadJob = launch(block = DelayedCallbackTask(rewardLifeCycleCallBack))
        }
    }

    /**
     * Each value names the step still pending for a box; dispatchStatus runs the check that
     * matches it.
     */
    enum class RewardLoadStatus {
        //未下载
        NOT_DOWNLOAD,
        //已下载，但是未解压
        NOT_UNZIP,
        //已经解压，但还未loadUrl
        NOT_LOAD_URL
    }

    internal val downloadCallback = object : WebAppDownloadListener {
        override fun onProgress(currentSize: Long, totalSize: Long, done: Boolean) {
        }

        // A finished download resumes the chain at the unzip check.
        override fun onSuccess(webAppResource: WebAppDownloadTask) {
            dispatchStatus(RewardLoadStatus.NOT_UNZIP, webAppResource.getResource() as WebAppBox)
        }

        override fun onFailure(webAppResource: WebAppDownloadTask, exception: DownloadException) {
        }
    }

    private fun preloadAndLoad(webAppBox: WebAppBox) {
        // Runs alongside the load chain; onPageLoaded cancels this job once the page appears.
        preloadJob = launch(block = RewardTimeoutTask(this))
        dispatchStatus(RewardLoadStatus.NOT_DOWNLOAD, webAppBox)
    }

    internal fun dispatchStatus(loadStatus: RewardLoadStatus, webAppBox: WebAppBox) {
        // Every status step starts in its own coroutine, so a chain of checks never nests and
        // cancelChildren stops whichever step is current.
        launch {
            when (loadStatus) {
                RewardLoadStatus.NOT_DOWNLOAD -> {
                    checkDownloaded(webAppBox)
                }
                RewardLoadStatus.NOT_UNZIP -> {
                    checkUnzipped(webAppBox)
                }
                RewardLoadStatus.NOT_LOAD_URL -> {
                    loadUrl(webAppBox)
                }
            }
        }
    }

    internal var webAppBox: WebAppBox? = null
    internal var loadJob: Job? = null
    internal var bundleLoader: WebAppManager? = null
    /**
     * Must run before show for the web path to be used; a failed or empty fetch leaves webAppBox
     * unchanged.
     */
    fun loadWebAppBox() {
        launch {
            val box = fetchWebAppBoxAsync().await() ?: return@launch
            webAppBox = box
            // The previous manager is cancelled before a new one replaces it, so only one manager
            // reports to downloadCallback.
            bundleLoader?.cancel()
            bundleLoader = WebAppManager(listOf(box), downloadCallback, null)
            bundleLoader?.start()
        }
    }

    /**
     * Every exception and every unsuccessful response turns into null, and a successful response
     * with no body also gives null.
     */
    internal fun fetchWebAppBoxAsync() = async(Dispatchers.IO) {
        var response: Response<WebAppBox>? = null
        try {
            response = ApiClient.getRetrofit().create(WebAppRewardApi.WebAppRewardService::class.java)
                    .getWebAppReward().execute()
        } catch (e: Exception) {
        }
        if (response != null && response.isSuccessful) response.body()
        else null
    }

    /**
     * Does nothing without a URL; the message goes out only when a browser with a web interface is
     * attached.
     */
    internal fun postProto(regex: String?) {
        if (regex == null) return
        ByteArrayOutputStream().use { byteArrayOutputStream ->
            val proto = WebRoomProto.WebAppMessage.newBuilder()
                    .setId(0)
                    .setType(0)
                    .setUrl(appendParams(regex))
            WebAppDataCodec.writeMessage(byteArrayOutputStream, 10510, proto.build().toByteArray())
            browser?.webViewInterface?.apply {
                postProto2Web(WebAppDataCodec.encode(byteArrayOutputStream.toByteArray()))
            }
        }
    }

    /**
     * Appends action and then every parameter in map order, without encoding, e.g. "p?a=1" with
     * action "toast/speak" and starCount 3 gives "p?a=1&action=toast/speak&starCount=3".
     */
    private fun appendParams(regex: String): String {
        var re = regex
        re += "&action=" + this.action
        for (entry in this.params.entries) {
            re = "$re&" + entry.key + "=" + entry.value
        }
        return re
    }

    internal var lifeCycleCallback: RewardLifeCycleCallback? = null

    /**
     * The host receives onShow only on the path without a web bundle and onFinish only once the
     * web page has loaded.
     */
    interface RewardLifeCycleCallback {
        fun onShow(coinCount: Int, hasReward: Boolean)
        fun onFinish()
        fun onError()
        fun onDismiss()
    }

    private fun cancelLoading() {
        bundleLoader?.cancel()
        // Cancelling the children of parentJob cancels every coroutine launched in this scope,
        // while parentJob itself stays active so launches after reset() still start.
        parentJob.cancelChildren()
    }

    internal var pageLoaded = false
    /**
     * Returns the browser to the cache for reuse; clearing rewardContainer makes any later loadUrl
     * call return early.
     */
    internal fun releaseBrowser() {
        rewardContainer?.removeView(browser)
        browser?.apply { browserCache.recycle(this) }
        pageLoaded = false
        browser = null
        rewardContainer = null
    }

    /**
     * The order matters: coroutines are cancelled first so no pending step can add a browser after
     * it is released.
     */
    fun reset() {
        cancelLoading()
        releaseBrowser()
        hasRewardCount = false
        coinCount = 0
        this.params.clear()
        action = null
        rewardContainer = null
        lifecycleOwner = null
        lifeCycleCallback = null
    }

    internal fun checkDownloaded(webAppBox: WebAppBox) {
        // Skips the download when every bundle is already on disk; otherwise the manager's
        // onSuccess resumes the chain.
        if (webAppBox.webAppBundles.all { WebAppBundle.isDownloaded(it, "webapp", false) }) {
            dispatchStatus(RewardLoadStatus.NOT_UNZIP, webAppBox)
        } else {
            this.bundleLoader?.download(webAppBox)
        }
    }

    internal fun checkUnzipped(webAppBox: WebAppBox) {
        if (webAppBox.webAppBundles.all { WebAppBundle.isUnzipped(it, "webapp", false) }) {
            dispatchStatus(RewardLoadStatus.NOT_LOAD_URL, webAppBox)
        } else {
            // Unzipping runs on the IO dispatcher, away from the main-thread steps.
            launch(Dispatchers.IO, block = UnzipBundlesTask(this, webAppBox))
        }
    }

    internal fun loadUrl(webAppBox: WebAppBox) {
        // A reset or closed presenter has no container, so the chain stops here.
        if (rewardContainer == null) {
            return
        }
        // The preload URL takes precedence when the box has one; a null URL ends the load.
        val loadUrl = if (webAppBox.preloadUrl.isNullOrEmpty()) {
            webAppBox.getLocalLoadUrl("webapp", params)
        } else {
            webAppBox.getLocalPreloadUrl("webapp", params)
        } ?: return
        // A cached browser keeps the callback it was created with; only a new browser gets the
        // callback below.
        browser = browserCache.get(loadUrl) ?: run {
            val context = rewardContainer?.context
            val lifecycle = lifecycleOwner
            val browser = if (rewardContainer != null && context != null && lifecycle != null) {
                WebBrowser(context, lifecycle, object : WebBrowser.WebBrowserCallback {
                    override fun onPageLoaded(browser: WebBrowser) {
                        pageLoaded = true
                        preloadJob?.cancel(null)
                        lifeCycleCallback?.onFinish()
                    }

                    override fun onWebAppReady(browser: WebBrowser) {
                        postProto(this@WebAppRewardPresenter.webAppBox?.finalLoadUrl)
                    }

                    override fun onClose(browser: WebBrowser) {
                        releaseBrowser()
                    }

                    override fun getExtraInfo(): String {
                        return ""
                    }

                    override fun onToggleForumEnabled(webToggleForumEnabled: WebToggleForumEnabled) {
                    }

                    override fun onWebDataBean(bean: WebDataBean) {
                    }
                })
            } else null
            browser?.apply {
                browserCache.put(loadUrl, this, 1)
            }
            // Returns from loadUrl when no browser could be built because the context or lifecycle
            // is missing.
            browser ?: return

        }
        browser?.let {
            it.jsPlugins().setShareCallback(ShareCallbackImpl()).install()
            it.setClickable(true)
            rewardContainer?.addView(it, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // 页面已加载且支持复用时，直接推送数据
            if (!webAppBox.isReuseSupported || !it.isLoaded) {
                it.loadUrl(loadUrl)
            } else postProto(webAppBox.finalLoadUrl)
        }
    }

    internal var preloadJob: Job? = null

    companion object {

        private fun getBundleKey(bundle: WebAppBundle) = WebAppBundle.getKey(bundle, "webapp")

        /**
         * The raw resource is copied to the base directory only when the file is missing, so later
         * calls play the existing file; an IOException is printed and no sound plays.
         */
        internal fun playRewardSound(isPositive: Boolean) {
            try {
                if (isPositive) {
                    val positiveFile = File(DownloadPaths.getBaseDir(), "positive_reward.mp3")
                    if (!positiveFile.exists()) {
                        ColorResources.writeRawToFile(R.raw.positive_reward, positiveFile)
                    }
                    AudioPlayer.play(positiveFile.absolutePath, 1.0)
                } else {
                    val negativeFile = File(DownloadPaths.getBaseDir(), "negative_reward.mp3")
                    if (!negativeFile.exists()) {
                        ColorResources.writeRawToFile(R.raw.negative_reward, negativeFile)
                    }
                    AudioPlayer.play(negativeFile.absolutePath, 1.0)
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }
}
