/*
 * Plays bell sounds by numeric id through the shared media engine and tells optional listeners
 * when each ring ends. playBell resolves the id to an mp3 path, registers the engine callback,
 * starts playback at volume 1.0 and files the listener under the playback id the engine returns.
 * The engine's bell-end event is posted to the main thread, where that id picks the listener.
 * release undoes the registration and drops pending posts.
 */
package com.vallenix.tutor.live.module.ringplayer

import android.os.Handler
import android.os.Looper
import com.vallenix.tutor.live.common.file.LiveFileHelper
import com.vallenix.tutor.live.engine.player.DefaultMediaPlayerEngineCallback
import com.vallenix.tutor.live.engine.player.MediaPlayerCallbackDispatcher
import com.vallenix.tutor.live.engine.player.MediaPlayerEngineHelper
import com.vallenix.tutor.live.frog.FrogLog
import com.vallenix.tutor.live.frog.IDebugLog
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap

/**
 *   说明：播放铃声
 */
class RingPlayer {

    private val debugLog: IDebugLog = FrogLog.createLog("ringPlayer")

    private var handler = Handler(Looper.getMainLooper())

    var callbacks = ConcurrentHashMap<Int, RingPlayerListener>()

    private val engineCallback = object : DefaultMediaPlayerEngineCallback() {
        override fun onBellEnd(bellId: Int) {
            // Runs onPlayEnd on the main thread; if no listener is stored for bellId, for example
            // after clearCallbacks, nothing is called.
            handler.post {
                callbacks[bellId]?.onPlayEnd()
            }
        }
    }

    private fun  registerEngineCallback(){
        MediaPlayerCallbackDispatcher.getInstance().addCallback(engineCallback)
    }

    fun release() {
        callbacks.clear()
        MediaPlayerCallbackDispatcher.getInstance().removeCallback(engineCallback)
        // Removing pending posts stops an already queued end event from reaching a listener after
        // release.
        handler.removeCallbacksAndMessages(null)
    }

    fun clearCallbacks(){
        callbacks.clear()
    }

    @JvmOverloads
    fun playBell(id: Int, listener: RingPlayerListener? = null): Int {
        try {
            val filePath = LiveFileHelper.getMp3Path(id)
            registerEngineCallback()
            val ret = playFile(filePath, 1.0)
            if (listener != null) {
                callbacks.put(ret, listener)
            }
            return ret
        } catch (e: IOException) {
            debugLog.info("audioPlayFailed", "errorMsg", "file does not exist")
        }
        return -1
    }

    /**
     * 播放音频文件
     * @param volume 播放的音量
     */
    private fun playFile(filePath: String, volume: Double): Int {
        return MediaPlayerEngineHelper.ringBell(filePath, volume)
    }

    companion object {
    }
}
