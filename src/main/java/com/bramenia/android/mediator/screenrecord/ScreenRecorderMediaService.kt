/*
 * Two-call adapter that fetches the recorder from ServiceLocator on each call, so the level is
 * read fresh every time and stop is a direct release.
 */
package com.bramenia.android.mediator.screenrecord

import com.bramenia.android.mediator.ServiceLocator

/**
 * The level and sound as the screen-record module's [ScreenRecorder2] gives them: getState is the
 * speech input level and release stops the bell. With no recorder module registered the level is 0.
 */
class ScreenRecorderMediaService : MediaService {
    override fun getVolume(): Int = ServiceLocator.getScreenRecorder().getState()

    override fun stop() {
        ServiceLocator.getScreenRecorder().release()
    }
}
