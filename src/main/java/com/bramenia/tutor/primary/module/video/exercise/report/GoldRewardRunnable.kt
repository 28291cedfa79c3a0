/*
 * Posted as a Runnable, it shows the report result's reward score on the fragment's gold flip
 * view, and does nothing while the fragment has no view.
 */
package com.bramenia.tutor.primary.module.video.exercise.report

import com.bramenia.tutor.primary.module.video.exercise.ExerciseResIds.ViewIds
import com.bramenia.tutor.primary.module.video.exercise.ui.TextFlipView

class GoldRewardRunnable(private val result: ReportResult,
                         private val fragment: VideoExerciseReportFragment) : Runnable {

    override fun run() {
        fragment.view?.findViewById<TextFlipView>(ViewIds.videoExerciseTextTurnView)?.setGold(result.rewardScore)
    }
}
