/*
 * Drives an H5 keynote page during playback and reports room mode "playback". It keeps a playback
 * speed and a paused flag, and pushes both to the view when either changes and again once the page
 * script is ready. Messages 17 and 18 open and close a simulating span. When the span closes, the
 * current widget states and events are reloaded into the cache and, on the same H5 page, replayed.
 */
package com.vallenix.tutor.live.module.h5keynote.replay

import android.os.Message
import com.vallenix.tutor.live.module.h5keynote.H5KeynotePresenter
import com.vallenix.tutor.live.room.large.BaseLargeRoom
import com.vallenix.tutor.live.room.small.SmallRoom

abstract class ReplayH5KeynotePresenter : H5KeynotePresenter() {

    /**
     * True between message 17 and message 18, and reported through isSimulatingRoom.
     */
    private var isSimulated = false
    private var paused: Boolean? = false
    private var speed: Float? = 1f
    override fun getRoomMode(): String {
        return "playback"
    }

    override fun isSimulatingRoom(): Boolean {
        return isSimulated
    }

    override fun handleJsReady() {
        super.handleJsReady()
        // Resends the stored state, so a page that loads after a speed or pause change still
        // starts in step.
        v.setPlaybackState(speed, paused)
    }

    private fun addCurrentWidgets2Cache() {
        // Cleared first so that only the current page's widgets remain, with states added before
        // events.
        userDataCache.clear()

        val room = roomInterface.room
        if (room is BaseLargeRoom) {
            room.roomInfo.pageState?.widgetStateList?.let {
                userDataCache.addAll(it)
            }
            room.roomInfo.pageState?.widgetEventList?.let {
                userDataCache.addAll(it)
            }
        } else if (room is SmallRoom) {
            room.roomInfo.pageState?.widgetStateList?.let {
                userDataCache.addAll(it)
            }
            room.roomInfo.pageState?.widgetEventList?.let {
                userDataCache.addAll(it)
            }
        }
    }

    override fun handleMessage(msg: Message) {
        when (msg.what) {
            10 -> {
                // A non-Float obj leaves speed null, and null is passed on unchanged.
                speed = msg.obj as? Float
                v.setPlaybackState(speed, paused)
            }
            11 -> {
                paused = true
                v.setPlaybackState(speed, paused)
            }
            12 -> {
                paused = false
                v.setPlaybackState(speed, paused)
            }
            17 -> {
                isSimulated = true
            }
            18 -> {
                isSimulated = false
                addCurrentWidgets2Cache()
                if (isSameH5Page) {
                    handleSeekSameH5Page()
                }

            }
            else -> super.handleMessage(msg)
        }
    }

    private fun handleSeekSameH5Page() {
        logDemonstration("H5 seek simulating end")
        v.onSeekEnd()
        handleCachedUserData()
    }
}
