/*
 * Declares the screen operations for an episode report: the loading state, showing the report or a
 * load error, episode details with an optional comment qualification, comment and reward
 * visibility, and share completion.
 */
package com.bramenia.tutor.module.lessonhome.report

import com.bramenia.tutor.infra.mvp.view.MvpView
import com.bramenia.tutor.model.common.episode.Episode
import com.bramenia.tutor.module.episode.base.model.CommentQualification

interface EpisodeReportView : MvpView {
    fun showLoading()
    fun showReport(data: EpisodeReportData)
    fun showLoadError()
    fun showEpisode(episode: Episode, qualification: CommentQualification?)
    fun setCommentVisible(visible: Boolean)
    fun setRewardVisible(visible: Boolean)
    fun onShareFinished()
}
