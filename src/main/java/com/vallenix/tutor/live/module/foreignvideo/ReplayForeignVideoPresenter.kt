/*
 * Drives a replay's player from the replay engine's position. Progress is read from the engine's
 * current position both on a one-second task started in init and whenever the replay controller
 * asks to sync media. After each sync, postSync plays unless the lesson is paused or not open.
 * Handler messages pause or resume, seek, change speed and mark the engine ready.
 */
package com.vallenix.tutor.live.module.foreignvideo

import android.os.Message
import com.vallenix.tutor.engine.agent.userdata.IUserData
import com.vallenix.tutor.live.engine.EmptyLiveDataListener
import com.vallenix.tutor.live.engine.MediaInfo
import com.vallenix.tutor.live.engine.ReplayStatusListener
import com.vallenix.tutor.live.engine.player.MediaPlayerEngineHelper
import com.vallenix.tutor.live.module.cornerstone.UserDataHandlers
import com.vallenix.tutor.live.room.engine.ReplayController
import com.vallenix.tutor.live.room.roominterface.IRoom
import com.vallenix.tutor.live.room.roominterface.RoomInterfaceOwner
import com.vallenix.tutor.live.room.roominterface.isOffline
import com.vallenix.tutor.live.video.VideoSlice

internal class ReplayForeignVideoPresenter : BaseForeignVideoPresenter(), UserDataHandlers.UserDataHandler {
    /**
     * Set from onMediaInfo and 0 until then, so any seek before that leaves lessonOpen false.
     */
    private var lessonDuration: Long = 0
    private var lessonPaused: Boolean = false

    private val replayEngineService: ReplayController by lazy(ReplayEngineServiceLookup(this))

    /**
     * Falls back to 0 when the engine has no control object.
     */
    private val playProgress: Long get() = replayEngineService.getReplayEngineCtrl()?.currentPosition ?: 0L

    /**
     * The lesson opens as soon as the engine is ready, without waiting for a start time.
     */
    private fun onEngineReady() {
        engineReady = true
        lessonOpen = true
    }

    override fun onServiceReady() {
        super.onServiceReady()
        replayEngineService.addCallback(replayControllerCallback)
    }

    private val replayControllerCallback: ReplayStatusListener = object : EmptyLiveDataListener() {
        override fun onMediaInfo(mediaInfo: MediaInfo) {
            lessonDuration = mediaInfo.duration.toLong()
        }

        override fun onSyncMedia() {
            progress = playProgress
            doSync()
        }
    }

    override fun init() {
        super.init()
        handler.post(syncTask)
    }

    /**
     * Slices are cleared on detach only when the room is not offline.
     */
    override fun detach() {
        super.detach()
        if (!isOffline) {
            clearSlice(java.lang.Long.MAX_VALUE)
        }
    }

    override fun postSync() {
        checkPlay()
    }

    override fun onUserData(userData: IUserData) {

    }

    /**
     * Reposts itself first, so the loop keeps ticking, but skips syncing while paused or closed.
     */
    private val syncTask: Runnable by lazy {
        object : Runnable {
            override fun run() {
                handler.postDelayed(this, SYNC_INTERVAL)
                if (lessonPaused || !lessonOpen) {
                    return
                }
                progress = playProgress
                this@ReplayForeignVideoPresenter.doSync()
            }
        }
    }

    /**
     * After a seek-driven download, the network error is shown when no network is available.
     */
    override fun downloadSeekTo(leftTasks: List<VideoSlice>) {
        super.downloadSeekTo(leftTasks)
        if (!networkAvailable) {
            v.showNetworkError()
        }
    }

    private fun checkPlay() {
        if (lessonPaused || !lessonOpen) {
            pause()
        } else {
            play()
        }
    }

    /**
     * Stores the flag and then resyncs, so postSync immediately pauses or resumes.
     */
    private fun togglePlay(pause: Boolean) {
        lessonPaused = pause
        doSync()
    }

    private fun setSpeed(speed: Float) {
        MediaPlayerEngineHelper.setSpeed(playerId, speed.toDouble())
    }

    override fun endClass() {
        super.endClass()
        doSync()
    }

    /**
     * Calls super first, so the base class also sees every message. For message 9, a duration of
     * 600_000 with a seek to 600_000 closes the lesson and playback pauses; a missing or non-Long
     * obj seeks to 0. For message 10, a non-Float obj sets speed 1.
     */
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        when (msg.what) {
            11 -> togglePlay(true)
            12 -> togglePlay(false)
            9 -> {
                progress = msg.obj as? Long ?: 0L
                lessonOpen = progress < lessonDuration
                doSync()
            }
            10 -> setSpeed(msg.obj as? Float ?: 1F)
            3 -> onEngineReady()
        }
    }

    companion object {
        private val SYNC_INTERVAL = 1000L
    }

    private class ReplayEngineServiceLookup(private val ROI: RoomInterfaceOwner) : () -> ReplayController {
        override fun invoke(): ReplayController {
            val roomInterface = ROI.getRoomInterface<IRoom>()
            return roomInterface.mediator.getService(ReplayController::class.java)
                    ?: throw IllegalStateException("service [${ReplayController::class.simpleName}] not exists")
        }
    }
}
