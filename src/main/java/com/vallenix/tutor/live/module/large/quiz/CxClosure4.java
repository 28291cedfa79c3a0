/*
 * Merges a correct-count ranking into the current quiz report and redraws the report view. accept
 * wraps the call in a join point and a CorrectCountRankClosure for LiveAspect, and handleApply
 * does the work. A ranking that arrives when there is no current quiz, or no report yet, is
 * dropped because there is nothing to merge it into.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.common.interfaces.callback.DataCallback;
import com.vallenix.tutor.live.data.quiz.CorrectCountRank;
import com.vallenix.tutor.varys.aspect.LiveAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CxClosure4 implements DataCallback<CorrectCountRank> {
    private static JoinPoint.StaticPart applyStaticPart = null;

    final SingleQuizModuleView view;

    static {
        initStaticParts();
    }

    // Join point metadata used when apply is routed through the aspect
    private static void initStaticParts() {
        Factory factory = new Factory("SingleQuizModuleView.java", CxClosure4.class);
        applyStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "apply", "com.vallenix.tutor.live.module.large.quiz.SingleQuizModuleView$4",
                "com.vallenix.tutor.live.data.quiz.CorrectCountRank", "rankList", "", "void"), 266);
    }

    CxClosure4(SingleQuizModuleView view) {
        this.view = view;
    }

    /**
     * Unlike the other handlers this one declares no checked exceptions; the join point goes
     * unused.
     */
    static final void handleApply(CxClosure4 callback, CorrectCountRank rankList, JoinPoint point) {
        SingleQuizModuleView view = callback.view;
        if (view.quizInfo == null || view.quizInfo.quizReport == null) {
            return;
        }
        // Updates the report object held by quizInfo in place rather than replacing it.
        view.quizInfo.quizReport.updateRankInfo(rankList);
        // The report view may not exist yet; the merged data is still kept on the report for a
        // later bind.
        if (view.reportView != null) {
            view.reportView.bind(view.quizInfo.pageQuestion, view.quizInfo.quizReport);
        }

    }

    @Override
    public void accept(CorrectCountRank rankList) {
        try {
            JoinPoint point = Factory.makeJP(applyStaticPart, this, this, rankList);
            LiveAspect aspect = LiveAspect.aspectOf();
            Object[] state = {this, rankList, point};
            aspect.around(new CorrectCountRankClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
