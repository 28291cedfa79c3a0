/*
 * Receives the exit flow's steps: a start, then a qualification or a result, then onFinished.
 */
package com.bramenia.tutor.module.lessonhome.helper

import com.bramenia.tutor.model.common.episode.Episode
import com.bramenia.tutor.module.episode.base.model.CommentQualification

interface ExitNavigator {

    fun onExitStarted()
    fun onQualified(episode: Episode, qualification: CommentQualification)
    fun onResult(userHonor: String, collectionId: Int, qualification: Boolean)
    fun onFinished()
}
