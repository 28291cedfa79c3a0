/*
 * Playback listener that logs a teacher intro video event, tagged with teacherId, when playback
 * starts.
 */
package com.bramenia.tutor.module.teacher

import com.bramenia.tutor.infra.frog.RouteBuilder
import com.bramenia.tutor.module.video.ui.MediaControllerView

internal class VideoPlaybackFrogListener internal constructor(private val fragment: TeacherIntroFragment, private val teacherId: Int) : MediaControllerView.FrogListener {

    override fun onPlay() {
        val controller = fragment.mediaControllerView
        if (controller != null) {
            // Only a play from position 0 is logged, so resuming mid-video logs nothing; if the
            // fragment has no controller, nothing is logged either.
            if (controller.currentPosition == 0) {
                //打点
                RouteBuilder.create().put("teacherId", teacherId)
                    .openUrl("/click/teacherProfile/teacherDisplay/teacherIntroduceVideo")

            }
        }
    }
}
