/*
 * Returns the video views currently visible for a given capture type.
 */
package com.vallenix.tutor.live.module.capture

import android.view.View

interface VideoViewProvider {

    fun getVisibleVideoView(captureType: CaptureType): List<View>?
}
