/*
 * Declares a marker interface that adds nothing to the raw Presenter type.
 */
package com.vallenix.tutor.live.module.large.pollvote;

import com.vallenix.tutor.live.common.mvp.Presenter;

public interface PollVoteView extends Presenter {

}
