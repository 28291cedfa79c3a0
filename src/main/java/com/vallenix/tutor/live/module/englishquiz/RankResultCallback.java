/*
 * Takes the team correct-rate rank result and fills the owning view's rank list, going through
 * LiveAspect's around advice: apply packs itself, the result and a join point into a RankClosure,
 * whose run calls updateRankBody. A null result shows the retry view instead of the list;
 * otherwise the first ten leading entries become rows, plus the own team's entry when it sits
 * further down. flag is passed unchanged to each RankItemView.create call.
 */
package com.vallenix.tutor.live.module.englishquiz;

import android.view.View;

import com.vallenix.tutor.live.common.interfaces.callback.Callback;
import com.vallenix.tutor.live.data.quiz.QuizTeamCorrectRateRank;
import com.vallenix.tutor.live.helper.StatusTipHelper;
import com.vallenix.tutor.live.module.large.quiz.RankItemView;
import com.vallenix.tutor.live.ui.RankListView;
import com.vallenix.tutor.varys.aspect.LiveAspect;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class RankResultCallback implements Callback<QuizTeamCorrectRateRank> {
    private static JoinPoint.StaticPart applyStaticPart = null;
    final EnglishQuizModuleView module;
    final boolean flag;

    static {
        initStaticParts();
    }

    // Join point metadata for the woven apply execution
    private static void initStaticParts() {
        Factory factory;
        applyStaticPart = (factory = new Factory("EnglishQuizModuleView.java", RankResultCallback.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "apply", "com.vallenix.tutor.live.module.englishquiz.EnglishQuizModuleView$2",
                "com.vallenix.tutor.live.data.quiz.QuizTeamCorrectRateRank", "quizTeamCorrectRateRank", "", "void"), 187);
    }

    RankResultCallback(EnglishQuizModuleView module, boolean flag) {
        this.module = module;
        this.flag = flag;
    }

    static final void updateRankBody(RankResultCallback callback, final QuizTeamCorrectRateRank quizTeamCorrectRateRank, JoinPoint point) throws Throwable {
        // Hidden first so the loading tip clears on both the null path and the data path.
        callback.module.statusTipHelper.hideTip(StatusTipHelper.STATUS_TIP.DATA_LOADING);
        if (quizTeamCorrectRateRank == null) {
            callback.module.rankTipRetryView.setVisibility(View.VISIBLE);
            callback.module.rankListView.setVisibility(View.GONE);
            return;
        }
        callback.module.rankTipRetryView.setVisibility(View.GONE);
        callback.module.rankListView.setVisibility(View.VISIBLE);
        List<RankListView.RankItem> items = new ArrayList<>();
        QuizTeamCorrectRateRank.QuizTeamCorrectRateRankItem my = null;
        // getLeadingItems is read on each pass; indices 0 to 9 become rows, later ones are only
        // compared with getTeamId, and if several match the last one wins.
        for (int i = 0; i < quizTeamCorrectRateRank.getLeadingItems().size(); i++) {
            QuizTeamCorrectRateRank.QuizTeamCorrectRateRankItem item = quizTeamCorrectRateRank.getLeadingItems().get(i);
            if (i < 10) {
                items.add(RankItemView.create(item, callback.module.getTeamId(), i, callback.flag));
            } else {
                if (item.getTeamId() == callback.module.getTeamId()) {
                    my = item;
                }
            }
        }
        // Added with rank index 10 only when the own team sits past the first ten; for example 15
        // entries with it at index 12 give 11 rows.
        if (my != null) {
            items.add(RankItemView.create(my, callback.module.getTeamId(), 10, callback.flag));
        }
        // Limit is the row count but never below 10: 11 rows give 11, 7 rows give 10.
        callback.module.rankListView.setLimitNum(items.size() > 10 ? items.size() : 10);
        callback.module.rankListView.setRankList(items);
    }

    @Override
    public void apply(final QuizTeamCorrectRateRank quizTeamCorrectRateRank) {
        try {
            JoinPoint point = Factory.makeJP(applyStaticPart, this, this, quizTeamCorrectRateRank);
            LiveAspect aspect = LiveAspect.aspectOf();
            Object[] state = {this, quizTeamCorrectRateRank, point};
            // The body runs through the aspect's around advice
            aspect.aroundExecution(new RankClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Checked throwables from the advice leave apply unchanged.
            throw rethrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
