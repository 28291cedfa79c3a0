package com.bramenia.android.mediator.screenrecord

/**
 * The little teacher's microphone level and guide sound. [ScreenRecorderMediaService] answers
 * while no module registers one.
 */
interface MediaService {
    /** The microphone's input level now. */
    fun getVolume(): Int

    /** Stops the sound that a guide started. */
    fun stop()
}
