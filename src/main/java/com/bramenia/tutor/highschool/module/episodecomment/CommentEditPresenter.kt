/*
 * Drives the comment edit screen for one episode, linking CommentEditView to a tag API and a
 * comment API. On attach it either shows an earlier comment at once or first fetches comment tags.
 * Whether that fetch succeeds or fails, the episode is still shown. Submitting stamps the episode
 * id onto the comment and posts it. On success it copies back the server id and a local creation
 * time before showing the comment.
 */
package com.bramenia.tutor.highschool.module.episodecomment

import com.bramenia.android.common.util.TimeUtils
import com.bramenia.tutor.highschool.module.episodecomment.api.HEpisodeGatewayApi
import com.bramenia.tutor.highschool.module.episodecomment.model.HCommentTagBundle
import com.bramenia.tutor.infra.api.base.NetApiException
import com.bramenia.tutor.infra.api.callback.ClassResultCallback
import com.bramenia.tutor.infra.api.retrofit.ApiCallback
import com.bramenia.tutor.infra.api.retrofit.ApiError2
import com.bramenia.tutor.model.comment.Comment
import com.bramenia.tutor.model.comment.CommentEpisode
import com.bramenia.tutor.model.common.episode.Episode
import com.bramenia.tutor.module.comment.base.gateway.CommentApi2

class CommentEditPresenter(
        private val episode: Episode,
        // 之前提交过评论，非null
        private val comment: Comment?
) : CommentEditContract {
    override var view: CommentEditView? = null

    /**
     * Lazy, so the token comes from whichever view is attached at first use, not at construction.
     */
    private val episodeGatewayApi: HEpisodeGatewayApi by lazy {
        HEpisodeGatewayApi(view?.token)
    }
    private val commentApi: CommentApi2 by lazy {
        CommentApi2(view)
    }

    /**
     * A non-null comment skips the tag request: loading is hidden and the saved comment is shown
     * unchanged.
     */
    override fun attachView(view: CommentEditView) =
            super.attachView(view).also {
                if (null != comment) {
                    view.hideLoading()
                    view.showEpisode(episode)
                    view.showSubmittedComment(comment)
                } else {
                    showLoading()
                }
            }

    private fun showLoading() {
        view?.showLoading()
        episodeGatewayApi.fetchCommentTags(episode.id, object : ApiCallback<List<HCommentTagBundle>>() {
            override fun onSuccess(result: List<HCommentTagBundle>) {
                super.onSuccess(result)
                view?.hideLoading()
                view?.showEpisode(episode)
                view?.showTags(result)
            }

            // A failed tag fetch still shows the episode and passes null tags, so the view can
            // render without them.
            override fun onError(apiError: ApiError2) {
                view?.hideLoading()
                view?.showEpisode(episode)
                view?.showTags(null)
            }
        })
    }

    override fun submitComment(comment: Comment) {
        view?.showProgress()
        val commentEpisode = CommentEpisode()
        commentEpisode.id = episode.id
        comment.episode = commentEpisode
        commentApi.submitComment(comment, object : ClassResultCallback<Comment>() {
            override fun getResultClass(): Class<Comment> = Comment::class.java
            override fun onResult(data: Comment) {
                super.onResult(data)
                // Only the id is taken from the response; the creation time is stamped locally,
                // and the caller's own comment object is what gets shown.
                comment.id = data.id
                comment.createdTime = TimeUtils.currentTime()
                view?.showComment(comment)
            }

            // Every network failure is routed to showError before returning true.
            override fun shouldIgnoreError(e: NetApiException): Boolean {
                view?.showError(e)
                return true
            }

        })
    }
}
