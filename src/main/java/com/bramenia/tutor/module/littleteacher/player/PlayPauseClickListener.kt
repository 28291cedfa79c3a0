/*
 * Switches playback on click: pauses while the player service reports playing, otherwise starts
 * the video.
 */
package com.bramenia.tutor.module.littleteacher.player

import android.view.View

class PlayPauseClickListener(val fragment: BaseVideoPlayerFragment) : View.OnClickListener {
    override fun onClick(it: View?) {
        fragment.apply {
            if (playerService.isPlaying()) {
                pauseVideo()
            } else {
                playVideo()
            }
        }
    }
}
