/*
 * Receives the map of page questions for a multi-question quiz and sets up the module view to show
 * it. accept wraps this callback, the map and a join point for LiveAspect's around advice in a
 * QuizMapTrackerClosure. applyBody, taking them in that order, does the work. The values captured
 * by the constructor are read by applyBody and, through the MultiQuizActionListener it installs,
 * by every later page, answer and submit event.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.common.interfaces.callback.DataCallback;
import com.vallenix.tutor.live.data.quiz.PageQuestion;
import com.vallenix.tutor.live.data.quiz.QuizAnswerResult;
import com.vallenix.tutor.live.log.UrlLogFactory;
import com.vallenix.tutor.varys.aspect.LiveAspect;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class QuizShowCallback implements DataCallback<Map<Integer, PageQuestion>> {
    private static JoinPoint.StaticPart applyPart = null;
    final MultiQuizModuleView moduleView;
    final int episode;
    final long quizId;
    /**
     * Grid of page ids indexed as [questionIndex][pageIndex], the way MultiQuizActionListener
     * reads it.
     */
    final int[][] pageIds;
    final int questionIndex;
    final boolean fromReport;
    final QuizAnswerResult answerResult;
    final boolean keynotePageOnEnter;

    static {
        initJoinPoints();
    }

    // Join point descriptor of the method that runs through the live aspect.
    private static void initJoinPoints() {
        Factory factory;
        applyPart = (factory = new Factory("MultiQuizModuleView.java", QuizShowCallback.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "apply", "com.vallenix.tutor.live.module.large.quiz.MultiQuizModuleView$1",
                "java.util.Map", "questionMap", "", "void"), 138);
    }

    QuizShowCallback(
            MultiQuizModuleView moduleView,
            int episode,
            long quizId,
            int[][] pageIds,
            int questionIndex,
            boolean fromReport,
            QuizAnswerResult answerResult,
            boolean keynotePageOnEnter) {
        this.moduleView = moduleView;
        this.episode = episode;
        this.quizId = quizId;
        this.pageIds = pageIds;
        this.questionIndex = questionIndex;
        this.fromReport = fromReport;
        this.answerResult = answerResult;
        this.keynotePageOnEnter = keynotePageOnEnter;
    }

    static final void applyBody(QuizShowCallback callback, Map<Integer, PageQuestion> questionMap, JoinPoint joinPoint) throws Throwable {
        MultiQuizModuleView moduleView = callback.moduleView;
        moduleView.debugLog.info("showMultiQuizOptions", "apply");
        // A null map shows only a retry tip. userAnswers, the page state and the action listener
        // stay as they were.
        if (questionMap == null) {
            moduleView.debugLog.info("showMultiQuizOptions", "showTipRetryView");
            moduleView.quizActionBar.showTipRetryView();
        } else {
            // Earlier answers are cleared before the page state is set, so they are not included
            // in this quiz's later submission.
            moduleView.userAnswers.clear();
            moduleView.initCurrentPageState(
                    callback.episode,
                    callback.quizId,
                    questionMap,
                    callback.pageIds,
                    callback.questionIndex, callback.fromReport);
            // The listener is installed after the page state is set and holds this callback, so
            // its handlers use this callback's episode, quizId and pageIds.
            moduleView.quizActionBar.setQuizActionListener(new MultiQuizActionListener(callback));
            // Logs a quizShow event with the quiz id and the type MultiQuiz each time a non-null
            // map arrives.
            UrlLogFactory.fromUrl("/quiz/quizShow")
                    .withLong("quizId", callback.quizId)
                    .withString("quizType", "MultiQuiz")
                    .dispatch();
            moduleView.updateKeynoteAndOptionsBar(callback.episode, callback.quizId, callback.answerResult);
            // Runs last, after the keynote and options bar were updated with the same
            // answerResult.
            moduleView.setKeynotePageWhenEnterRoomToReport(callback.keynotePageOnEnter, callback.answerResult);
        }
    }

    @Override
    public void accept(Map<Integer, PageQuestion> questionMap) {
        try {
            JoinPoint joinPoint = Factory.makeJP(applyPart, this, this, questionMap);
            LiveAspect aspect = LiveAspect.aspectOf();
            Object[] args = {this, questionMap, joinPoint};
            aspect.aroundExecution(new QuizMapTrackerClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Throws a checked throwable from a method that does not declare it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
