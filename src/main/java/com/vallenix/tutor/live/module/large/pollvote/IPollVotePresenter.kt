package com.vallenix.tutor.live.module.large.pollvote

import com.vallenix.tutor.live.common.mvp.Presenter

/**
 * The poll vote presenter as the room knows it.
 */
interface IPollVotePresenter : Presenter<PollVoteContract.PollVoteView>
