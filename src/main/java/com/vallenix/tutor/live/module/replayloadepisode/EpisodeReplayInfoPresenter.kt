/*
 * Loads the replay info and replay config for the current episode, then either stores them in the
 * room's replay state or shows an error or not-supported view. Replay info is read from the replay
 * cache first and fetched over the network only when no cached copy parses, while config is
 * fetched first and falls back to the cache; offline rooms also save fetched copies to the cache.
 * Before the result is handled, each web-app bundle repair listed in the config is compared by md5
 * with the local zip. Online, mismatching bundles are simply deleted; offline, the load coroutine
 * suspends on a stored continuation until the user confirms or cancels an update dialog.
 * Confirming downloads the repairs into a repair directory, copies them over the offline bundles
 * and then resumes the suspended load.
 */
package com.vallenix.tutor.live.module.replayloadepisode

import android.content.DialogInterface
import android.os.Message
import com.vallenix.tutor.live.LiveAndroid
import com.vallenix.tutor.live.common.base.ResultListener
import com.vallenix.tutor.live.common.data.episode.EpisodeReplayInfo
import com.vallenix.tutor.live.common.data.episode.ReplayConfig
import com.vallenix.tutor.live.common.data.episode.ReplayInfo
import com.vallenix.tutor.live.common.mvp.RoomP
import com.vallenix.tutor.live.download.bundle.BundleFiles
import com.vallenix.tutor.live.download.DownloadException
import com.vallenix.tutor.live.download.DownloadListener2
import com.vallenix.tutor.live.download.DownloadPriority
import com.vallenix.tutor.live.download.webapp.WebAppBundle
import com.vallenix.tutor.live.download.webapp.WebAppDownloadTask2
import com.vallenix.tutor.live.frog.FrogLog
import com.vallenix.tutor.live.frog.IDebugLog
import com.vallenix.tutor.live.helper.ReplayCache
import com.vallenix.tutor.live.mediator.a.ReplayUpdateListener
import com.vallenix.tutor.live.network.api.ReplayApi
import com.vallenix.tutor.live.room.EnterRoomStep
import com.vallenix.tutor.live.room.roominterface.episodeId
import com.vallenix.tutor.live.room.roominterface.IRoom
import com.vallenix.tutor.live.room.roominterface.isOffline
import com.vallenix.tutor.live.storage.DiskHelper
import com.vallenix.tutor.live.engine.codec.EngineMessageSerializer
import com.bramenia.android.common.helper.GsonHelper
import com.bramenia.android.common.helper.NetworkHelper2
import com.bramenia.android.common.util.FileUtils
import com.bramenia.android.common.util.ToastUtils
import com.bramenia.android.track.RouterLogger
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import java.io.File
import java.io.IOException

class EpisodeReplayInfoPresenter : RoomP<ReplayLoadEpisodeContract.ReplayLoadEpisodeView>(), ReplayLoadEpisodeContract.ReplayLoadEpisodePresenter {

    private val debugLog: IDebugLog = FrogLog.createLog("ReplayInfo")
    /**
     * Bundles whose repair md5 differs from the local zip. Each online or offline check clears and
     * refills it, and the update dialog callbacks read it later, so they act on the list from the
     * latest check.
     */
    private val needUpdateWebAppBundles = mutableListOf<WebAppBundle>()

    /**
     * Repair downloads land in a "repair" subfolder of the episode's offline web-app directory and
     * are copied into the parent directory from there; lazy, so episodeId is read on first use.
     */
    private val offlineWebAppRepairDir : String by lazy { WebAppBundle.getOfflineReplayWebAppDir(episodeId) + "/repair" }
    private val offlineWebAppDir : String  by lazy { WebAppBundle.getOfflineReplayWebAppDir(episodeId) }

    private var replayUpdateWebAppDownloadAdaptor : ReplayUpdateDownloadAdaptor? = null
    /**
     * Holds the suspended load coroutine while the update dialog is open. Each resume path nulls
     * it right after resuming, because resuming the same continuation twice throws
     * IllegalStateException.
     */
    private var replayUpdateConfirmContinuation : Continuation<Unit>? = null

    private val commonRoomService: ResultListener by lazy { ServiceLookup(this)() as ResultListener }

    override val viewClass: Class<ReplayLoadEpisodeContract.ReplayLoadEpisodeView>
        get() = ReplayLoadEpisodeContract.ReplayLoadEpisodeView::class.java

    override fun loadEpisodeReplayInfo() {
        // The version is the replay index already stored in the room's replay state.
        loadEpisodeReplayInfo(getRoomInterface<IRoom>().roomEvents.replayState.replayIndex)
    }

    private fun loadEpisodeReplayInfo(replayVersion: Int) {
        // async loads the info concurrently while the config loads here. The config must be in
        // hand for the bundle check, and the info is awaited only after that check, which offline
        // may stay suspended until the dialog closes.
        launch {
            val replayInfoDeferred = async { loadEpisodeReplayInfoAsync(episodeId, replayVersion) }
            val replayConfig = loadReplayConfigAsync(episodeId, replayVersion)

            if (isOffline) {
                handleOfflineReplayUpdate(replayConfig)
            } else {
                deleteWebAppBundlesInUpdatingList(replayConfig)
            }

            handleReplayInfo(replayInfoDeferred.await(), replayConfig)
        }
    }

    private suspend fun loadEpisodeReplayInfoAsync(episodeId: Int, chooseVersion: Int): EpisodeReplayInfo? {
        return withContext(Dispatchers.IO) {
            // A cached file that parses wins and no network call is made; a missing or unparsable
            // cache gives null, which falls through to the API.
            transformDataFromStorage(EpisodeReplayInfo::class.java) {
                ReplayCache.getDefault().getReplayInfoPath(episodeId, chooseVersion)
            } ?: try {
                // A null body or null replay field yields null, which handleReplayInfo shows as a
                // fetch error; only IOException is caught here.
                ReplayApi().getReplayInfo(episodeId, chooseVersion).execute().body()?.run {
                    replay?.also {
                        if (isOffline) {
                            saveEpisodeInfoToStorage(it)
                        }
                    }
                }
            } catch (e:IOException) {
                e.printStackTrace()
                null
            }
        }
    }

    private suspend fun loadReplayConfigAsync(episodeId: Int, chooseVersion: Int) : ReplayConfig ? {
        return withContext(Dispatchers.IO) {
            try {
                // The order is reversed from replay info: network first, and the cache only when
                // the call throws IOException or returns a null body, so an offline room refreshes
                // its cached config whenever the call succeeds.
                ReplayApi().getReplayConfig(episodeId).execute().body()?.apply {
                    if (isOffline) {
                        saveReplayConfigToStorage(this, chooseVersion)
                    }
                }
            } catch (e : IOException) {
                e.printStackTrace()
                null
            } ?: transformDataFromStorage(ReplayConfig::class.java) {
                ReplayCache.getDefault().getReplayConfigPath(episodeId, chooseVersion)
            }
        }
    }

    /**
     *  判断离线包repair zip包和与本地的md5是否一致,如果不一致就删除本地zip包和解压文件
     */
    private suspend fun deleteWebAppBundlesInUpdatingList(replayConfig : ReplayConfig?, finishSection: String = "webapp") {
        // The online check compares against the "webapp" section and deletes mismatches without
        // asking. Example: repairs A (md5 x) and B (md5 y) with local hashes x and z put only B in
        // the list, so only B is logged and deleted; a null or empty repair list deletes nothing.
        withContext(Dispatchers.IO) {
            needUpdateWebAppBundles.clear()
            replayConfig?.webAppBundleRepairs?.forEach {
                val md5 = BundleFiles.readZipHash(it.resourceId, finishSection)
                if (it.md5 != md5) {
                    needUpdateWebAppBundles.add(it)
                }
            }
            if (needUpdateWebAppBundles.size > 0) {
                //收集接口返回的子离线包版本信息
                RouterLogger.logEvent("/webAppReplayUpdate/online/needUpdate") {
                  putExtra("needUpdateWebAppBundles",needUpdateWebAppBundles.map { it.resourceId }.toString())
                }
                needUpdateWebAppBundles.forEach {
                    BundleFiles.deleteBundle(it, finishSection)
                }
            }
        }
    }

    private suspend fun deleteRelatedFilesBeforeReplayUpdate(needUpdateWebAppBundles : List<WebAppBundle>?) {
        // Runs before the repair download so extracted content of the outdated bundles and
        // leftover repair zips from an earlier attempt are gone first.
        withContext(Dispatchers.IO) {
        // 删除解压后的文件
            needUpdateWebAppBundles?.forEach {
                BundleFiles.deleteExtracted(it,offlineWebAppDir)
            }
        // 删除repair目录下的zip
            BundleFiles.deleteFile(DiskHelper.createOfflineDir(offlineWebAppRepairDir))
        }
    }

    /**
     * For each bundle, deletes the installed copy and copies the repair zip in, deleting the
     * repair zip only after its copy succeeds. A failed copy marks the whole update failed, but
     * the remaining bundles are still processed. Either way, the updating indicator is hidden and
     * the web view is loaded again.
     */
    private fun replaceWebAppBundlesInOfflineDir(repairWebAppBundles : MutableList<WebAppBundle>) {
        var replayUpdateSuccess = true
        repairWebAppBundles.forEach {
            // 删除原结构
            BundleFiles.deleteBundle(it,offlineWebAppDir)
            //  复制到离线包路径下
            val repairSource = File(WebAppBundle.getFilePath(offlineWebAppRepairDir, it.zipFileName))
            try {
                FileUtils.copyFile(repairSource, File(WebAppBundle.getFilePath(offlineWebAppDir, it.zipFileName)))
                repairSource.delete()
            } catch (e : Throwable){
                replayUpdateSuccess = false
                RouterLogger.error("/webAppReplayUpdate/offline/updateFailed") {
                    setException(e)
                    putExtra("bundleId", it.resourceId)
                    putExtra("errorCode", "文件复制失败")
                }
            }
        }
        // One toast, however many bundles failed.
        if (!replayUpdateSuccess) {
            toastReplayUpdateFailed()
        } else {
            RouterLogger.logEvent("/webAppReplayUpdate/offline/updateSuccess") { null }
        }

        getRoomInterface<IRoom>().mediator.getService(ReplayUpdateListener::class.java)?.showReplayUpdating(false)
        v.loadWebView(true)
    }

    private fun toastReplayUpdateFailed() {
        ToastUtils.show("网络异常，更新资源失败")
    }

    private fun saveReplayConfigToStorage(configData: ReplayConfig, chooseVersion: Int) {
        // GlobalScope keeps the write independent of the presenter's own scope; the load does not
        // wait for it.
        GlobalScope.launch(Dispatchers.IO) {
            saveReplayConfigTask(configData, chooseVersion)
        }
    }

    private fun saveEpisodeInfoToStorage(info: EpisodeReplayInfo) {
        GlobalScope.launch(Dispatchers.IO) {
            saveEpisodeInfoTask(info)
        }
    }

    /**
     * Reads the cached bytes at the given path and parses them as JSON into clazz. It returns null
     * when there are no bytes or parsing yields null, and logs the second case with the path and
     * raw JSON. String(it) decodes with the platform default charset.
     */
    private fun <T> transformDataFromStorage(clazz: Class<T>, storeFilePath: () -> String): T? {
        val path = storeFilePath()
        return ReplayCache.getDefault().readCacheBytes(path)?.let {
            String(it).let { json ->
                GsonHelper.fromJson3(json, clazz).also { data ->
                    if (data == null) {
                        debugLog.error("offlineDataExistsButReplayInfoNull", "storePath", path, "data", json)
                    }
                }
            }
        }
    }

    private fun handleReplayInfo(replayInfo: EpisodeReplayInfo?, replayConfig: ReplayConfig ?) {
        // Order of checks: missing info gives a fetch error; required features rejected by
        // isValidIds give the not-supported dialog; a missing config is an error only online, so
        // offline continues with a null config.
        if (replayInfo == null) {
            v.showFetchError()
        } else if (EngineMessageSerializer.isValidIds(replayInfo.requiredFeatures).not()) {
            v.showNotSupportDialog()
        } else if (replayConfig == null && !isOffline) {
            v.showFetchError()
        } else {
            // Both values are stored in the replay state before sendEvent8 and before the
            // GET_REPLAY_INFO step is marked done.
            getRoomInterface<IRoom>().roomEvents.replayState.episodeReplayInfo = replayInfo
            getRoomInterface<IRoom>().roomEvents.replayState.replayConfig = replayConfig
            getRoomInterface<IRoom>().roomController.sendEvent8()
            getRoomInterface<IRoom>().roomController.updateEnterRoomStep(EnterRoomStep.GET_REPLAY_INFO,true)
        }
    }

    override fun getFeatureSetDialogCallback(): LiveAndroid.DialogButtonProvider {
        return object : LiveAndroid.DialogButtonProvider {
            override fun getOkText() = "我知道了"

            override fun getCancelText(): String? {
                return null
            }

            override fun dismissOnOk(dialog: DialogInterface) {
                dialog.dismiss()
                // Reports the confirmation to the result listener with code 0 and no data.
                commonRoomService.onResult("featureSetDialogConfirmed", 0, null)
            }

            override fun dismissOnCancel(dialog: DialogInterface) {
            }
        }
    }

    override fun getNeedReplayUpdateDialogCallback(): LiveAndroid.DialogButtonProvider {
        return object : LiveAndroid.DialogButtonProvider {
            override fun getOkText(): String {
                return ""
            }

            override fun getCancelText(): String {
                return ""
            }

            override fun dismissOnOk(di: DialogInterface?) {
                // runBlocking blocks the calling thread until the IO deletion finishes and the
                // download has been started; the listener callbacks then run whenever the download
                // reports.
                runBlocking {
                    getRoomInterface<IRoom>().mediator.getService(ReplayUpdateListener::class.java)?.showReplayUpdating(true)
                    v.loadWebView(false)
                    // 收集用户确认升级的Bundle信息
                    RouterLogger.logEvent("/webAppReplayUpdate/offline/confirmUpdate") {
                        putExtra("needUpdateWebAppBundles",needUpdateWebAppBundles.map { it.resourceId }.toString())
                    }
                    deleteRelatedFilesBeforeReplayUpdate(needUpdateWebAppBundles)
                    // The adaptor is kept in a field so the error callback can call onFinish on
                    // it.
                    getReplayUpdateWebAppDownloadAdaptor(needUpdateWebAppBundles,object :DownloadListener2 {
                        override fun onError(e: DownloadException?) {
                            // On error, the repair directory is cleared and the updating indicator
                            // hidden. The suspended load is still resumed, so replay info is
                            // handled with the original config, and the web view is loaded again.
                            replayUpdateWebAppDownloadAdaptor?.onFinish()
                            BundleFiles.deleteFile(DiskHelper.createOfflineDir(offlineWebAppRepairDir))
                            getRoomInterface<IRoom>().mediator.getService(ReplayUpdateListener::class.java)?.showReplayUpdating(false)
                           RouterLogger.error("/webAppReplayUpdate/offline/updateFailed") {
                                e?.let { setException(it) }
                            }
                            toastReplayUpdateFailed()
                            replayUpdateConfirmContinuation?.resume(Unit)
                            replayUpdateConfirmContinuation = null
                            v.loadWebView(true)
                        }

                        override fun onProgress(progress: Long) {
                            // Copies the downloaded repairs into the offline directory, then
                            // resumes the waiting load and clears the continuation.
                            replaceWebAppBundlesInOfflineDir(needUpdateWebAppBundles)
                            replayUpdateConfirmContinuation?.resume(Unit)
                            replayUpdateConfirmContinuation = null
                        }

                        override fun onStart(url: Long) {}
                    }).onStart()
                }
            }

            override fun dismissOnCancel(di: DialogInterface?) {
               RouterLogger.logEvent("/webAppReplayUpdate/offline/updateCanceled") { null }
                // Cancel keeps the existing bundles and lets the load continue.
                replayUpdateConfirmContinuation?.resume(Unit)
                replayUpdateConfirmContinuation = null
            }
        }
    }

    private fun showNeedReplayUpdateDialog() {
        RouterLogger.logEvent("/webAppReplayUpdate/offline/updateStart") { null }
        v.showUpdateDialog()
    }

    /**
     * The offline check compares against the offline web-app directory but deletes nothing here.
     * It suspends only when something mismatches and the network is available; otherwise it
     * returns at once and the load proceeds.
     */
    private suspend fun handleOfflineReplayUpdate(replayConfig: ReplayConfig?) {
        needUpdateWebAppBundles.clear()

        replayConfig?.webAppBundleRepairs?.forEach {
            val md5 = BundleFiles.readZipHash(it.resourceId, offlineWebAppDir)
            if (it.md5 != md5) {
                needUpdateWebAppBundles.add(it)
            }
        }

        if (needUpdateWebAppBundles.size > 0 && NetworkHelper2.isNetworkAvailable()) {
            // The continuation is stored before the dialog is shown, and the load stays suspended
            // until a dialog or download callback resumes it.
            suspendCoroutine<Unit> {
                replayUpdateConfirmContinuation = it
                showNeedReplayUpdateDialog()
            }
        }
    }

    private fun getReplayUpdateWebAppDownloadAdaptor(webAppBundleList:List<WebAppBundle>,
                                      downloadListener: DownloadListener2):ReplayUpdateDownloadAdaptor {
        // Downloads go to the repair directory, not the live offline directory, so installed
        // bundles stay in place until the copy step.
        replayUpdateWebAppDownloadAdaptor = ReplayUpdateDownloadAdaptor(episodeId =  episodeId,
            webAppDir = offlineWebAppRepairDir, originList = webAppBundleList, downloadListener = downloadListener)
        return replayUpdateWebAppDownloadAdaptor!!
    }

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        // A message with what equal to 14 reloads using arg1 as the version instead of the stored
        // replay index.
        if (msg.what == 14) {
            loadEpisodeReplayInfo(msg.arg1)
        }
    }

    /**
     * WebAppDownloadTask2 with a configurable priority, VERY_HIGH by default, and a target
     * directory that defaults to the webAppDir argument; tag defaults to "no-cache".
     */
    class ReplayUpdateDownloadAdaptor(
        episodeId:Int,
        webAppDir:String,
        originList:List<WebAppBundle>,
        downloadListener:DownloadListener2?,
        private val downloadPriority: DownloadPriority = DownloadPriority.VERY_HIGH,
        private val downloadDir: String = webAppDir,
        override val tag:String? = "no-cache"
    ) : WebAppDownloadTask2(episodeId, originList, downloadListener) {
        override val priority: DownloadPriority get() = downloadPriority
        override val webAppDir: String get() = downloadDir
    }
}
