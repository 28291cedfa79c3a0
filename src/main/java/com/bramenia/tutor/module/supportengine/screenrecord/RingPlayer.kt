/*
 * Plays short notification sounds from raw resources and reports when each finishes. playBell
 * copies the raw resource into a directory under the external files area, adds bellCallback to the
 * shared dispatcher and starts playback through the media engine. The returned id is the key for
 * the caller's completion lambda. When the engine reports a bell end, the matching lambda runs on
 * the main thread. release detaches from the dispatcher and drops both the stored lambdas and any
 * queued completions.
 */
package com.bramenia.tutor.module.supportengine.screenrecord

import android.os.Handler
import android.os.Looper
import com.vallenix.engine.sdk.api.MediaPlayerEngine
import com.vallenix.tutor.live.engine.player.DefaultMediaPlayerEngineCallback
import com.vallenix.tutor.live.engine.player.MediaPlayerCallbackDispatcher
import com.bramenia.android.common.helper.CacheDirHelper
import com.bramenia.android.common.util.FileUtils
import com.bramenia.android.common.util.ResUtils
import java.io.File
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap

class RingPlayer {
    /**
     * Main-thread handler, so completion lambdas run on the UI thread whatever thread the engine
     * reports from.
     */
    private var handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Maps the id returned by ringBell to its completion lambda. Entries are not removed after
     * firing; only release clears them.
     */
    val callbacks = ConcurrentHashMap<Int, () -> Unit>()

    private val bellCallback = object : DefaultMediaPlayerEngineCallback() {

        // Ids with no stored lambda are ignored.
        override fun onBellEnd(bellId: Int) {
            handler.post {
                callbacks[bellId]?.invoke()
            }
        }
    }

    private fun registerCallback() {
        MediaPlayerCallbackDispatcher.getInstance().addCallback(bellCallback)
    }

    /**
     * Removing queued messages after clearing the map stops bell ends that were already posted
     * from running their lambdas.
     */
    fun release() {
        callbacks.clear()
        MediaPlayerCallbackDispatcher.getInstance().removeCallback(bellCallback)
        handler.removeCallbacksAndMessages(null)
    }

    @JvmOverloads
    fun playBell(resId: Int, callback: (() -> Unit)? = null): Int {
        var bellId = -1
        try {
            val path = getBellFilePath(resId, "")
            // Registration happens on every play, so playback still reports ends after an earlier
            // release detached the callback.
            registerCallback()
            bellId = ringBell(path, 1.0)
            if (callback != null) {
                callbacks[bellId] = callback
            }
        } catch (e: IOException) {
        }

        return bellId
    }

    private fun ringBell(filePath: String, volume: Double): Int = MediaPlayerEngine.ringBell(filePath, volume)

    /**
     * 获取提示音文件，从 res/raw 中复制出来
     */
    @Throws(IOException::class)
    fun getBellFilePath(rawResId: Int, rawType: String): String {
        // The file name is the resource entry name, a dot and rawType. The resource is written out
        // on every call, not only when the file is missing.
        val bellFile = File(getBellDir(""), ResUtils.getResourceEntryName(rawResId) + "." + rawType)
        ResUtils.writeRawResourceToFile(rawResId, bellFile)
        return bellFile.absolutePath
    }

    @Throws(IOException::class)
    fun getBellDir(subDirName: String?): File {
        // subDirName is appended under the external files directory. The directory is created if
        // needed, and IOException is thrown if that fails.
        val bellDir = File(CacheDirHelper.getExternalFilesDir2(), subDirName)
        if (!FileUtils.ensureDirExists(bellDir)) {
            throw IOException("failToCreateDir:" + bellDir)
        }
        return bellDir
    }

    companion object
}
