/*
 * On a click, pauses playback, then gives the view model the video path and the player's duration
 * at that moment.
 */
package com.bramenia.tutor.module.littleteacher.player

import android.view.View

internal class ClickTrackingListener(private val fragment: PreviewVideoPlayerFragment) : View.OnClickListener {

    override fun onClick(it: View?) {
        fragment.pauseVideo()
        fragment.viewModel.submit(fragment.videoPath, fragment.playerService.duration)
    }
}
