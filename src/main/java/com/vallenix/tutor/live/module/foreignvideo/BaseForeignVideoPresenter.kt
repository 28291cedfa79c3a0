/*
 * Plays a segmented episode video from a local cache of an index file and slice files, and keeps
 * its position in step with the lesson progress held in progress. init either loads cached info
 * from disk or fetches video info on a background thread, posts the result back through handler,
 * then makes sure the index file and first slice exist before onInitFinished queues the remaining
 * slice downloads and calls prepare. Once the engine reports prepared, doSync compares the player
 * position with progress and then seeks, pauses or hands off to the subclass's postSync. Most
 * state is read and written on the handler's thread; handleMessage, EventBus room events and
 * download callbacks feed flags such as lessonOpen, enterRoomAnimFinished and allowDownload that
 * gate these steps.
 */
package com.vallenix.tutor.live.module.foreignvideo

import android.os.Handler
import android.os.Message
import android.util.Log
import com.vallenix.tutor.live.common.mvp.RoomP
import com.vallenix.tutor.live.common.util.FileUtils2
import com.vallenix.tutor.live.engine.common.userdata.unified.RoomInfo
import com.vallenix.tutor.live.engine.player.MediaPlayerCallbackDispatcher
import com.vallenix.tutor.live.engine.player.MediaPlayerEngineCallback
import com.vallenix.tutor.live.engine.player.MediaPlayerEngineHelper
import com.vallenix.tutor.live.module.capture.CaptureProviderRegistry
import com.vallenix.tutor.live.module.foreignvideo.api.EpisodeVideoApi
import com.vallenix.tutor.live.module.foreignvideo.log.ForeignVideoLogger
import com.vallenix.tutor.live.module.foreignvideo.cache.ForeignVideoCache
import com.vallenix.tutor.live.network.ApiError
import com.vallenix.tutor.live.network.RetryCallback
import com.vallenix.tutor.live.room.RoomEvent
import com.vallenix.tutor.live.room.roominterface.IRoom
import com.vallenix.tutor.live.room.roominterface.getEpisodeId
import com.vallenix.tutor.live.room.roominterface.isOffline
import com.vallenix.tutor.live.video.DownloadListener2
import com.vallenix.tutor.live.video.IndexFile
import com.vallenix.tutor.live.video.VideoApi
import com.vallenix.tutor.live.video.VideoInfo
import com.vallenix.tutor.live.video.VideoInfoFetcher
import com.vallenix.tutor.live.video.VideoSlice
import com.vallenix.tutor.live.video.VideoSliceDownloadTask
import com.vallenix.tutor.live.video.VideoSliceDownloader
import com.bramenia.android.common.helper.GsonHelper
import java.nio.charset.Charset
import kotlin.math.abs
import okhttp3.ResponseBody
import okio.buffer
import okio.source
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import retrofit2.Call

abstract class BaseForeignVideoPresenter : RoomP<ForeignVideoContract.ForeignVideoView>()
        , ForeignVideoContract.ForeignVideoPresenter, DownloadListener2 {
    protected var roomInfo: RoomInfo? = null
    internal var videoInfo: VideoInfo? = null
    internal var videoDuration: Long = 0
    internal var videoSliceList: List<VideoSlice> = emptyList()
    /**
     * Set by checkIndexFile or checkOfflineResource; prepare opens the player on its saveTarget
     * path, and clearSlice(all = true) deletes it.
     */
    private var indexFile: IndexFile? = null
    /**
     * Slices handed to the downloader that have not reported success or failure yet; its head
     * decides in reScheduleDownload whether a new request replaces the queue.
     */
    private var downloadingList: MutableList<VideoSlice> = mutableListOf()
    protected var lessonOpen = false
    protected var synchronizing = false
    private var initFinished = false
    internal var enterRoomAnimFinished = false
    private var preparing = false
    /**
     * Set first in detach so that init steps still in flight (checkIndexFile, checkFirstSlice,
     * onInitFinished) stop instead of touching a released view.
     */
    private var detached = false

    protected var progress: Long = -1//单位：毫秒
    private var foreignVideoApi = VideoApi()

    /**
     * Created with the constructing thread's looper; runOnUiThread and the prepare retry loop both
     * post here, and detach clears everything still pending.
     */
    internal val handler = Handler()
    private val videoDownloader = VideoSliceDownloader()

    internal var playerId = -1
    internal var playerState = PlayerState.INIT
    protected var engineReady = false

    /**
     * Scales the lead added to the target in doSync: with the starting value of 20 the lead is 23
     * * 20 = 460.
     */
    internal var avgDecodeTime = AVG_DECODE_TIME
    internal var totalDecodeTime: Long = 0
    internal var totalDecodeCount: Int = 0

    /**
     * Holds at most one deferred view update for when the enter-room animation ends; a later
     * failure overwrites an earlier one, and message 0 runs and clears it.
     */
    internal var pendingDialogTask: Runnable? = null

    enum class PlayerState {
        INIT, PLAYING, PAUSED
    }

    protected var networkAvailable = true
    private var allowDownload = true

    override fun attach(view: ForeignVideoContract.ForeignVideoView) {
        super.attach(view)
        // Needed for onEvent to receive room start and end events; detach unregisters it.
        EventBus.getDefault().register(this)
        screenCaptureService.addVideoViewProvider(v)
    }

    override fun detach() {
        // The downloads are cancelled and posted callbacks removed before stop, so no queued
        // result or prepare retry can run after the player is destroyed.
        detached = true
        videoDownloader.cancelAll()
        handler.removeCallbacksAndMessages(null)
        stop()

        EventBus.getDefault().unregister(this)
        super.detach()
    }

    override val viewClass: Class<ForeignVideoContract.ForeignVideoView>
        get() = ForeignVideoContract.ForeignVideoView::class.java

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        when (msg.what) {
            // enter-room animation finished
            0 -> {
                enterRoomAnimFinished = true
                // prepare is held back until this message unless the room is offline; see
                // onInitFinished.
                prepare()
                pendingDialogTask?.run()
                pendingDialogTask = null
            }
            // network state changed
            20 -> {
                // A missing or non-Boolean payload counts as no network.
                networkAvailable = msg.obj as? Boolean ?: false
            }
            // stop downloading
            21 -> {
                allowDownload = false
                videoDownloader.cancelAll()
            }
            // resume downloading
            22 -> {
                allowDownload = true
                // downloadingList is emptied before rescheduling so the head-comparison check in
                // reScheduleDownload always lets the saved list be enqueued again.
                val pending = downloadingList
                downloadingList = mutableListOf()
                reScheduleDownload(pending)
            }
        }
    }

    protected abstract fun postSync()

    protected fun doSync() {
        // Drives the player toward progress. Before the lesson opens, or while progress is
        // negative, it only pauses and shows the INIT status; while the player is still INIT it
        // only shows WAITING.
        if (progress < 0 || !lessonOpen) {
            Log.d("localVideo", "lesson not open yet")
            onCompletion()
            return
        }
        if (playerState == PlayerState.INIT) {
            if (lessonOpen) {
                v.setPlayStatus(FileVideoPlayStatus.WAITING)
            }
            return
        }
        if (progress > videoDuration) {
            Log.d("localVideo", "reach lessonDuration, video play stopped")
            onCompletion()
            return
        }

        v.setPlayStatus(FileVideoPlayStatus.PLAYING)
        val curPos = MediaPlayerEngineHelper.getPosition(playerId)
        // A negative position is only logged; the shift below is still computed from it.
        if (curPos < 0) {
            Log.d("localVideo", "current position < 0, player is not started")
        }
        // The target leads progress by 23 times avgDecodeTime. Example: progress 10000 with
        // avgDecodeTime 20 gives targetPos 10460.
        val targetPos = progress + (SHIFT_FRAME_THRESHOLD * avgDecodeTime)
        val shift = curPos - progress

        // 460 ms of drift either way is tolerated; within it, control passes to postSync.
        if (abs(shift) > SEEK_TIME_THRESHOLD) {
            logSeek()
            Log.d("localVideo", "curPos=$curPos targetPos=$progress shift=$shift avgDecodeTime=$avgDecodeTime")
        }

        when {
            // Example: progress 10000 and curPos 10600 give shift 600, so the player is ahead and
            // seekBackward(10460) runs.
            shift > SEEK_TIME_THRESHOLD -> seekBackward(targetPos)
            shift < -SEEK_TIME_THRESHOLD -> seekForward(targetPos)
            else -> {
                postSync()
            }
        }
    }

    protected open fun logSeek() {

    }

    private fun seekBackward(targetPosition: Long) {
        // The position is read again here. Example: at 10600 the gap to 10460 is 140, not over
        // 10000, so it pauses and lets progress catch up; at 25000 the gap is 14540 and it seeks
        // back.
        if (MediaPlayerEngineHelper.getPosition(playerId) - targetPosition > SEEK_BACKWARD_THRESHOLD) {
            Log.d("localVideo", "seek backward")
            seekTo(targetPosition)
        } else {
            Log.d("localVideo", "pause and waiting")
            pause()
        }
    }

    protected open fun seekForward(targetPosition: Long) {
        Log.d("localVideo", "seek forward")
        seekTo(targetPosition)
    }

    internal open fun onSeekComplete() {
        doSync()
    }

    internal open fun onPrepared() {
        // The player starts paused; doSync then decides whether to seek or let postSync resume it.
        preparing = false
        playerState = BaseForeignVideoPresenter.PlayerState.PAUSED
        doSync()
    }

    internal open fun onError(what: Int, extra: Int) {
        // Deletes every slice except the first, then reset deletes all slices and the index file
        // too before init runs again.
        clearSlice(Long.MAX_VALUE)
        reset()
    }

    protected open fun startClass() {
        lessonOpen = true
        Log.d("localVideo", "start class")
    }

    protected open fun endClass() {
        lessonOpen = false
        Log.d("localVideo", "end class")
    }

    protected fun clearExpiredSlice() {
        clearSlice(MediaPlayerEngineHelper.getPosition(playerId))
    }

    /**
     * Walks slices by cumulative duration and deletes each existing slice that ends before
     * beforePosition; the first slice is kept unless all is true. Example: three 10000 ms slices
     * and beforePosition 25000 delete only the second, because the first is index 0 and the third
     * ends at 30000.
     */
    protected fun clearSlice(beforePosition: Long, all: Boolean = false) {
        var totalTime = 0L
        videoSliceList.forEachIndexed { index, videoSlice ->
            totalTime += videoSlice.duration
            if (totalTime < beforePosition && videoSlice.exists() && index > if (all) -1 else 0) {
                val result = videoSlice.delete()
                Log.d("localVideo", "delete ${videoSlice.name} with result=${result}")
            }
        }
        if (all) {
            indexFile?.delete()
        }
    }

    /**
     * Returns the slice containing targetPosition and every slice after it. Example: 10000 ms
     * slices and a target of 15000 start from the second slice; a target of exactly 20000 starts
     * from the third, because the comparison is strict.
     */
    protected fun slicesAfter(targetPosition: Long): List<VideoSlice> {
        val result = ArrayList<VideoSlice>()
        var totalTime = 0L
        videoSliceList.forEach { videoSlice ->
            totalTime += videoSlice.duration
            if (totalTime > targetPosition)
                result.add(videoSlice)
        }
        return result
    }

    /**
     * Picks which remaining slices to download after a seek by comparing playback time ahead of
     * the target with each slice's getRemainingSize estimate.
     */
    private fun slicesByDownloadSpeed(targetPosition: Long): List<VideoSlice> {
        val tasks = slicesAfter(targetPosition)
        if (tasks.isEmpty()) return tasks

        var playTime = targetPosition
        // Subtracts durations until the total turns zero or negative, so its absolute value is the
        // time left in the slice that holds the target. Example: 10000 ms slices and a target of
        // 15000 leave 5000.
        videoSliceList.forEach {
            if (playTime > 0L) {
                playTime -= it.duration
            }
        }
        var preLoadTime = abs(playTime)
        val result = tasks.toMutableList()
        tasks.forEachIndexed { index, videoSlice ->
            if (index == 0) {
                // If the time left in the current slice exceeds its estimate, every remaining
                // slice is kept; otherwise the current slice is dropped from the result.
                if (preLoadTime > videoSlice.getRemainingSize()) {
                    return result
                } else {
                    result.remove(videoSlice)
                }
            } else {
                // For later slices the time ahead grows by each duration, and a slice is dropped
                // while that total is still below its estimate.
                preLoadTime += videoSlice.duration
                if (preLoadTime < videoSlice.getRemainingSize()) {
                    result.remove(videoSlice)
                }
            }
        }
        return result
    }

    override fun init() {
        // Offline uses only the disk cache; online work runs on a separate thread because the
        // requests below block.
        if (isOffline()) {
            if (!checkOfflineResource()) {
                v.showPlayer()
            }
        } else {
            asyncScope.track(Thread(checkOnlineResourceTask)).start()
        }
        getRoomInterface<IRoom>().roomController.addListener(this)
    }

    override fun reCheckNetwork() {
        if (!networkAvailable)
            v.showNetworkError()
    }

    /**
     * Accepts the cache only if the info JSON, the index file and the first slice all exist; any
     * exception, including an empty slice list, is swallowed and reported as false.
     */
    private fun checkOfflineResource(): Boolean {
        var exist = false
        try {
            val infoFile = ForeignVideoCache.getVideoInfoFile(getEpisodeId())
            if (!infoFile.exists()) return false

            // The cached info is read as UTF-8 JSON text.
            val jsonText = infoFile.source().buffer().readByteString().string(Charset.forName("utf-8"))
            val vInfo = GsonHelper.fromJson3(jsonText, VideoInfo::class.java)

            if (vInfo != null) {
                val m3u8 = ForeignVideoCache.getVideo(vInfo, getEpisodeId(), isOffline())
                if (!m3u8.exists()) return false

                val slices = ForeignVideoCache.getVideoSlices(vInfo, getEpisodeId(), isOffline())
                if (!slices[0].exists()) return false

                videoInfo = vInfo
                videoDuration = vInfo.getDurationInMs()
                videoSliceList = slices
                indexFile = m3u8
                onInitFinished()
                exist = true
            }
        } catch (e: Exception) {
        }
        return exist
    }

    private val checkOnlineResourceTask = Runnable {
        try {
            // Runs on the background thread, so the calls block; an unsuccessful response, an
            // empty body or a zero video id all go to the catch branch.
            val transcodedVideoIds = EpisodeVideoApi().getTranscodedVideoIds(getEpisodeId()).execute()
            if (!transcodedVideoIds.isSuccessful || transcodedVideoIds.body() == null
                    || transcodedVideoIds.body()!!.recordLiveTranscodedVideoId == 0L) {
                throw Exception("request failed")
            }
            val vInfo = VideoInfoFetcher.fetchInfo(transcodedVideoIds.body()!!.recordLiveTranscodedVideoId)
            if (vInfo == null) {
                throw Exception("video info is null")
            }

            // State and view changes are posted to handler so they happen on its thread rather
            // than this one.
            runOnUiThread {
                videoInfo = vInfo
                videoDuration = vInfo.getDurationInMs()
                videoSliceList = ForeignVideoCache.getVideoSlices(vInfo, getEpisodeId(), isOffline())
                // Removes cached video directories of this episode for every other video id.
                ForeignVideoCache.clearVideoDirExcept(getEpisodeId(), vInfo.id)
                // When slices are still missing and disk space is low, setup stops here and the
                // player is hidden, now or after the enter-room animation.
                if (!preLoadCompleted() && ForeignVideoCache.isDiskSpaceLow()) {
                    if (enterRoomAnimFinished) {
                        v.hidePlayer()
                    } else {
                        pendingDialogTask = Runnable {
                            v.hidePlayer()
                        }
                    }
                    return@runOnUiThread
                }
                checkIndexFile()
            }
        } catch (e: Exception) {
            // Every failure above ends here with an error message, deferred until the animation
            // has finished if needed.
            runOnUiThread {
                Log.d("localVideo", "video info api error ${e.message} ")
                if (enterRoomAnimFinished) {
                    v.setVideoPath("视频信息下载失败，请重新尝试")
                } else {
                    pendingDialogTask = Runnable {
                        v.setVideoPath("视频信息下载失败，请重新尝试")
                    }
                }
            }
        }
    }

    private fun runOnUiThread(r: () -> Unit) {
        handler.post(r)
    }

    override fun onProgress(currentSize: Long, totalSize: Long, done: Boolean) {
    }

    override fun onSuccess(indexFile: IndexFile) {
        onDownloadFinished(indexFile)
    }

    override fun onFailure(indexFile: IndexFile, error: VideoSliceDownloadTask.DownloadException) {
        Log.d("localVideo", "${indexFile.name} download failed, msg = $error")
        // A full disk hides the player only once the animation has finished; in every case the
        // slice leaves the queue and a resync follows.
        if (error.type == VideoSliceDownloadTask.ErrorType.fullDiskError && enterRoomAnimFinished) {
            v.hidePlayer()
        }
        onDownloadFinished(indexFile)
    }

    private fun onDownloadFinished(indexFile: IndexFile) {
        downloadingList.remove(indexFile)
        // Resyncing after each finished download lets a seek that was waiting in LOADING resume
        // once its slice arrives.
        doSync()
    }

    private fun checkIndexFile() {
        if (detached) return

        // Returns quietly if no video info is set; otherwise downloads the index file if missing,
        // and only after that checks the first slice.
        val indexFile = ForeignVideoCache.getVideo(videoInfo ?: return, getEpisodeId(), isOffline())
        this.indexFile = indexFile

        if (!indexFile.exists()) {
            foreignVideoApi.getVideoFile(indexFile.url).enqueue(object : RetryCallback<ResponseBody>() {
                override fun onSuccess(call: Call<ResponseBody>?, result: ResponseBody) {
                    try {
                        FileUtils2.writeBytes(indexFile.saveTarget, result.bytes())
                    } catch (e: Exception) {
                        if (enterRoomAnimFinished) {
                            v.setVideoPath("视频下载失败，请检查网络后重新尝试")
                        } else {
                            pendingDialogTask = Runnable {
                                v.setVideoPath("视频下载失败，请检查网络后重新尝试")
                            }
                        }
                        return
                    }

                    checkFirstSlice()
                }

                override fun onError(call: Call<ResponseBody>?, error: ApiError) {
                    Log.d("localVideo", "download m3u8 failed")
                    if (enterRoomAnimFinished) {
                        v.setVideoPath("视频下载失败，请检查网络后重新尝试")
                    } else {
                        pendingDialogTask = Runnable {
                            v.setVideoPath("视频下载失败，请检查网络后重新尝试")
                        }
                    }
                }
            })
        } else {
            checkFirstSlice()
        }
    }

    private fun checkFirstSlice() {
        if (detached) return

        // Throws if the slice list is empty; a missing first slice is fetched before init is
        // marked finished.
        val firstSlice = videoSliceList[0]
        if (!firstSlice.exists()) {
            val sliceUrl = firstSlice.url
            foreignVideoApi.getVideoFile(sliceUrl).enqueue(object : RetryCallback<ResponseBody>() {
                override fun onSuccess(call: Call<ResponseBody>?, result: ResponseBody) {
                    try {
                        FileUtils2.writeBytes(firstSlice.saveTarget, result.bytes())
                    } catch (e: Exception) {
                        if (enterRoomAnimFinished) {
                            v.setVideoPath("视频下载失败，请检查网络后重新尝试")
                        } else {
                            pendingDialogTask = Runnable {
                                v.setVideoPath("视频下载失败，请检查网络后重新尝试")
                            }
                        }
                        return
                    }

                    onInitFinished()
                }

                override fun onError(call: Call<ResponseBody>?, error: ApiError) {
                    Log.d("localVideo", "download first slice failed")
                    if (enterRoomAnimFinished) {
                        v.setVideoPath("视频下载失败，请检查网络后重新尝试")
                    } else {
                        pendingDialogTask = Runnable {
                            v.setVideoPath("视频下载失败，请检查网络后重新尝试")
                        }
                    }
                }
            })
        } else {
            onInitFinished()
        }
    }

    /**
     * Marks setup done and queues every missing slice; prepare runs now when offline or when the
     * animation has already ended, otherwise message 0 triggers it.
     */
    protected open fun onInitFinished() {
        if (detached) return
        Log.d("localVideo", "init finished")
        initFinished = true
        reScheduleDownload(videoSliceList)
        if (isOffline() || enterRoomAnimFinished) {
            prepare()
        }
    }

    /**
     * Enqueues the missing slices of list unless offline or paused by message 21. The queue is
     * replaced only when nothing is missing, nothing is queued, or the first missing slice differs
     * from the current head. Example: a queue headed by slice 3 and a request from slice 3 keeps
     * the running queue, while a request from slice 7 replaces it.
     */
    private fun reScheduleDownload(list: List<VideoSlice>) {
        if (isOffline() || !allowDownload)
            return

        val tasks = list.filter { !it.exists() }
        if (tasks.isEmpty() || downloadingList.isEmpty() || tasks[0] != downloadingList[0]) {
            downloadingList = tasks.toMutableList()
            videoDownloader.enqueue(downloadingList, this)
        }
    }

    /**
     * Opens the player once init is finished, the engine is ready, the state is INIT and no
     * prepare is pending; until init and engine are ready it retries every 50 ms. A failed open
     * (negative id) resets and re-initialises everything.
     */
    protected fun prepare() {
        Log.d("localVideo", "prepare with $playerState initFinished=$initFinished engine=$engineReady preparing=$preparing")
        MediaPlayerCallbackDispatcher.getInstance().addCallback(mediaPlayerEngineCallback)

        if (initFinished && playerState == PlayerState.INIT && !preparing && engineReady) {
            val indexFile = indexFile ?: return
            val id = MediaPlayerEngineHelper.prepare(indexFile.saveTarget.absolutePath, v.videoView)
            if (id < 0) {
                ForeignVideoLogger.log("${javaClass.simpleName}/prepareFailed", "id", id, "index", indexFile.name)
                playerId = -1
                reset()
                return
            }
            preparing = true
            playerId = id
            ForeignVideoLogger.log("${javaClass.simpleName}/prepareSuccess", "id", id, "index", indexFile.name)
        } else if (!initFinished || !engineReady) {
            handler.postDelayed({ prepare() }, PREPARE_DELAY_MILLIS)
        }
    }

    protected fun play() {
        // Ignored once progress passes the video duration, and it only starts from PAUSED.
        if (progress > videoDuration) return
        Log.d("localVideo", "play with state $playerState")
        if (playerState == BaseForeignVideoPresenter.PlayerState.PAUSED) {
            MediaPlayerEngineHelper.start(playerId)
            playerState = BaseForeignVideoPresenter.PlayerState.PLAYING
        }
    }

    protected open fun pause() {
        // Nothing happens while no player is open.
        if (playerState != PlayerState.INIT) {
            Log.d("localVideo", "pause with state $playerState")
            playerState = BaseForeignVideoPresenter.PlayerState.PAUSED
            MediaPlayerEngineHelper.pause(playerId)
        }
    }

    /**
     * Updates progress to the target. If the target's slice is cached, it seeks and refetches from
     * there. If not, it does nothing when offline or when the view reports the video ready, and
     * otherwise pauses to download. A target past the last slice does nothing.
     */
    protected fun seekTo(targetPosition: Long) {
        if (playerState == PlayerState.INIT) return

        progress = targetPosition
        val tasks = slicesAfter(targetPosition)
        if (tasks.isNotEmpty()) {
            val firstSlice = tasks[0]
            if (firstSlice.exists()) {
                fileSeekTo(targetPosition)

                reScheduleDownload(tasks)
            } else if (isOffline() || v.isVideoReady()) {
                // nothing to download
            } else {
                val realTaskList = slicesByDownloadSpeed(targetPosition)
                Log.d("localVideo", "try download=${firstSlice.name}, speed=${VideoSlice.sizeUnit.toInt()}KB/s, " +
                        "estimateTime=${firstSlice.getRemainingSize()}, " +
                        "real download=${realTaskList.firstOrNull()?.name}")
                downloadSeekTo(realTaskList)
            }
        }
    }

    private fun fileSeekTo(targetPosition: Long) {
        // Negative targets are clamped to 0.
        val pos = if (targetPosition < 0L) 0L else targetPosition
        Log.d("localVideo", "seekto ${pos} with state ${playerState}")
        MediaPlayerEngineHelper.seekTo(playerId, pos, 1)
    }

    /**
     * Pauses with a LOADING status; onDownloadFinished later calls doSync to resume.
     */
    protected open fun downloadSeekTo(leftTasks: List<VideoSlice>) {
        pause()
        v.setPlayStatus(FileVideoPlayStatus.LOADING)
        reScheduleDownload(leftTasks)
    }

    protected fun stop() {
        // Called even when playerId is -1; the callback is unregistered and downloads cancelled so
        // no further engine or download events reach this presenter.
        MediaPlayerEngineHelper.destroy(playerId)
        Log.d("localVideo", "stop id=$playerId")
        MediaPlayerCallbackDispatcher.getInstance().removeCallback(mediaPlayerEngineCallback)
        videoDownloader.cancelAll()
        playerState = BaseForeignVideoPresenter.PlayerState.INIT
    }

    /**
     * With clear, deletes every slice and the index file, so init has to fetch them all again
     * online or finds no usable cache offline.
     */
    fun reset(clear: Boolean = true) {
        ForeignVideoLogger.log("${javaClass.simpleName}/playerReset", "id", playerId)
        stop()
        if (clear) clearSlice(Long.MAX_VALUE, clear)
        initFinished = false
        init()
    }

    /**
     * The base version only pauses; pos is there for subclasses.
     */
    protected open fun onInterrupt(pos: Long) {
        pause()
    }

    internal fun onEngineOpenFileFailed(filePath: String?) {
        Log.d("localVideo", "onEngineOpenFileFailed: file=$filePath")
        onInterrupt(MediaPlayerEngineHelper.getPosition(playerId))
        // Slices are matched by absolute file path; a path that matches none is logged and
        // dropped.
        val slice = videoSliceList.firstOrNull { it.saveTarget.absolutePath == filePath }
        if (slice == null) {
            ForeignVideoLogger.log("openFileFailed" ,"onOpenFileFailed file [$filePath] not found in slices")
            return
        }
        // The damaged slice is refetched ahead of the queue and tracked so its completion triggers
        // a resync.
        videoDownloader.enqueueImmediate(slice, this)
        if (!downloadingList.contains(slice))
            downloadingList.add(slice)
    }

    internal fun onCompletion() {
        pause()
        v.setPlayStatus(FileVideoPlayStatus.INIT)
    }

    protected fun preLoadCompleted(): Boolean {
        // Also true when the slice list is empty.
        return videoSliceList.all { it.exists() }
    }

    @Subscribe
    fun onEvent(event: RoomEvent?) {
        if (event == null) return
        when (event.code) {
            // Codes 10 and 11 open and close the lesson, which gates doSync.
            10 -> {
                startClass()
            }
            11 -> {
                endClass()
            }
        }
    }

    /**
     * Created on first use, by prepare adding it or by stop removing it.
     */
    private val mediaPlayerEngineCallback: MediaPlayerEngineCallback by lazy(PlayerCallbackFactory(this))

    companion object {
        private const val PREPARE_DELAY_MILLIS = 50L
        // Units follow the player positions they are compared with.
        private const val SEEK_BACKWARD_THRESHOLD = 10000
        // Equals SHIFT_FRAME_THRESHOLD * AVG_DECODE_TIME, that is 23 * 20.
        private const val SEEK_TIME_THRESHOLD = 460
        private const val AVG_DECODE_TIME = 20L
        private const val SHIFT_FRAME_THRESHOLD = 23
        private const val ONE_FRAME_DECODING_TIME_MAX = 40
    }

    private val screenCaptureService: CaptureProviderRegistry by lazy(CaptureServiceProvider(this))
}
