/*
 * Plays a video that is stored as an index file plus a list of downloaded slices, through a native
 * engine. open reads the index and slices. In online mode it downloads the index and first slice
 * through SliceDownloader, then prepares the engine on the index path and queues the remaining
 * slices. A main-looper handler runs syncPosition about once a second: it compares the engine
 * position with positionProvider (or the player's own position), seeks when they drift, marks
 * READY, and raises timeouts. Engine callbacks are filtered by enginePlayerId and posted to that
 * handler; failures either stop the player and report to listener, or reopen it after a growing
 * delay.
 */
package com.vallenix.tutor.live.video

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.vallenix.tutor.live.common.util.TimeUtils
import com.vallenix.tutor.live.engine.player.DefaultMediaPlayerEngineCallback
import com.vallenix.tutor.live.engine.player.MediaPlayerCallbackDispatcher
import com.vallenix.tutor.live.engine.player.MediaPlayerEngineHelper
import com.vallenix.tutor.live.frog.FrogLog
import com.bramenia.android.common.helper.NetworkHelper2
import java.io.File
import kotlin.math.abs
import kotlin.math.max

/**
 * A null view makes enginePrepare abort, offline skips every download, and positionProvider, when
 * given, is the time that syncPosition keeps the engine aligned to.
 */
class VideoPlayer(
    private var view: View?,
    private val downloader: SliceDownloader,
    private val offline: Boolean = false,
    private val positionProvider: (() -> Long)? = null
) {

    /**
     * The player uses enqueue for batches, enqueueImmediate for a slice the engine could not open,
     * and cancelAll on stop or completion; getIndexFile is read twice in open to build the index
     * and the slices.
     */
    interface SliceDownloader {
        fun enqueue(slices: List<IndexFile>,callback: DownloadListener2)
        fun enqueueImmediate(slice: IndexFile,callback: DownloadListener2)
        fun cancelAll()
        fun getIndexFile(videoInfo: VideoInfo): File
    }

    enum class PlayerState{
        IDLE,//初始化相关
        BUFFERING,//缓冲相关
        READY,
        ENDED;
        /**
         * Only IDLE counts as init, so seekTo is ignored until open has moved the state away from
         * IDLE.
         */
        fun inInit(): Boolean = this == IDLE
    }

    enum class PlayerError{
        MEDIA_FILE_ERROR,
        ENGINE_ERROR,
        LOADING_TIMEOUT
    }

    /**
     * setState maps PlayerState onto these values: BUFFERING is shown only after the player has
     * been READY at least once since it was last IDLE, and PREPARING is shown before that.
     */
    enum class PlayerUiState{
        IDLE,
        BUFFERING,//只有部分表现为缓冲
        PREPARING
    }

    enum class PlayerInfo{
        FULL_DISK_WHEN_INIT, FULL_DISK, LOADING_WHEN_NO_NETWORK,ENGINE_ERROR
    }

    interface PlayerListener {
        fun onPrepared()
        fun onError(error: PlayerError, message: String?)
        fun onInfo(info: PlayerInfo, errorInfo: Map<String, String>? = null)
        fun onCompletion()
    }

    /**
     * Every engine callback is posted here, so player state changes on the main thread;
     * MSG_SYNC_POSITION drives the sync loop and MSG_RETRY reopens the player after the retry
     * delay.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_SYNC_POSITION -> {
                    syncPosition()
                }
                MSG_RETRY -> {
                    retry()
                }
            }
        }
    }

    /**
     * Receives background downloads queued by reScheduleDownload and handleOpenFileFailed; success
     * and failure both drop the slice from scheduledSlices and trigger an immediate sync.
     */
    private val downloadCallback = object : DownloadListener2 {
        override fun onProgress(
            currentSize: Long,
            totalSize: Long,
            done: Boolean
        ) {
        }

        override fun onSuccess(indexFile: IndexFile) {
            removeScheduled(indexFile)
        }

        override fun onFailure(
            indexFile: IndexFile,
            error: VideoSliceDownloadTask.DownloadException
        ) {
            if (NetworkHelper2.isNetworkAvailable()) {
                logger.putField("sliceName", indexFile.name)
                    .putThrowable("errorType", error)
                    .warn("downloadFailure")
            }
            // Only a full disk is reported; other failed slices are not re-queued here but by the
            // next reScheduleDownload call from seekTo or startPlayback.
            if(error.type == VideoSliceDownloadTask.ErrorType.fullDiskError) {
                listener?.onInfo(PlayerInfo.FULL_DISK)
            }
            removeScheduled(indexFile)
        }
    }

    /**
     * Registered in open and removed in resetEngine; each handler drops events whose id is not the
     * current enginePlayerId, so a destroyed engine cannot affect a newer one after a retry.
     */
    private val engineCallback = object : DefaultMediaPlayerEngineCallback() {

        override fun onPrepared(engineId: Int) {
            if (engineId != enginePlayerId) {
                return
            }
            Log.d(TAG, "onPrepared id=$engineId")

            handler.post {
                onEnginePrepared()
            }
        }

        override fun onOpenFileFailed(engineId: Int, filePath: String?) {
            if (engineId != enginePlayerId) {
                return
            }
            handler.post {
                handleOpenFileFailed(filePath)
            }
        }

        override fun onInfo(engineId: Int, infoType: Int, ext: Int) {
            if (engineId != enginePlayerId) {
                return
            }
            Log.d(TAG, "onInfo id=$engineId what=$infoType extra=$ext")
        }

        override fun onError(engineId: Int, errorType: Int, ext: Int) {
            Log.d(TAG, "player engine onError, id=$engineId what=$errorType extra=$ext")
            if (engineId != enginePlayerId) {
                return
            }

            Log.d(TAG, "onError id=$engineId what=$errorType extra=$ext")
            handler.post {
                onEngineError(errorType, ext)
            }
        }

        override fun onSeekComplete(engineId: Int, seekId: Int) {
            // Both ids are checked inside the post, so they are compared with the values current
            // on the main thread; a completion for an older seekId is ignored, and only the latest
            // seek clears seeking.
            handler.post {
                if (engineId != enginePlayerId) {
                    return@post
                }

                if (seekId != this@VideoPlayer.seekId) {
                    return@post
                }
                val myPosition = MediaPlayerEngineHelper.getPosition(this@VideoPlayer.enginePlayerId)
                Log.d(TAG, "onSeekComplete id=$engineId seekId=$seekId seekTo=$myPosition")
                logger.warn("onSeekComplete", "positionMs=$myPosition seekId=$seekId")
                onSeekCompleted()
            }

        }

        // This runs on the callback thread without posting and keeps a running mean, e.g. frames
        // of 20 and 30 ms give total 50, count 2, average 25; the value is used only in the sync
        // log.
        override fun onDecodingOneFrameElapsed(id: Int, time_ms: Int) {
            if(id != enginePlayerId){
                return
            }
            decodedFrameCount++
            decodeTimeTotalMs += time_ms
            avgDecodeTimeMs = decodeTimeTotalMs / decodedFrameCount
        }

        override fun onCompletion(engineId: Int) {
            if (engineId != this@VideoPlayer.enginePlayerId) {
                return
            }

            handler.post {
                onCompletion2()
            }
        }
    }

    //engine config
    private var videoInfo: VideoInfo? = null
    /**
     * durationMs comes from videoInfo, and started becomes true only once the engine reports
     * prepared.
     */
    private var durationMs = 0L
    private var indexFile: IndexFile? = null
    private var started = false
    /**
     * rendering records whether the caller wants playback; the engine is actually started only
     * when the state is also READY.
     */
    private var rendering = false
    /**
     * While seeking is true, position reports seekPositionMs instead of the engine position, so
     * syncPosition keeps targeting the requested time until the engine confirms the seek.
     */
    @Volatile private var seeking = false
    @Volatile private var seekPositionMs = 0L
    /**
     * openFailed makes syncPosition seek again even when the drift is within tolerance; it is
     * cleared only by a direct engine seek or by resetEngine.
     */
    private var openFailed = false
    /**
     * seekId is incremented on every seek and passed to the engine, and lastSeekPosition of -1
     * means that no engine seek is pending.
     */
    @Volatile private var seekId = 0
    private var lastSeekPosition = -1L
    private var avgDecodeTimeMs = 20L
    private var decodeTimeTotalMs = 0L
    private var decodedFrameCount = 0


    //live data
    private val uiStateSource = MutableLiveData<PlayerUiState>()
    val uiState = uiStateSource as LiveData<PlayerUiState>
    /**
     * Returns the seek target while seeking, the engine position once the state has left IDLE, and
     * -1 while IDLE.
     */
    val position: Long
        get() = when {
            seeking -> this.seekPositionMs
            state != PlayerState.IDLE -> currentEnginePosition()
            else -> -1L
        }

    val duration: Long
        get() = this.durationMs

    /**
     * bufferingStartMs of 0 means no buffering is being timed; a timeout of 0 or less disables the
     * timeout check.
     */
    private var wasReady = false
    private var bufferingStartMs = 0L
    private var bufferingTimeoutMs = 15_000L

    /**
     * Grows by one per retry and sets the next retry delay; only stop resets it.
     */
    private var retryCount = 0

    var listener: PlayerListener? = null

    private var slices = emptyList<VideoSlice>()
    /**
     * This is the current download queue in order; its first element decides in reScheduleDownload
     * whether the queue must be rebuilt.
     */
    private var scheduledSlices= mutableListOf<VideoSlice>()

    private var state = PlayerState.IDLE

    private var enginePlayerId = -1

    private var playbackSpeed = 1F

    private var downloadEnabled = true

    private val logger = FrogLog.createLog("VideoPlayer")

    /**
     * LiveData.setValue must run on the main thread, so setState and the public methods that call
     * it must too. The buffering start is set only when it is 0, so repeated BUFFERING (e.g.
     * successive seeks) keeps timing from the first entry, and every other state resets it.
     */
    private fun setState(newState: PlayerState) {
        if (state != newState) {
            logger.warn("state", "from $state to $newState")
        }
        state = newState
        when (newState) {
            PlayerState.BUFFERING -> {
                if(wasReady){
                    uiStateSource.value = PlayerUiState.BUFFERING
                }else{
                    uiStateSource.value = PlayerUiState.PREPARING
                }
                if (bufferingStartMs <= 0L) {
                    bufferingStartMs = TimeUtils.now()
                }
            }
            PlayerState.READY -> {
                wasReady = true
                uiStateSource.value = PlayerUiState.IDLE
                bufferingStartMs = 0L
            }
            PlayerState.ENDED -> {
                uiStateSource.value = PlayerUiState.IDLE
                bufferingStartMs = 0L
            }
            PlayerState.IDLE -> {
                wasReady = false
                uiStateSource.value = PlayerUiState.IDLE
                bufferingStartMs = 0L
            }
        }
    }

    /*
     * Player Flow：
     * 1。读取索引 indexFile
     * 2。Offline走后续流程，非Offline检查并下载索引内所有切片{@link prepareOnline}
     * 3。线播，先开始下载前两片（切片）启动engine
     * 4。檫出其中一片切片后开始播放{@link scheduleSync 开启同步定时器}
     */
    fun open(videoInfo: VideoInfo) {
        // Registration happens on every open; retry removes it in resetEngine before calling open
        // again.
        MediaPlayerCallbackDispatcher.getInstance().addCallback(engineCallback)
        setState(PlayerState.BUFFERING)
        this.videoInfo = videoInfo
        durationMs = videoInfo.getDurationInMs()
        indexFile = VideoSliceFactory.createDownloadInfo(videoInfo, downloader.getIndexFile(videoInfo))
        slices = VideoSliceFactory.createSlices(videoInfo, downloader.getIndexFile(videoInfo))
        // Empty slices stop the player with an error; later code indexes slices[0] and relies on
        // this check.
        if(slices.isEmpty()){
            onError2(PlayerError.MEDIA_FILE_ERROR,"video slices is empty")
            return
        }
        if (offline) {
            startOffline()
        } else {
            prepareOnline()
        }
        // This starts the sync loop; syncPosition reschedules itself, so the loop runs until the
        // state is IDLE or ENDED or the timer is cancelled.
        scheduleSync(1_000L)
    }

    private fun startOffline() {
        if (!isMediaReady()) {
            onError2(PlayerError.MEDIA_FILE_ERROR, "media not ready in offline mode")
            return
        }
        startPlayback()
    }

    private fun isMediaReady(): Boolean {
        // Only the index and the first slice must be on disk; open has already ensured that slices
        // is not empty.
        return indexFile?.exists() == true && slices[0].exists()
    }

    private fun prepareOnline() {
        // Downloads the index and the first slice and starts playback once both have succeeded; if
        // indexFile is null nothing is queued, and the sync loop later raises LOADING_TIMEOUT.
        indexFile?.let {
            //1.prepare several slices
            val preSlices = mutableListOf<IndexFile>(it, slices[0])
            //2.启动下载
            downloader.enqueue(preSlices, object : DownloadListener2{
                override fun onProgress(
                    currentSize: Long,
                    totalSize: Long,
                    done: Boolean
                ) {
                }

                override fun onSuccess(indexFile: IndexFile) {
                    preSlices.remove(indexFile)
                    if (preSlices.isEmpty()) {
                        startPlayback()
                    }
                }

                override fun onFailure(
                    indexFile: IndexFile,
                    error: VideoSliceDownloadTask.DownloadException
                ) {
                    // A full disk is reported without a retry; any other failure reopens the
                    // player while keeping the files already downloaded.
                    if (error.type == VideoSliceDownloadTask.ErrorType.fullDiskError) {
                        listener?.onInfo(PlayerInfo.FULL_DISK_WHEN_INIT)
                    } else {
                        retryPrepare(false)
                    }
                }

            })
        }
    }

    private fun startPlayback(){
        reScheduleDownload(slices)
        enginePrepare()
    }

    /**
     * Queues only missing slices, and rebuilds the queue only when nothing is missing, nothing is
     * queued, or the first missing slice differs from the queue head. With queue [s3,s4] and
     * missing [s3,s4,s5], nothing changes; after a seek making s7 the first missing slice, the
     * queue is replaced.
     */
    private fun reScheduleDownload(slices : List<VideoSlice>){
        Log.d(TAG, "reScheduleDownload")
        if (offline || !downloadEnabled) {
            Log.d(TAG, "reScheduleDownload abort, isOffline=$offline")
            return
        }
        //只下载未完成的切片
        val slicesToDownload = slices.filterNot { it.exists()  }
        if (slicesToDownload.isEmpty()
            || scheduledSlices.isEmpty()
            || slicesToDownload[0] != scheduledSlices[0]//如果当前正在下载第一个未完成的切片，已经存在调度中，不需要重新调度
        ) {
            scheduledSlices = slicesToDownload.toMutableList()
            downloader.enqueue(scheduledSlices, downloadCallback)
        }
    }

    private fun removeScheduled(indexFile: IndexFile){
        scheduledSlices.remove(indexFile)//下载完成
        syncPosition() //再次尝试同步一下时间，避免延时
    }

    /**
     * resetEngine and onCompletion2 use this to cancel every download and empty the queue.
     */
    private fun cancelDownloads() {
        downloader.cancelAll()
        scheduledSlices.clear()
    }

    private fun enginePrepare() {
        Log.d(TAG, "enginePrepare")
        if (view == null) {
            Log.d(TAG, "prepare abort, player is released")
            return
        }
        if (!isMediaReady()) {
            onError2(PlayerError.MEDIA_FILE_ERROR, "media not ready when engine prepare")
            return
        }
        indexFile?.let {
            // The engine is given the index file path, not a slice path; it reports slices it
            // cannot open through onOpenFileFailed.
            val url = it.saveTarget.absolutePath
            val newId = MediaPlayerEngineHelper.prepare(
                url, view, false, true, null
            )
            // A negative id means that prepare failed, so every downloaded file is deleted and the
            // player reopens after the retry delay.
            if (newId >= 0) {
                enginePlayerId = newId
                MediaPlayerEngineHelper.setSpeed(newId, playbackSpeed.toDouble())
            } else {
                Log.i(TAG, "prepare failed")
                enginePlayerId = -1
                retryPrepare(true)
            }
        }
    }

    private fun startRender() {
        Log.v(TAG, "startRender")
        MediaPlayerEngineHelper.start(enginePlayerId)
    }

    private fun pauseRender() {
        Log.v(TAG, "pauseRender")
        MediaPlayerEngineHelper.pause(enginePlayerId)
    }

    private fun currentEnginePosition(): Long {
        return MediaPlayerEngineHelper.getPosition(enginePlayerId)
    }

    fun resume() {
        setRendering(true)
    }

    fun pause() {
        setRendering(false)
    }

    /**
     * Pausing is applied at once, but resuming only records the intent unless the state is READY;
     * markReady starts rendering later.
     */
    fun setRendering(enabled: Boolean) {
        if (rendering == enabled) {
            return
        }
        rendering = enabled
        if (enabled) {
            if (state == PlayerState.READY) {
                startRender()
            }
        } else {
            pauseRender()
        }
    }

    fun setPlaybackSpeed(modulus : Double): Int {
        return MediaPlayerEngineHelper.setVolume(enginePlayerId, modulus, 0.0)
    }

    fun setBufferingTimeout(timeoutMs: Long) {
        this.bufferingTimeoutMs = timeoutMs
    }


    /**
     * Negative positions and calls made while IDLE are ignored.
     */
    fun seekTo(positionMs: Long) {
        Log.d(TAG, "seekTo:$positionMs")
        if (positionMs < 0) {
            Log.w(TAG, "seekTo position must >= 0 but $positionMs")
            return
        }
        if (state.inInit()) {
            Log.w(TAG, "seekTo error, state=$state")
            return
        }

        //离seekTo时最近的一片切片,以及在该切片内的偏移时间
        val (targetSlice, myShift, targetIndex) = run{
            var targetSlice: VideoSlice? = null
            var myShift = positionMs
            slices.forEachIndexed {index,slice ->
                if(myShift >= slice.duration && index+1 < slices.size){
                    myShift -= slice.duration
                }else{
                    targetSlice = slice
                    myShift = max(slice.duration - myShift, 0L) //剩余时间
                    return@run Triple(targetSlice,myShift,index)
                }
            }
            return@run Triple(targetSlice,myShift,0)
        }
        if(targetSlice == null){
            logger.error("seekTo", "targetSlice is null, positionMs is $positionMs")
            return
        }
        // seeking and BUFFERING are set before the started check, so a seek made before prepare is
        // remembered through position, and syncPosition repeats it once the engine is prepared.
        seeking = true
        seekPositionMs = positionMs
        setState(PlayerState.BUFFERING)
        if (!started) {
            return
        }
        pauseRender()

        val scheduledSlices = slices.drop(targetIndex) //从targetSlice开始后的所有切片
        val nextSlice = scheduledSlices.getOrNull(1)
        when {
            // The engine seeks directly when the target slice is on disk and either more than 3000
            // ms remain in it, there is no next slice, or the next slice is also downloaded; e.g.
            // 2000 ms left with a missing next slice falls to the download branch.
            targetSlice!!.exists() && (myShift > 3000 || nextSlice == null || nextSlice.exists()) -> {
                Log.d(TAG, "seekTo: target file ready, render seek to $positionMs, seekId=$seekId")
                // A seek to the position of the engine seek still pending is dropped;
                // onSeekCompleted, handleOpenFileFailed and resetEngine clear lastSeekPosition.
                if (positionMs == lastSeekPosition) {
                    Log.i(TAG, "seekTo: engine seeking position $positionMs, avoid repeated seek")
                    return
                }
                seekId++
                lastSeekPosition = positionMs
                MediaPlayerEngineHelper.seekTo(enginePlayerId, positionMs, seekId)
                openFailed = false
                // 正常seek也需要重新调度，来补齐后续的缺失的切片
                reScheduleDownload(scheduledSlices)
            }
            else -> {
                // This is the waiting branch: the seekId bump makes any earlier seek completion
                // stale, and seeking stays true, so each sync calls seekTo again until the slice
                // is ready for a direct seek.
                seekId++
                lastSeekPosition = -1L
                val slicesToSeek = if (positionProvider != null) {
                    slicesFromPosition(positionMs)
                } else {
                    scheduledSlices
                }

                Log.d(TAG, "target download=${targetSlice!!.name}, real download=${slicesToSeek.firstOrNull()?.name}, " +
                        "speed=${VideoSlice.sizeUnit.toInt()}KB/s, estimateTime=${targetSlice!!.getRemainingSize()}")
                reScheduleDownload(slicesToSeek)
                if(NetworkHelper2.isNetworkAvailable().not()){
                    listener?.onInfo(PlayerInfo.LOADING_WHEN_NO_NETWORK)
                }
            }
        }
    }

    /**
     * listener and view are kept, so open can be called again; a pending retry finds IDLE and does
     * nothing.
     */
    fun stop() {
        Log.d(TAG, "stop id=$enginePlayerId")
        setState(PlayerState.IDLE)
        videoInfo = null
        indexFile = null
        bufferingStartMs = 0L
        retryCount = 0

        resetEngine()
    }

    /**
     * Releases the engine, timer, downloads and callback without changing the state; retry uses it
     * before reopening.
     */
    private fun resetEngine(){
        cancelSyncTimer()
        cancelDownloads()
        MediaPlayerEngineHelper.destroy(enginePlayerId)
        enginePlayerId = -1
        started = false
        lastSeekPosition = -1L
        MediaPlayerCallbackDispatcher.getInstance().removeCallback(engineCallback)
        rendering = false
        seeking = false
        seekPositionMs = 0L
        openFailed = false
    }

    /**
     * The delay is 2000 ms times retryCount, capped at 10000 ms: count 0 retries at once, 3 waits
     * 6 s, 5 or more waits 10 s. Only one retry message is pending at a time.
     */
    private fun retryPrepare(deleteFiles: Boolean) {
        if (this.state == PlayerState.IDLE) {
            return
        }
        if (deleteFiles) {
            deleteFiles(true)
        }
        if (!handler.hasMessages(MSG_RETRY)) {
            val delay = minOf( 2_000L * retryCount, 10_000L)
            Log.d(TAG, "retry: retryCount=$retryCount delay=$delay")
            logger.warn("retry", "retryCount", retryCount)
            handler.sendEmptyMessageDelayed(MSG_RETRY, delay)
        }
    }

    /**
     * If the state was BUFFERING, the buffering start survives the reopen, so the timeout keeps
     * counting across retries; from READY it starts fresh.
     */
    private fun retry() {
        if (state == PlayerState.IDLE) {
            return
        }
        retryCount = retryCount + 1
        videoInfo?.let {
            resetEngine()
            open(it)
        }
    }


    /**
     * With view cleared, any later enginePrepare aborts.
     */
    fun release() {
        stop()
        view = null
        listener = null
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Syncing at once lets the first drift check mark READY or issue the pending seek without
     * waiting for the timer.
     */
    private fun onEnginePrepared(){
        started = true
        listener?.onPrepared()
        syncPosition()
    }

    private fun onSeekCompleted() {
        seeking = false
        lastSeekPosition = -1L
        syncPosition()
    }


    /**
     * ENDED also makes syncPosition return, so the loop stops even if a sync message is already
     * queued.
     */
    private fun onCompletion2(){
        logger.warn("onCompletion")
        setState(PlayerState.ENDED)
        cancelSyncTimer()
        cancelDownloads()
        listener?.onCompletion()
    }

    private fun onEngineError(errorType: Int, ext: Int) {
        logger.warn("onEngineError", "what", errorType, "extra", ext)
        val exData = mapOf("what" to errorType.toString(), "extra" to ext.toString())
        listener?.onInfo(PlayerInfo.ENGINE_ERROR,exData)
        // Engine errors delete all downloaded files before reopening.
        retryPrepare(true)
    }

    private fun cancelSyncTimer() {
        handler.removeMessages(MSG_SYNC_POSITION)
    }

    private fun scheduleSync(delay: Long) {
        handler.removeMessages(MSG_SYNC_POSITION)
        handler.sendEmptyMessageDelayed(MSG_SYNC_POSITION, delay)
    }

    /**
     * Before the engine is prepared, only the timeout is checked. After that the target comes from
     * positionProvider, or from position, which is the seek target while seeking. E.g. engine
     * 10200 and target 11000 give drift -800, within 1500, so the player is marked READY; target
     * 12000 gives -1800, which calls seekTo(12000) and re-enters BUFFERING.
     */
    private fun syncPosition() {
        if (state == PlayerState.IDLE || state == PlayerState.ENDED) {
            return
        }
        scheduleSync(1_000L)

        if (!started) {
            if (isBufferingTimeout()) {
                onError2(PlayerError.LOADING_TIMEOUT, "engine prepare timeout")
            }
            return
        }

        if (isBufferingTimeout()) {
            onError2(PlayerError.LOADING_TIMEOUT, "buffering timeout")
            return
        }

        val myPosition = currentEnginePosition()
        if (myPosition < 0) {
            Log.w(TAG, "do sync: current position < 0, player is not started")
            onError2(PlayerError.ENGINE_ERROR, "native media player is not ready")
            return
        }

        val target = positionProvider?.invoke() ?: position

        val diff = myPosition - target

        if (!seeking && !openFailed && abs(diff) <= 1_500) {
            markReady()
            return
        }
        Log.d(TAG, "sync current=$myPosition target=$target shift=$diff avgDecodeTime=$avgDecodeTimeMs")
        seekTo(target)
    }

    private fun isBufferingTimeout(): Boolean {
        // The player times out when it has stayed in BUFFERING longer than bufferingTimeoutMs
        // since bufferingStartMs, counting only when both are positive.
        return state == PlayerState.BUFFERING
                && bufferingStartMs > 0
                && bufferingTimeoutMs > 0
                && TimeUtils.now() - bufferingStartMs > bufferingTimeoutMs
    }

    private fun markReady() {
        // READY is reached only from BUFFERING and never while a seek is pending; rendering then
        // starts if the caller asked for it.
        if (this.state != PlayerState.BUFFERING) {
            return
        }
        if (!seeking) {
            setState(PlayerState.READY)
            if (rendering) {
                startRender()
            }
        }
    }

    private fun deleteFiles(deleteAll: Boolean) {
        var result: Boolean
        slices.forEachIndexed{ i, slice ->
            if (slice.exists() && i > (if (deleteAll) -1 else 0)) {
                result = slice.delete()
                Log.d(TAG, "delete ${slice.name} with result=$result")
            }
        }
        if (deleteAll) {
            indexFile?.let {
                it.delete()
            }
        }
    }

    /**
     * 开始调度滞后于@param positionMs 之后的切片
     */
    private fun scheduleSlicesAfter(positionMs: Long): List<VideoSlice> {
        // Keeps every slice whose cumulative end time is after the position; with 10000 ms slices
        // and 12500, the ends are 10000, 20000 and 30000, which keeps slices 1 and 2.
        val slicesStartFromPositionMs = mutableListOf<VideoSlice>()
        var dur = 0L
        slices.forEach {
            dur += it.duration
            if (dur > positionMs) {
                slicesStartFromPositionMs.add(it)
            }
        }
        return slicesStartFromPositionMs
    }

    /**
     * 精确调度滞后于@param positionMs 之后的切片
     */
    private fun slicesFromPosition(positionMs: Long): List<VideoSlice> {
        val scheduledSlices = scheduleSlicesAfter(positionMs)

        // The remaining play time in the first slice is found by subtracting durations while the
        // residue is positive: 12500 becomes 2500, then -7500, so 7500; a position on a slice
        // boundary gives 0.
        var firstSliceDur = scheduledSlices.takeIf { it.isNotEmpty() }?.let {
            var residue = positionMs
            slices.forEach {time ->
                if(residue > 0){
                    residue -= time.duration
                }
            }
            abs(residue)
        }?: return scheduledSlices

        val readyToScheduleSlices = scheduledSlices.toMutableList()
        // If the first slice's remaining time exceeds its getRemainingSize, the full list is
        // returned. Otherwise that slice is dropped, and each later slice adds its duration to the
        // running total and is dropped while the total is still below its own getRemainingSize.
        scheduledSlices.forEachIndexed{ index, slice ->
            if(index==0){//首片移除，仅当当前切片，在剩余部分，能在当前速度下下载完毕
                if(firstSliceDur > slice.getRemainingSize()) return readyToScheduleSlices
                readyToScheduleSlices.remove(slice)
            }else{//其余切片移除，仅当所有已实际下载部分，加上下一片切片的部分，不能能在当前速度下下载完毕
                firstSliceDur += slice.duration
                if(firstSliceDur < slice.getRemainingSize()) readyToScheduleSlices.remove(slice)
            }
        }
        return readyToScheduleSlices
    }

    private fun onError2(errorCode: PlayerError, message: String) {
        logger.warn("onError", errorCode.toString(), message)
        // The player is stopped before the listener is called, so the listener sees it IDLE with
        // the engine destroyed and may call open again.
        stop()
        listener?.onError(errorCode, message)
    }

    private fun handleOpenFileFailed(filePath: String?) {
        Log.d(TAG, "onEngineOpenFileFailed: file=$filePath")
        openFailed = true
        lastSeekPosition = -1

        pauseRender()

        // The failing path is matched against slice files; an unknown path stops the player, and a
        // known slice is downloaded with priority and added to the queue once.
        val slice = slices.firstOrNull{ slice -> slice.saveTarget.absolutePath == filePath }
        if(slice == null){
            onError2(PlayerError.MEDIA_FILE_ERROR, "onOpenFileFailed file [$filePath] not found in slices")
            return
        }

        downloader.enqueueImmediate(slice,downloadCallback)
        if(scheduledSlices.none { it == slice }){
            scheduledSlices.add(slice)
        }
    }

    private companion object {
        private const val TAG = "VideoPlayer"
        private const val MSG_SYNC_POSITION = 1
        private const val MSG_RETRY = 2
    }


}
