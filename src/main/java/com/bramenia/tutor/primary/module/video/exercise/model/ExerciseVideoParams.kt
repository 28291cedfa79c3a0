/*
 * Holds the play settings for an exercise video, extending the base play configuration.
 */
package com.bramenia.tutor.primary.module.video.exercise.model

import com.bramenia.tutor.module.video.slices.base.BaseVideoContract

class ExerciseVideoParams(
    episodeId: Int,
    val lessonId: Int,
    val teamId: Int,
    videoId: Long = 0,
    val isFinished: Boolean,
    isQuitOnComplete: Boolean,
    isBreakPointSupported: Boolean,
    val type: String
) : BaseVideoContract.PlayConfig(episodeId, videoId, isQuitOnComplete, isBreakPointSupported)
