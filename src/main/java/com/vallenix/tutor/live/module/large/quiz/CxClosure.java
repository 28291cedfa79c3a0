/*
 * Receives quiz page, answer and submit events from the quiz action widget and hands each one to
 * the shared LiveAspect as an around-advice closure, which runs the matching static handle method
 * against the owning SingleQuizModuleView. Each public listener method builds a JoinPoint from a
 * prebuilt static part plus its arguments. It then packs this listener, the arguments and the join
 * point into a state array in that fixed order and passes a closure over it to the aspect. The
 * answer and submit handlers read and write the view's quizInfo, which the other callbacks in this
 * package also use, so both first check it for null.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.data.quiz.PageQuestion;
import com.vallenix.tutor.live.data.quiz.UserAnswer;
import com.vallenix.tutor.live.data.quiz.UserQuizAnswer;
import com.vallenix.tutor.live.ui.widget.QuizActionViewWrapper;
import com.vallenix.tutor.varys.aspect.LiveAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class CxClosure implements QuizActionViewWrapper.QuizActionListener {
    /**
     * Set once by the static initializer, then read by onPageChanged, onAnswerChanged and onSubmit
     * respectively when each makes its join point.
     */
    private static JoinPoint.StaticPart pageSelectedStaticPart = null;
    private static JoinPoint.StaticPart userAnsweredStaticPart = null;
    private static JoinPoint.StaticPart submitClickStaticPart = null;
    /**
     * Owning view whose quizInfo, logger and helpers every handler uses; it is never reassigned
     * after construction.
     */
    final SingleQuizModuleView view;

    static {
        // This must run before any listener call, because makeJP reads these static parts and
        // would otherwise get null.
        initStaticParts();
    }

    // Join point metadata used when the listener methods are routed through the aspect
    private static void initStaticParts() {
        Factory factory = new Factory("SingleQuizModuleView.java", CxClosure.class);
        // Each signature lists its method's parameter types and names as colon-separated strings,
        // matching the arguments later passed to makeJP.
        pageSelectedStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onPageChanged",
                "com.vallenix.tutor.live.module.large.quiz.SingleQuizModuleView$1", "int:int", "questionIndex:pageIndex",
                "", "void"), 123);
        userAnsweredStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onAnswerChanged",
                "com.vallenix.tutor.live.module.large.quiz.SingleQuizModuleView$1",
                "com.vallenix.tutor.live.data.quiz.PageQuestion:com.vallenix.tutor.live.data.quiz.UserAnswer",
                "question:userAnswer", "", "void"), 128);
        submitClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onSubmit",
                "com.vallenix.tutor.live.module.large.quiz.SingleQuizModuleView$1", "", "", "", "void"), 139);
    }

    CxClosure(SingleQuizModuleView view) {
        this.view = view;
    }

    /**
     * Runs when the aspect proceeds for a page change; it only forwards both ints to access$6500
     * on the view and ignores the join point.
     */
    static final void handlePageChanged(CxClosure listener, int position, int nextPageIndex, JoinPoint point) throws Throwable {
        SingleQuizModuleView.access$6500(listener.view, position, nextPageIndex);
    }

    @Override
    public void onPageChanged(int position, int nextPageIndex) {
        try {
            // The ints are boxed with Conversions.intObject because join points and the state
            // array hold objects only; PageSelectedClosure unboxes them again with
            // Conversions.intValue.
            JoinPoint point = Factory.makeJP(pageSelectedStaticPart, this, this,
                    Conversions.intObject(position), Conversions.intObject(nextPageIndex));
            LiveAspect aspect = LiveAspect.aspectOf();
            // The order matters: PageSelectedClosure reads the listener at index 0, the two ints
            // at 1 and 2, and the join point at 3.
            Object[] state = {this, Conversions.intObject(position), Conversions.intObject(nextPageIndex), point};
            // handlePageChanged executes only if the aspect proceeds into the closure's run
            // method.
            aspect.around(new PageSelectedClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Any throwable from the aspect or the handler, checked ones included, escapes
            // unchanged rather than wrapped.
            throw rethrow(thrown);
        }
    }

    /**
     * Stores the new answer on the current quiz and persists it under the episode id, quiz id and
     * question page id; the question argument is not used.
     */
    static final void handleAnswerChanged(CxClosure listener, PageQuestion question, UserAnswer userAnswer, JoinPoint point) throws Throwable {
        SingleQuizModuleView view = listener.view;
        // With no current quiz there is nothing to attach the answer to, so the event is logged
        // and dropped.
        if (view.quizInfo == null) {
            view.logger.info("onUserAnswered", "curQuizInfo is null");
            return;
        }
        // handleSubmitClick reads this in-memory copy, while CxClosure2 reads the saved copy back
        // with the same three keys when it reopens an unanswered quiz.
        view.quizInfo.userAnswer = userAnswer;
        view.quizDataHelper.saveUserAnswer(view.episode.getId(), view.quizInfo.quizId, view.quizInfo.getQuestionPageId(), userAnswer);
    }

    @Override
    public void onAnswerChanged(PageQuestion question, UserAnswer userAnswer) {
        try {
            JoinPoint point = Factory.makeJP(userAnsweredStaticPart, this, this, question, userAnswer);
            LiveAspect aspect = LiveAspect.aspectOf();
            // UserAnsweredClosure expects the listener, question, answer and join point at indices
            // 0 to 3.
            Object[] state = {this, question, userAnswer, point};
            aspect.around(new UserAnsweredClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Submits the stored answer, or shows a dialog instead when no answer has been given.
     */
    static final void handleSubmitClick(CxClosure listener, JoinPoint point) throws Throwable {
        SingleQuizModuleView view = listener.view;
        if (view.quizInfo == null) {
            view.logger.info("onSubmitClick", "curQuizInfo is null");
            return;
        }

        // A null answer and an empty one take the same dialog path.
        if (view.quizInfo.userAnswer == null || view.quizInfo.userAnswer.isEmpty()) {
            view.showEmptyAnswerDialog();
        } else {
            // The answer goes out as a single-entry UserQuizAnswer keyed by the question page id,
            // because the quiz holds one question.
            view.quizCallback.submitAnswer(view.quizInfo.quizId,
                    new UserQuizAnswer.Builder()
                            .addAnswer(view.quizInfo.getQuestionPageId(), view.quizInfo.userAnswer)
                            .build());
        }
    }

    @Override
    public void onSubmit() {
        try {
            // There are no arguments, so the join point carries only this, as both this and
            // target.
            JoinPoint point = Factory.makeJP(submitClickStaticPart, this, this);
            LiveAspect aspect = LiveAspect.aspectOf();
            // SubmitClickClosure receives only the listener and the join point.
            Object[] state = {this, point};
            aspect.around(new SubmitClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets callers write throw rethrow(...) in methods that declare no
        // checked exceptions; the return value is never actually produced.
        throw (T) thrown;
    }
}
