/*
 * Renders the team correct-rate ranking into the view's rank list. handleApply hides the loading
 * tip, then shows either the retry view or the list depending on whether data arrived. It builds
 * at most eleven rows: the first ten teams, plus the viewer's own team when that team is listed
 * after the first ten. accept routes the call through LiveAspect with a TeamCorrectRankClosure.
 */
package com.vallenix.tutor.live.module.large.quiz;

import android.view.View;

import com.vallenix.tutor.live.common.interfaces.callback.DataCallback;
import com.vallenix.tutor.live.data.quiz.TeamCorrectRank;
import com.vallenix.tutor.live.data.quiz.TeamCorrectRankItem;
import com.vallenix.tutor.live.helper.StatusTipHelper;
import com.vallenix.tutor.live.ui.RankListView;
import com.vallenix.tutor.varys.aspect.LiveAspect;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CxClosure5 implements DataCallback<TeamCorrectRank> {
    private static JoinPoint.StaticPart applyStaticPart = null;

    final SingleQuizModuleView view;
    /**
     * Passed to every RankItemView.create call and fixed for the lifetime of this callback.
     */
    final boolean highlightSelf;

    static {
        initStaticParts();
    }

    // Join point metadata used when apply is routed through the aspect
    private static void initStaticParts() {
        Factory factory = new Factory("SingleQuizModuleView.java", CxClosure5.class);
        applyStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "apply", "com.vallenix.tutor.live.module.large.quiz.SingleQuizModuleView$5",
                "com.vallenix.tutor.live.data.quiz.TeamCorrectRank", "quizTeamCorrectRateRank", "", "void"), 310);
    }

    CxClosure5(SingleQuizModuleView view, boolean highlightSelf) {
        this.view = view;
        this.highlightSelf = highlightSelf;
    }

    static final void handleApply(CxClosure5 callback, TeamCorrectRank quizTeamCorrectRateRank, JoinPoint point) {
        SingleQuizModuleView view = callback.view;
        //停掉正在loading
        view.statusTipHelper.hideTip(StatusTipHelper.STATUS_TIP.DATA_LOADING);
        // With a null ranking the retry view replaces the list and no rows are built.
        if (quizTeamCorrectRateRank == null) {
            view.rankTipRetryView.setVisibility(View.VISIBLE);
            view.rankListView.setVisibility(View.GONE);
            return;
        }
        view.rankTipRetryView.setVisibility(View.GONE);
        view.rankListView.setVisibility(View.VISIBLE);

        List<RankListView.RankItem> rankItems = new ArrayList<>();
        List<TeamCorrectRankItem> rankList = quizTeamCorrectRateRank.getRankList();
        TeamCorrectRankItem myTeamItem = null;
        // A row is added for each of the first ten entries, indexes 0 to 9, including the viewer's
        // team; after that only the viewer's team is remembered, and if it matches more than once
        // the last match wins.
        for (int i = 0; i < rankList.size(); i++) {
            TeamCorrectRankItem rankItem = rankList.get(i);
            if (i < 10) {
                rankItems.add(RankItemView.create(rankItem, view.episode.getTeamId(), i, callback.highlightSelf));
            } else {
                if (rankItem.getTeamId() == view.episode.getTeamId()) {
                    myTeamItem = rankItem;
                }
            }
        }
        if (myTeamItem != null) {
            // The extra row is passed index 10 rather than its real list index, so a team found at
            // position 25 is still added directly after the ten.
            rankItems.add(RankItemView.create(myTeamItem, view.episode.getTeamId(), 10, callback.highlightSelf));
        }
        // The limit is at least 10; for example, ten rows plus the viewer's extra row give 11, and
        // fewer than ten teams leave it at 10.
        view.rankListView.setLimitNum(rankItems.size() > 10 ? rankItems.size() : 10);
        view.rankListView.setRankList(rankItems);
    }

    @Override
    public void accept(TeamCorrectRank quizTeamCorrectRateRank) {
        try {
            JoinPoint point = Factory.makeJP(applyStaticPart, this, this, quizTeamCorrectRateRank);
            LiveAspect aspect = LiveAspect.aspectOf();
            // TeamCorrectRankClosure reads this callback, the ranking and the join point at
            // indices 0 to 2.
            Object[] state = {this, quizTeamCorrectRateRank, point};
            aspect.around(new TeamCorrectRankClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
