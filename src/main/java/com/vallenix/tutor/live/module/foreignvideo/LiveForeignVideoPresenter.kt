/*
 * Keeps a live lesson's player in step with server time. Once RoomInfo gives a positive startTime,
 * a one-second repeating task sets progress to server time minus the start time and calls doSync,
 * and postSync always resumes playback. The server clock offset comes from a live engine callback
 * that is registered in onServiceReady. Control commands fetched in init are used to check whether
 * page turns match the video position. The presenter also reports preload, stall, error and
 * frequent-seek events, and clears expired slices every 30 seconds.
 */
package com.vallenix.tutor.live.module.foreignvideo

import android.os.Message
import com.vallenix.tutor.engine.agent.callback.live.LiveRoomCallback
import com.vallenix.tutor.engine.agent.userdata.IUserData
import com.vallenix.tutor.live.common.helper.PrefManager
import com.vallenix.tutor.live.common.util.TimeUtils
import com.vallenix.tutor.live.engine.ForwardingLiveCallback
import com.vallenix.tutor.live.engine.player.MediaPlayerEngineHelper
import com.vallenix.tutor.live.engine.common.userdata.unified.PageState
import com.vallenix.tutor.live.engine.common.userdata.unified.RoomInfo
import com.vallenix.tutor.live.module.cornerstone.UserDataHandlers
import com.vallenix.tutor.live.module.foreignvideo.api.EpisodeVideoApi
import com.vallenix.tutor.live.module.foreignvideo.data.CtrlCommand
import com.vallenix.tutor.live.module.lark.LiveLarkHelper
import com.vallenix.tutor.live.network.ApiError
import com.vallenix.tutor.live.network.RetryCallback
import com.vallenix.tutor.live.room.engine.LiveEngineProvider
import com.vallenix.tutor.live.room.roominterface.IRoom
import com.vallenix.tutor.live.room.roominterface.RoomInterfaceOwner
import com.vallenix.tutor.live.room.roominterface.episodeId
import retrofit2.Call
import kotlin.math.abs

internal class LiveForeignVideoPresenter : BaseForeignVideoPresenter(), UserDataHandlers.UserDataHandler {
    /**
     * Offset of the local clock from server time, subtracted by serverTimestamp: a local time of
     * 10_000 with an offset of 200 gives a server time of 9_800.
     */
    private var serverTimestampOffset: Long = 0
    /**
     * Set by message 27 and cleared when a new offset arrives; while it is true, sync leaves
     * progress and playback untouched.
     */
    private var waitSyncClock = false
    /**
     * Used only by logSeek to detect and rate-limit frequent seeks.
     */
    private var lastSeekTime = 0L
    private var lastLogTime = 0L

    private val serverTimestamp: Long get() = System.currentTimeMillis() - serverTimestampOffset
    /**
     * Lazy lookup that throws IllegalStateException on first access if the room mediator has no
     * LiveEngineProvider service.
     */
    private val liveEngineServiceProvider: LiveEngineProvider by lazy(LiveEngineServiceLookup(this))

    /**
     * Removing before posting keeps a single self-reposting chain, even though both onUserData and
     * startClass call this; without it, each call would add another one-second loop.
     */
    private fun startSyncTask() {
        handler.removeCallbacks(syncTask)
        handler.post(syncTask)
    }

    /**
     * The elvis binds before the comparison, so a null roomInfo reads as 0 and is skipped. With a
     * server time of 125_000 and startTime 120_000, progress becomes 5_000 ms.
     */
    private fun sync() {
        if (roomInfo?.startTime ?: 0L > 0 && !waitSyncClock) {
            progress = (serverTimestamp - roomInfo!!.startTime)
            doSync()
        }
    }

    private fun onEngineReady() {
        engineReady = true
    }

    /**
     * Receives each new server offset, ends the clock wait and resyncs at once rather than waiting
     * for the next tick.
     */
    private val liveControllerCallback: LiveRoomCallback = object : ForwardingLiveCallback() {
        override fun onServerTimestampOffset(timestampOffset: Long) {
            serverTimestampOffset = timestampOffset
            waitSyncClock = false
            sync()
        }
    }

    /**
     * Control commands load asynchronously; on error ctrlCommands stays null and onPageState does
     * nothing. clearTask first runs 30 s later and then reposts itself.
     */
    override fun init() {
        super.init()
        EpisodeVideoApi().getCtrlCommands2(episodeId).enqueue(object : RetryCallback<List<CtrlCommand>>() {
            override fun onSuccess(call: Call<List<CtrlCommand>>?, result: List<CtrlCommand>) {
                ctrlCommands = result
            }

            override fun onError(call: Call<List<CtrlCommand>>?, error: ApiError) {
                // skip
            }
        })

        handler.postDelayed(clearTask, CLEAR_TASK_DELAY)
    }

    override fun onServiceReady() {
        super.onServiceReady()
        liveEngineServiceProvider.addCallback(liveControllerCallback)
    }

    override fun onInitFinished() {
        super.onInitFinished()
        checkPreload()
    }

    /**
     * Reports the preload result once per episode; the flag is stored after posting, so later
     * calls return at the check above.
     */
    private fun checkPreload() {
        val key = "checkPreload_$episodeId"
        if (PrefManager.getDefaultKV2().getBoolean(key, false)) {
            return
        }
        if (preLoadCompleted()) {
            LiveLarkHelper.postEvent("record/predownload/finished", null)
        } else {
            LiveLarkHelper.postEvent("record/predownload/unfinished", null)
        }
        PrefManager.getDefaultKV2().putBoolean2(key, true)
    }

    /**
     * An event is reported only when more than one slice lies after the interrupt position, and it
     * names the first one's index.
     */
    override fun onInterrupt(pos: Long) {
        super.onInterrupt(pos)
        val slices = slicesAfter(pos)
        if (slices.size > 1) {
            LiveLarkHelper.postEvent("record/playVideoStuck", mapOf("videoIndex" to slices[0].index.toString()))
        }
    }

    override fun onError(what: Int, extra: Int) {
        super.onError(what, extra)
        // The code string joins extra and what with no separator, so extra -1004 and what 1 give
        // "-10041".
        LiveLarkHelper.postEvent("record/playError", mapOf("errorCode" to extra.toString() + what))
    }

    /**
     * Reports when this seek comes within 5 s of the previous one and the last report is more than
     * 5 s old. Seeks at times 3_000 and 4_000 after a report at 3_000 give no second report.
     * lastSeekTime updates on every call.
     */
    override fun logSeek() {
        super.logSeek()
        val now = TimeUtils.now()
        if (now - lastSeekTime < SEEK_THRESHOLD && now - lastLogTime > SEEK_THRESHOLD) {
            LiveLarkHelper.postEvent("record/seekFrequently", null)
            lastLogTime = now
        }
        lastSeekTime = now
    }

    override fun postSync() {
        play()
    }

    /**
     * A RoomInfo with startTime 0 or less is stored but does not open the lesson; types other than
     * RoomInfo and PageState are ignored.
     */
    override fun onUserData(userData: IUserData) {
        if (userData is RoomInfo) {
            roomInfo = userData
            if (roomInfo!!.startTime > 0) {
                lessonOpen = true
                startSyncTask()
            }
        } else if (userData is PageState) {
            onPageState(userData)
        }
    }

    override fun endClass() {
        super.endClass()
        // Passes Long.MAX_VALUE as the bound to clearSlice.
        clearSlice(java.lang.Long.MAX_VALUE)
    }

    override fun startClass() {
        super.startClass()
        startSyncTask()
    }

    /**
     * Does nothing while synchronizing or before commands load. Only the first PAGE_TO command for
     * this page is checked, and only while playing. A position of 12_700 against a command time of
     * 12_000 gives delta 700, which exceeds 500 and is reported as not on time.
     */
    private fun onPageState(pageState: PageState) {
        if (synchronizing) {
            return
        }
        if (ctrlCommands != null) {
            for (ctrlCommand in ctrlCommands!!) {
                if (ctrlCommand.activityType == EActivityType.PAGE_TO.value && ctrlCommand.pageToPageId == pageState.pageId
                        && playerState == PlayerState.PLAYING) {
                    val delta = MediaPlayerEngineHelper.getPosition(playerId) - ctrlCommand.timeSpanFromVideoStartInMs
                    if (abs(delta) > TURN_PAGE_THRESHOLD) {
                        LiveLarkHelper.postEvent("record/turnPageNotOnTime", mapOf("offset" to delta.toString()))
                    } else {
                        LiveLarkHelper.postEvent("record/turnPageOnTime", mapOf("offset" to delta.toString()))
                    }
                    break
                }
            }
        }
    }

    /**
     * Messages 27 and 3 are handled here only and never reach the base class.
     */
    override fun handleMessage(msg: Message) {
        when (msg.what) {
            27 -> waitSyncClock = true
            3 -> onEngineReady()
            else -> super.handleMessage(msg)
        }
    }

    /**
     * Reposts itself before syncing, so it runs every SYNC_INTERVAL until startSyncTask removes
     * it.
     */
    private val syncTask = object : Runnable {
        override fun run() {
            handler.postDelayed(this, SYNC_INTERVAL)
            this@LiveForeignVideoPresenter.sync()
        }
    }

    companion object {
        /**
         * 翻页时刻与视频进度的偏差超过此值(毫秒)时视为翻页不准时
         */
        private val TURN_PAGE_THRESHOLD = 500L

        private val SYNC_INTERVAL = 1000L

        /**
         * 清理过期分片的间隔(毫秒)
         */
        private val CLEAR_TASK_DELAY = 30000L

        /**
         * 当seek间隔小于SEEK_THRESHOLD时，上报
         */
        private val SEEK_THRESHOLD = 5000L
    }

    /**
     * Null until the fetch in init succeeds.
     */
    private var ctrlCommands: List<CtrlCommand>? = null
    private val clearTask = object : Runnable {
        override fun run() {
            clearExpiredSlice()
            handler.postDelayed(this, CLEAR_TASK_DELAY)
        }
    }

    /**
     * Only PAGE_TO is compared here, against a command's activityType.
     */
    internal enum class EActivityType private constructor(val value: Int) {

        // 翻页
        PAGE_TO(0x01),

        // 发言
        SPEAKING(0x65),

        // 作答
        INTERACTION(0x66)
    }

    internal enum class ESpeakingCtrlType private constructor(val value: Int) {
        // 发言开始
        START(0x0001),

        // 发言结束
        STOP(0x0002)
    }

    internal enum class EInteractionCtrlType private constructor(val value: Int) {
        START(0x0001), STOP(0x0002)
    }

    /**
     * Resolves the service through the room's mediator when the lazy property is first read.
     */
    private class LiveEngineServiceLookup(private val ROI: RoomInterfaceOwner) : () -> LiveEngineProvider {
        override fun invoke(): LiveEngineProvider {
            val roomInterface = ROI.getRoomInterface<IRoom>()
            return roomInterface.mediator.getService(LiveEngineProvider::class.java)
                    ?: throw IllegalStateException("service [${LiveEngineProvider::class.simpleName}] not exists")
        }
    }
}
