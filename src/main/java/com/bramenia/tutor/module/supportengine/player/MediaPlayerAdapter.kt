/*
 * Implements VideoPlayer2 on top of the engine's media player, tracking one engine player id and
 * its state in a PlayerSnapshot. prepare starts the engine and obtains the id, but the snapshot
 * stays UNPREPARED until the engine's onPrepared callback arrives, and that callback is only
 * registered by setListener with a non-null listener. Until then start, pause, seekTo and
 * setAutoPlay do nothing, and position and duration read 0. Engine events arrive through a shared
 * dispatcher, are filtered by player id and forwarded to the VideoPlayerListener; stop destroys
 * the player, unregisters the callback and clears the snapshot, listener included.
 */
package com.bramenia.tutor.module.supportengine.player

import android.content.Context
import android.view.View
import com.vallenix.engine.sdk.api.VideoRenderConfig
import com.vallenix.engine.sdk.api.VideoRenderViewFactory
import com.vallenix.tutor.live.engine.LocalEngine2
import com.vallenix.tutor.live.engine.player.MediaPlayerCallbackDispatcher
import com.vallenix.tutor.live.engine.player.MediaPlayerEngineCallback
import com.vallenix.tutor.live.engine.player.MediaPlayerEngineHelper
import com.vallenix.tutor.user.helper.UserHelper
import com.bramenia.android.common.util.TimeUtils
import com.bramenia.android.mediator.player.VideoPlayer2
import com.bramenia.android.mediator.player.VideoPlayerListener

/**
 * 基于引擎媒体播放器的播放器实现
 *
 */
class MediaPlayerAdapter : VideoPlayer2 {

    /**
     * 播放器内部信息快照
     */
    private val snapshot = PlayerSnapshot()

    override fun prepare(fileName: String, view: View?): Boolean {
        // isActive only turns true after onPrepared, so this rejects a second prepare once the
        // first has finished preparing; after stop the snapshot is reset and prepare may run
        // again.
        check(!snapshot.isActive) { "player is already prepared" }

        LocalEngine2.startEngine(UserHelper.getCurrentUserId())

        // A negative id means the engine could not prepare the file; it is still stored, and
        // isActive stays false because it requires playerId >= 0.
        snapshot.playerId = MediaPlayerEngineHelper.prepare(fileName,
                view,
                false,
                true,
                null
        )

        return snapshot.playerId >= 0
    }

    /**
     * Creates a rectangle renderer without touching the snapshot, so it can be called before
     * prepare.
     */
    override fun createView(context: Context): View? = VideoRenderViewFactory
            .CreateRenderer(
                    context,
                    VideoRenderConfig.Build().createRectangleRenderer()
            )

    override fun setListener(listener: VideoPlayerListener?) {
        snapshot.playerListener = listener

        // With null the listener is cleared and no new engine callback is built or registered, so
        // onPrepared cannot move the state out of UNPREPARED through this adapter.
        if (null == snapshot.playerListener) {
            return
        }

        // The callback is added to a process-wide dispatcher and receives every player's events;
        // events for other player ids are ignored here.
        snapshot.engineCallback = object : MediaPlayerEngineCallback {
            // seekId is not compared, so the completion of any seek on this player reaches
            // onSeekCompleted.
            override fun onSeekComplete(playerId: Int, seekId: Int) {
                if (playerId != snapshot.playerId) return
                snapshot.playerListener?.onSeekCompleted()
            }

            override fun onDecodingOneFrameElapsed(playerId: Int, elapsed: Int) {
            }

            override fun onInfo(playerId: Int, what: Int, extra: Int) {
                if (playerId != snapshot.playerId) return
                // Only the what values 701 and 702 are mapped, to buffering true and false
                // respectively; any other info code is ignored.
                if (701 == what) {
                    snapshot.playerListener?.onBufferingChanged(true)
                } else if (702 == what) {
                    snapshot.playerListener?.onBufferingChanged(false)
                }
            }

            override fun onBellEnd(playerId: Int) {
            }

            override fun onCompletion(playerId: Int) {
                if (playerId != snapshot.playerId) return
                snapshot.playerListener?.onCompleted()
            }

            override fun onOpenFileFailed(playerId: Int, filename: String?) {
            }

            // This is the only place state leaves UNPREPARED; setting PAUSE first makes isActive
            // true for a valid id, so the listener gets onPrepared with start and seekTo already
            // usable.
            override fun onPrepared(playerId: Int) {
                if (playerId != snapshot.playerId) return
                snapshot.state = PlayerState.PAUSE
                if (snapshot.isActive) {
                    snapshot.playerListener?.onPrepared()
                }
            }

            override fun onError(playerId: Int, what: Int, extra: Int) {
                if (playerId != snapshot.playerId) return
                snapshot.playerListener?.onError(what, extra)
            }

        }

        MediaPlayerCallbackDispatcher
                .getInstance()
                .addCallback(snapshot.engineCallback)
    }

    override fun start() {
        if (!snapshot.isActive) {
            return
        }
        // State changes only when the engine returns a non-negative result, so a failed start
        // leaves isPlaying unchanged.
        if (MediaPlayerEngineHelper.start(snapshot.playerId) >= 0) {
            snapshot.state = PlayerState.PLAYING
        }
    }

    override fun pause() {
        if (!snapshot.isActive) {
            return
        }

        if (MediaPlayerEngineHelper.pause(snapshot.playerId) >= 0) {
            snapshot.state = PlayerState.PAUSE
        }
    }

    override fun seekTo(target: Long) {
        if (!snapshot.isActive) {
            return
        }
        MediaPlayerEngineHelper.seekTo(snapshot.playerId, target, TimeUtils.currentTime().toInt())
    }

    override fun setAutoPlay(autoPlay: Boolean) {
        if (!snapshot.isActive) {
            return
        }
        // autoPlay is forwarded as the engine's looping flag.
        MediaPlayerEngineHelper.setLooping(snapshot.playerId, autoPlay)
    }

    /**
     * Returns 0 both before onPrepared and after stop.
     */
    override fun getPosition(): Long = if (!snapshot.isActive) {
        0
    } else {
        MediaPlayerEngineHelper.getPosition(snapshot.playerId)
    }

    override fun getDuration(): Long = if (!snapshot.isActive) {
        0
    } else {
        MediaPlayerEngineHelper.getDuration(snapshot.playerId)
    }

    /**
     * Reads only the cached state; onCompletion leaves it untouched, so after playback ends this
     * reports whatever start or pause last set.
     */
    override fun isPlaying(): Boolean = PlayerState.PLAYING == snapshot.state

    override fun stop() {
        // Unlike the other controls this has no isActive guard. reset then clears the listener, so
        // setListener must be called again for a later onPrepared to be received.
        MediaPlayerEngineHelper.destroy(snapshot.playerId)
        MediaPlayerCallbackDispatcher
                .getInstance()
                .removeCallback(snapshot.engineCallback)

        snapshot.reset()
    }

    /**
     * Keeps all mutable player state in one object, so stop can clear it with a single reset.
     */
    private class PlayerSnapshot(
            /**
             * MediaPlayer id
             */
            var playerId: Int = -1,
            /**
             * 播放器当前状态
             */
            var state: PlayerState = PlayerState.UNPREPARED,
            /**
             * 播放状态Listener
             */
            var playerListener: VideoPlayerListener? = null,

            /**
             * 引擎播放器状态回调
             */
            var engineCallback: MediaPlayerEngineCallback? = null
    ) {
        /**
         *  确定当前播放器是否处于活动状态
         */
        val isActive: Boolean
            get() = PlayerState.UNPREPARED != state && playerId >= 0

        /**
         * Restores the constructor defaults, returning the adapter to its state before prepare.
         */
        fun reset() {
            playerId = -1
            state = PlayerState.UNPREPARED
            playerListener = null
            engineCallback = null
        }
    }

    companion object {
    }
}
