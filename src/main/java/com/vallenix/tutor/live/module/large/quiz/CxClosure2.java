/*
 * Handles the result of starting a single quiz. Given the quiz report and its page question, it
 * rebuilds the view's current quiz state and opens the quiz question widget. The widget gets
 * either the locally saved answer or the answer result derived from the report. As with the other
 * callbacks here, accept only wraps the call in a join point and passes a StartQuizClosure to
 * LiveAspect, and handleApply does the work. The quiz id and the shown page ids are fixed at
 * construction, so a late callback still carries the quiz it was created for.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.common.interfaces.callback.QuestionLoadCallback;
import com.vallenix.tutor.live.data.quiz.PageQuestion;
import com.vallenix.tutor.live.data.quiz.QuizAnswerResult;
import com.vallenix.tutor.live.data.quiz.QuizReport;
import com.vallenix.tutor.live.log.UrlLogFactory;
import com.vallenix.tutor.live.ui.widget.QuizActionViewWrapper;
import com.vallenix.tutor.varys.aspect.LiveAspect;

import java.util.Collections;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CxClosure2 implements QuestionLoadCallback<QuizReport, PageQuestion> {
    private static JoinPoint.StaticPart applyStaticPart = null;

    final SingleQuizModuleView view;
    /**
     * The quiz this callback belongs to, compared with the view's current quiz to decide whether
     * to clear it.
     */
    final long quizId;
    /**
     * Stored into the new QuizInfo; its length is handed to the widget alongside the single
     * question.
     */
    final int[] showPageIds;

    static {
        initStaticParts();
    }

    // Join point metadata used when apply is routed through the aspect
    private static void initStaticParts() {
        Factory factory = new Factory("SingleQuizModuleView.java", CxClosure2.class);
        applyStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "apply", "com.vallenix.tutor.live.module.large.quiz.SingleQuizModuleView$2",
                "com.vallenix.tutor.live.data.quiz.QuizReport:com.vallenix.tutor.live.data.quiz.PageQuestion",
                "report:question", "", "void"), 181);
    }

    CxClosure2(SingleQuizModuleView view, long quizId, int[] showPageIds) {
        this.view = view;
        this.quizId = quizId;
        this.showPageIds = showPageIds;
    }

    /**
     * The report may be null here, while a null question ends in the retry tip.
     */
    static final void handleApply(CxClosure2 callback, QuizReport report, PageQuestion question, JoinPoint point) throws Throwable {
        SingleQuizModuleView view = callback.view;
        long quizId = callback.quizId;
        view.logger.info("startSingleQuiz", "apply");
        // The refresh happens before any check, so the view is redrawn even when the load failed.
        view.refreshQuizView();
        // State from a different quiz is cleared first; when the ids match, the old QuizInfo is
        // simply replaced a few steps below.
        if (view.quizInfo != null && view.quizInfo.quizId != quizId) {
            view.clearCurrentQuiz();
        }
        if (question == null) {
            view.logger.info("startSingleQuiz", "showTipRetryView");
            view.actionViewWrapper.showTipRetryView();
            return;
        }
        // This overwrites any earlier quizInfo, so the answer and report held from a previous run
        // are dropped.
        view.quizInfo = new SingleQuizModuleView.QuizInfo(quizId, question, callback.showPageIds);
        view.quizInfo.quizReport = report;

        //设置用户答案信息
        QuizAnswerResult answerResult = SingleQuizModuleView.access$3900(view, report);
        // The pair passed in is {1, 0} when the report yields an answer result and {0, 0}
        // otherwise; the returned array supplies the two values given to setPosition.
        int[] position = view.quizDataHelper.getScores(view.episode.getId(), quizId,
                answerResult != null ? new int[]{1, 0} : new int[]{0, 0});

        QuizActionViewWrapper.QuizQuestionInfo.Builder builder = new QuizActionViewWrapper.QuizQuestionInfo.Builder(
                new PageQuestion[]{view.quizInfo.pageQuestion},
                new int[]{view.quizInfo.showPageIds.length})
                .setPosition(position[0], position[1]);
        // Before a result exists the widget shows the answer that handleAnswerChanged saved for
        // this episode, quiz and page; once a result exists it shows the result instead, never
        // both.
        if (answerResult == null) {
            builder.setLocalUserAnswers(Collections.singletonList(view.quizDataHelper.getUserAnswer(
                    view.episode.getId(), quizId, view.quizInfo.getQuestionPageId())));
        } else {
            builder.setAnswerResult(answerResult);
        }
        builder.setCurrentQuizId(quizId);

        // The module is marked active and the quizShow event is dispatched only once a question is
        // present, so a failed load logs neither.
        view.quizCallback.setSingleQuizModuleActive(true);
        UrlLogFactory.fromUrl("/quiz/quizShow").withLong("quizId", quizId).withString("quizType", "SingleQuiz").dispatch();

        view.actionViewWrapper.openOrUpdateQuizQuestion(builder.build());

        // The report view is bound only when it exists and a report came with the question.
        if (view.reportView != null && view.quizInfo.quizReport != null) {
            view.reportView.bind(view.quizInfo.pageQuestion, view.quizInfo.quizReport);
        }
    }

    @Override
    public void accept(QuizReport report, PageQuestion question) {
        try {
            JoinPoint point = Factory.makeJP(applyStaticPart, this, this, report, question);
            LiveAspect aspect = LiveAspect.aspectOf();
            // StartQuizClosure expects this callback, the report, the question and the join point
            // in that order.
            Object[] state = {this, report, question, point};
            aspect.around(new StartQuizClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
