/*
 * Listener for the multi-question quiz action bar. Page changes, answer changes and submit each go
 * through LiveAspect's around advice, using a join point built from descriptors set once at class
 * load. Their static bodies work on state reached through the owning QuizShowCallback and its
 * MultiQuizModuleView: the current question and page indexes, the userAnswers map and the page
 * controller. They persist progress through quizDataHelper, keyed by the callback's episode and
 * quizId.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.data.quiz.PageQuestion;
import com.vallenix.tutor.live.data.quiz.UserAnswer;
import com.vallenix.tutor.live.ui.widget.QuizActionViewWrapper;
import com.vallenix.tutor.varys.aspect.LiveAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class MultiQuizActionListener implements QuizActionViewWrapper.QuizActionListener {
    private static JoinPoint.StaticPart pageSelectedPart = null;
    private static JoinPoint.StaticPart userAnsweredPart = null;
    private static JoinPoint.StaticPart submitClickPart = null;
    /**
     * Owning callback. The bodies read episode, quizId, pageIds and answerResult from it and reach
     * the module view through it.
     */
    final QuizShowCallback quizShow;

    static {
        initJoinPoints();
    }

    // Join point descriptors of the methods that run through the live aspect.
    private static void initJoinPoints() {
        Factory factory = new Factory("MultiQuizModuleView.java", MultiQuizActionListener.class);
        pageSelectedPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onPageSelected",
                "com.vallenix.tutor.live.module.large.quiz.MultiQuizModuleView$1$1", "int:int", "questionIndex:pageIndex",
                "", "void"), 152);
        userAnsweredPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onUserAnswered",
                "com.vallenix.tutor.live.module.large.quiz.MultiQuizModuleView$1$1",
                "com.vallenix.tutor.live.data.quiz.PageQuestion:com.vallenix.tutor.live.data.quiz.UserAnswer",
                "question:userAnswer", "", "void"), 170);
        submitClickPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onSubmitClick",
                "com.vallenix.tutor.live.module.large.quiz.MultiQuizModuleView$1$1", "", "", "", "void"), 177);
    }

    MultiQuizActionListener(QuizShowCallback quizShow) {
        this.quizShow = quizShow;
    }

    /**
     * Stores both indexes on the view first, then branches on whether questionIndex is at or past
     * the number of rows in quizShow.pageIds. For example, with three question rows, index 3 takes
     * the report branch while index 2 shows page pageIds[2][pageIndex]. The position is saved in
     * both branches.
     */
    static final void onPageSelectedBody(MultiQuizActionListener listener, int questionIndex, int pageIndex, JoinPoint joinPoint) {
        QuizShowCallback quizShow = listener.quizShow;
        quizShow.moduleView.questionIndex = questionIndex;
        quizShow.moduleView.pageIndex = pageIndex;

        if (questionIndex >= quizShow.pageIds.length) {
            // If the answers are not yet submitted, an index past the rows shows nothing new; only
            // the indexes are stored and saved.
            if (quizShow.answerResult.isSubmitted()) {
                quizShow.moduleView.pageController.fetchMultiQuizReport();
            }
        } else {
            // The loading state is shown before the page request is made. pageIndex must lie
            // inside the chosen row, or the array access throws.
            quizShow.moduleView.showLoading2();
            quizShow.moduleView.pageController.showPage(quizShow.pageIds[questionIndex][pageIndex]);
        }
        // The zero-based pair is saved under episode and quizId. For example, {1, 2} records the
        // third page of the second question.
        quizShow.moduleView.quizDataHelper.saveScores(
                quizShow.episode,
                quizShow.quizId,
                new int[]{questionIndex, pageIndex});
    }

    @Override
    public void onPageChanged(int questionIndex, int pageIndex) {
        try {
            // The int indexes are boxed with Conversions.intObject because join point arguments
            // and closure state are Object arrays. The args order matches onPageSelectedBody's
            // parameters.
            JoinPoint joinPoint = Factory.makeJP(pageSelectedPart, this, this,
                    Conversions.intObject(questionIndex), Conversions.intObject(pageIndex));
            LiveAspect aspect = LiveAspect.aspectOf();
            Object[] args = {this, Conversions.intObject(questionIndex), Conversions.intObject(pageIndex), joinPoint};
            aspect.aroundExecution(new MultiQuizPageSelectedClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static final void onUserAnsweredBody(MultiQuizActionListener listener, PageQuestion question, UserAnswer userAnswer, JoinPoint joinPoint) {
        QuizShowCallback quizShow = listener.quizShow;
        // The answer is stored in userAnswers under the question's page id and is also saved
        // through quizDataHelper under the same id.
        quizShow.moduleView.userAnswers.put(question.getPageId(), userAnswer);
        quizShow.moduleView.quizDataHelper.saveUserAnswer(
                quizShow.episode,
                quizShow.quizId,
                question.getPageId(),
                userAnswer);
    }

    @Override
    public void onAnswerChanged(PageQuestion question, UserAnswer userAnswer) {
        try {
            JoinPoint joinPoint = Factory.makeJP(userAnsweredPart, this, this, question, userAnswer);
            LiveAspect aspect = LiveAspect.aspectOf();
            Object[] args = {this, question, userAnswer, joinPoint};
            aspect.aroundExecution(new MultiQuizUserAnsweredClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static final void onSubmitClickBody(MultiQuizActionListener listener, JoinPoint joinPoint) {
        QuizShowCallback quizShow = listener.quizShow;
        // The saved position becomes {pageIds.length, 0}, one past the last row of the view's
        // pageIds; for example, with 4 rows it saves {4, 0}. Because the save comes before
        // submitMultiQuizAnswers, it happens whatever the submission does.
        quizShow.moduleView.questionIndex = quizShow.moduleView.pageIds.length;
        quizShow.moduleView.pageIndex = 0;
        quizShow.moduleView.quizDataHelper.saveScores(
                quizShow.episode,
                quizShow.quizId,
                new int[]{quizShow.moduleView.questionIndex, quizShow.moduleView.pageIndex});

        // All answers collected in the view's userAnswers map are sent in one call.
        quizShow.moduleView.pageController.submitMultiQuizAnswers(quizShow.moduleView.userAnswers);
    }

    @Override
    public void onSubmit() {
        try {
            JoinPoint joinPoint = Factory.makeJP(submitClickPart, this, this);
            LiveAspect aspect = LiveAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.aroundExecution(new MultiQuizSubmitClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Throws a checked throwable from a method that does not declare it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
