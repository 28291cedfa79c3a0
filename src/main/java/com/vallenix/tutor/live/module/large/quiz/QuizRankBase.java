/*
 * Presenter type bound to a TeamRankContract.TeamRankView, adding no members.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.common.mvp.Presenter;

public interface QuizRankBase extends Presenter<TeamRankContract.TeamRankView> {

}
