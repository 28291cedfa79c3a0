/*
 * Screen-side contract for comment editing. It extends token access and list-page loading with
 * calls to show the episode, optional tags, a progress state, submit errors and a saved or newly
 * submitted comment.
 */
package com.bramenia.tutor.highschool.module.episodecomment

import com.bramenia.tutor.highschool.module.episodecomment.model.HCommentTagBundle
import com.bramenia.tutor.infra.api.base.AuthProvider
import com.bramenia.tutor.infra.api.base.NetApiException
import com.bramenia.tutor.infra.mvp.view.ListPageView
import com.bramenia.tutor.model.comment.Comment
import com.bramenia.tutor.model.common.episode.Episode

interface CommentEditView : AuthProvider, ListPageView {
    fun showComment(comment: Comment)

    fun showProgress()

    fun showError(error: NetApiException?)

    fun showEpisode(episode: Episode)

    fun showTags(tags: List<HCommentTagBundle>?)

    fun showSubmittedComment(comment: Comment)
}
