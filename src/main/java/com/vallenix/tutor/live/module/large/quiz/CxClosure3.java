/*
 * Applies a refreshed quiz report to the current single quiz. Reports that are null, or that
 * belong to a quiz that is no longer current, are ignored. Otherwise the report is swapped into
 * quizInfo and the answer result is compared before and after the swap. When the report first
 * yields a result, the question widget is reopened in result mode; in every other case only the
 * report view is rebound. accept routes the call through LiveAspect with a QuizReportClosure.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.common.interfaces.callback.DataCallback;
import com.vallenix.tutor.live.data.quiz.PageQuestion;
import com.vallenix.tutor.live.data.quiz.QuizAnswerResult;
import com.vallenix.tutor.live.data.quiz.QuizReport;
import com.vallenix.tutor.live.ui.widget.QuizActionViewWrapper;
import com.vallenix.tutor.varys.aspect.LiveAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CxClosure3 implements DataCallback<QuizReport> {
    private static JoinPoint.StaticPart applyStaticPart = null;

    final SingleQuizModuleView view;
    /**
     * The quiz the report was requested for; when it no longer matches the current quiz, the
     * report is dropped.
     */
    final long quizId;

    static {
        initStaticParts();
    }

    // Join point metadata used when apply is routed through the aspect
    private static void initStaticParts() {
        Factory factory = new Factory("SingleQuizModuleView.java", CxClosure3.class);
        applyStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "apply", "com.vallenix.tutor.live.module.large.quiz.SingleQuizModuleView$3",
                "com.vallenix.tutor.live.data.quiz.QuizReport", "report", "", "void"), 235);
    }

    CxClosure3(SingleQuizModuleView view, long quizId) {
        this.view = view;
        this.quizId = quizId;
    }

    static final void handleApply(CxClosure3 callback, QuizReport report, JoinPoint point) throws Throwable {
        SingleQuizModuleView view = callback.view;
        // Covers a quiz that was switched or cleared while the report loaded, as well as a failed
        // load.
        if (view.quizInfo == null || view.quizInfo.quizId != callback.quizId || report == null) {
            return;
        }
        // The old result has to be computed before quizInfo.quizReport is overwritten, because
        // both access$3900 calls read the report stored there.
        QuizAnswerResult prevAnswerResult = SingleQuizModuleView.access$3900(view, view.quizInfo.quizReport);
        view.quizInfo.quizReport = report;
        QuizAnswerResult answerResult = SingleQuizModuleView.access$3900(view, view.quizInfo.quizReport);

        // Only the change from no result to a result reopens the widget; for example, going from
        // result to result just rebinds the report view.
        if (prevAnswerResult == null && answerResult != null) {   //显示结果具体界面
            view.quizCallback.setSingleQuizModuleActive(true);
            // Position (1, 0) is the same pair CxClosure2 passes when it finds a result at start.
            view.actionViewWrapper.openOrUpdateQuizQuestion(
                    new QuizActionViewWrapper.QuizQuestionInfo.Builder(new PageQuestion[]{view.quizInfo.pageQuestion},
                            new int[]{view.quizInfo.showPageIds.length})
                            .setPosition(1, 0)
                            .setAnswerResult(answerResult)
                            .build()
            );
        } else if (view.reportView != null) {
            view.reportView.bind(view.quizInfo.pageQuestion, view.quizInfo.quizReport);
        }
    }

    @Override
    public void accept(QuizReport report) {
        try {
            JoinPoint point = Factory.makeJP(applyStaticPart, this, this, report);
            LiveAspect aspect = LiveAspect.aspectOf();
            // QuizReportClosure reads this callback, the report and the join point at indices 0 to
            // 2.
            Object[] state = {this, report, point};
            aspect.around(new QuizReportClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
