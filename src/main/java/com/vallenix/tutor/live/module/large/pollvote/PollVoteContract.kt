/*
 * Declares the view operations the poll vote presenter drives: showing or clearing a vote,
 * visibility, video-reference offset and reset.
 */
package com.vallenix.tutor.live.module.large.pollvote

import com.vallenix.tutor.live.common.mvp.MvpView
import com.vallenix.tutor.live.engine.lecture.userdata.chat.PollVote

interface PollVoteContract {
    interface PollVoteView : MvpView {
        fun setVideoRefBottom(bottom: Int)

        fun showVote(vote: PollVote?)

        fun setVisible(visible: Boolean)

        fun reset()

        fun setVideoRefEnabled(enabled: Boolean)
    }
}
