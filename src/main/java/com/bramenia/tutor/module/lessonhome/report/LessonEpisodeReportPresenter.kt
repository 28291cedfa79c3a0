/*
 * Presenter for the episode report screen. It pushes the report data and the comment and reward
 * visibility into an attached view. When the complete button is pressed, it either shows an error
 * or loads the episode's comment, and if that request fails it asks whether commenting is still
 * allowed. Every view call goes through the nullable view field, so results that arrive after
 * detach do nothing.
 */
package com.bramenia.tutor.module.lessonhome.report

import com.bramenia.tutor.infra.api.base.AuthProvider
import com.bramenia.tutor.infra.api.base.NetApiException
import com.bramenia.tutor.infra.api.callback.ClassResultCallback
import com.bramenia.tutor.infra.network.HttpClientManager
import com.bramenia.tutor.model.comment.Comment
import com.bramenia.tutor.model.common.episode.Episode
import com.bramenia.tutor.module.comment.base.gateway.CommentApi2
import com.bramenia.tutor.module.lessonhome.helper.EpisodeExitHelper

class LessonEpisodeReportPresenter constructor(private val episode: Episode?, private val episodeReportData: EpisodeReportData) : AuthProvider, ReportCallback {

    /**
     * Null until attachView and again after a matching detachView; each callback reads it at the
     * moment of calling.
     */
    private var view: ILessonEpisodeReportView? = null
    override fun attachView(view: ILessonEpisodeReportView?) {
        this.view = view
        view?.let {
            // Exactly one of comment and reward is shown: comment when there is no episode, reward
            // when there is one.
            it.setCommentVisible(this.episode == null)
            it.showReport(episodeReportData)
            it.setRewardVisible(this.episode != null)
        }
    }

    override fun detachView(view: ILessonEpisodeReportView?) {
        // Clears the reference only when the same view detaches, so a late detach from an older
        // view does not drop a newer one.
        if (this.view == view) {
            this.view = null
        }
    }

    fun onCompleteBtnClicked() {
        // Without an episode there is no id to query, so the error is shown and no request starts.
        this.episode ?: run {
            this.view?.showLoadError()
            return
        }
        this.view?.showLoading()
        CommentApi2(this).getComment(this.episode!!.id, object : ClassResultCallback<Comment>() {
            override fun getResultClass(): Class<Comment> = Comment::class.java
            // Runs when the comment request fails. It starts the qualification query and returns
            // true, so the error counts as ignored. The view learns the outcome only from the
            // query callback: a qualified result shows the episode, and any other result shows the
            // load error.
            override fun shouldIgnoreError(error: NetApiException): Boolean {
                // On failure, check whether the user may still comment on this episode
                EpisodeExitHelper.queryCommentQualification(this@LessonEpisodeReportPresenter.episode, this@LessonEpisodeReportPresenter) {
                    this@LessonEpisodeReportPresenter.view?.onShareFinished()
                    if (it.isQualification()) {
                        this@LessonEpisodeReportPresenter.view?.showEpisode(this@LessonEpisodeReportPresenter.episode, it)
                    } else {
                        this@LessonEpisodeReportPresenter.view?.showLoadError()
                    }
                }
                return true
            }

            // A comment came back for this episode, so loading ends and the load error is shown
            // rather than the episode.
            override fun onResult(result: Comment) {
                this@LessonEpisodeReportPresenter.view?.onShareFinished()
                this@LessonEpisodeReportPresenter.view?.showLoadError()
            }
        })
    }

    /**
     * The attached view's toString is the request tag, so the tag changes with each view; with no
     * view it is the string null.
     */
    override fun getApiTag(): String {
        return this.view.toString()
    }

    /**
     * Only logs the tag through HttpClientManager.
     */
    override fun cancelAll() {
        HttpClientManager.log(getApiTag())
    }
}
