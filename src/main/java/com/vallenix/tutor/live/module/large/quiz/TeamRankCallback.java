/*
 * Fills the module view's team ranking list from a TeamCorrectRank result, or shows a retry tip
 * when there is none. accept wraps this callback, the result and a join point for LiveAspect's
 * around advice in a TeamRankClosure2. applyBody, taking them in that order, does the work. Each
 * entry becomes a RankListView.RankItem through RankItemView.create, using the question index and
 * highlight flag captured at construction.
 */
package com.vallenix.tutor.live.module.large.quiz;

import android.view.View;

import com.vallenix.tutor.live.common.interfaces.callback.DataCallback;
import com.vallenix.tutor.live.data.quiz.TeamCorrectRank;
import com.vallenix.tutor.live.data.quiz.TeamCorrectRankItem;
import com.vallenix.tutor.live.ui.RankListView;
import com.vallenix.tutor.varys.aspect.LiveAspect;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class TeamRankCallback implements DataCallback<TeamCorrectRank> {
    private static JoinPoint.StaticPart applyPart = null;
    final MultiQuizModuleView moduleView;
    final int questionIndex;
    final boolean highlight;

    static {
        initJoinPoints();
    }

    // Join point descriptor of the method that runs through the live aspect.
    private static void initJoinPoints() {
        Factory factory;
        applyPart = (factory = new Factory("MultiQuizModuleView.java", TeamRankCallback.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "apply", "com.vallenix.tutor.live.module.large.quiz.MultiQuizModuleView$5",
                "com.vallenix.tutor.live.data.quiz.TeamCorrectRank", "quizRank", "", "void"), 384);
    }

    TeamRankCallback(
            MultiQuizModuleView moduleView,
            int questionIndex,
            boolean highlight) {
        this.moduleView = moduleView;
        this.questionIndex = questionIndex;
        this.highlight = highlight;
    }

    @Override
    public void accept(TeamCorrectRank quizRank) {
        try {
            JoinPoint joinPoint = Factory.makeJP(applyPart, this, this, quizRank);
            LiveAspect aspect = LiveAspect.aspectOf();
            Object[] args = {this, quizRank, joinPoint};
            aspect.aroundExecution(new TeamRankClosure2(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static final void applyBody(TeamRankCallback callback, TeamCorrectRank quizRank, JoinPoint joinPoint) {
        MultiQuizModuleView moduleView = callback.moduleView;
        // A null result shows the retry tip and hides the list. A non-null result does the reverse
        // before the list is filled.
        if (quizRank == null) {
            moduleView.rankTipRetryView.setVisibility(View.VISIBLE);
            moduleView.rankListView.setVisibility(View.GONE);
        } else {
            moduleView.rankTipRetryView.setVisibility(View.GONE);
            moduleView.rankListView.setVisibility(View.VISIBLE);
            List<TeamCorrectRankItem> list = quizRank.getRankList();
            // A null rank list leaves the list view visible, with no new items or limit set.
            if (list == null) {
                return;
            }
            List<RankListView.RankItem> rankItems = new ArrayList<>();
            // Each item is built with its zero-based position in the result list, so the first
            // entry gets 0.
            for (int i = 0; i < list.size(); i++) {
                RankListView.RankItem item = RankItemView.create(
                        list.get(i),
                        callback.questionIndex,
                        i,
                        callback.highlight);
                rankItems.add(item);
            }
            // The limit is the item count, but never below 10. For example, 4 items give 10 and 15
            // items give 15, so the limit is never smaller than the list.
            int limitNum = (rankItems.size() > 10) ? rankItems.size() : 10;
            moduleView.rankListView.setLimitNum(limitNum);
            moduleView.rankListView.setRankList(rankItems);
        }
    }

    // Throws a checked throwable from a method that does not declare it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
