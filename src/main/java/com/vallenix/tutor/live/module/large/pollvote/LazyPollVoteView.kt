/*
 * Wraps a ViewStub so the poll vote list is inflated only when a vote is shown or the area is made
 * visible; video-reference settings given before then are kept and handed to the list view when it
 * is created.
 */
package com.vallenix.tutor.live.module.large.pollvote

import android.view.ViewStub
import com.vallenix.tutor.live.engine.lecture.userdata.chat.PollVote
import com.vallenix.tutor.live.module.large.pollvote.ui.PollVoteListView

class LazyPollVoteView(
        private val voteAreaStub: ViewStub
) : PollVoteContract.PollVoteView {
    private var voteView: PollVoteListView? = null
    private var videoRefBottom: Int = 0
    private var videoRefEnabled: Boolean? = null

    override fun showVote(vote: PollVote?) {
        ensureInflated()
        voteView?.showVote(vote)
    }

    override fun setVisible(visible: Boolean) {
        // Hiding before anything was inflated does nothing, so hiding never forces inflation.
        if (!visible && voteView == null) return
        ensureInflated()
        voteView?.setContainerVisible(visible)
    }

    override fun setVideoRefBottom(bottom: Int) {
        // Only three quarters of the reported bottom is kept, e.g. 400 becomes 300.
        videoRefBottom = (bottom * .75f).toInt()
        voteView?.setVideoRefBottom(videoRefBottom)
    }

    override fun setVideoRefEnabled(enabled: Boolean) {
        videoRefEnabled = enabled
        voteView?.setVideoRefEnabled(enabled)
    }

    override fun reset() {
        voteView?.reset()
    }

    private fun ensureInflated() {
        if (voteView == null) {
            voteView = PollVoteListView(voteAreaStub.inflate(), videoRefBottom)
            videoRefEnabled?.let { voteView?.setVideoRefEnabled(it) }
        }
    }
}
