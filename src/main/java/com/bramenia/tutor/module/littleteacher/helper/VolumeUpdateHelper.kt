/*
 * Polls the media service's volume at a fixed interval on the main thread and pushes it to a
 * VolumeBar. The running flag makes start() a no-op while sampling. stop() cancels polling and
 * zeroes the bar.
 */
package com.bramenia.tutor.module.littleteacher.helper

import com.bramenia.android.mediator.ServiceLocator
import com.bramenia.tutor.module.littleteacher.view.VolumeBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class VolumeUpdateHelper(
    private val volumeBar: VolumeBar,
    private val volumeSamplingIntervalMs: Long = 200)
{
    private val volumeUpdater = Runnable {
        val volume = ServiceLocator.getMediaService().getVolume()
        // Negative readings are clamped to 0.
        volumeBar.setVolume(if (volume < 0) 0 else volume)
    }

    private var samplingJob: Job? = null
    private var running = false

    fun start() {
        if (running) return

        samplingJob = GlobalScope.launch(Dispatchers.Main) {
            while (true) {
                // Waits before each read, so the first value appears one interval after start (200
                // ms by default).
                delay(volumeSamplingIntervalMs)
                volumeUpdater.run()
            }
        }

        running = true
    }

    fun stop() {
        samplingJob?.cancel()
        volumeBar.setVolume(0)
        running = false
    }
}
