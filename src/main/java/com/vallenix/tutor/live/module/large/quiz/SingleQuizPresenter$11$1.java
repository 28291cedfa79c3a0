/*
 * Callback for the biz question load started by SingleQuizPresenterClosure11. accept wraps its
 * report and question with an AspectJ join point in a closure for LiveAspect.weaveLive, and
 * applyBody forwards both to the parent loader's dispatchResult.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.data.quiz.PageQuestion;
import com.vallenix.tutor.live.data.quiz.QuizReport;
import com.vallenix.tutor.live.common.interfaces.callback.QuestionLoadCallback;
import com.vallenix.tutor.varys.aspect.LiveAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SingleQuizPresenter$11$1 implements QuestionLoadCallback<QuizReport, PageQuestion> {
    private static JoinPoint.StaticPart applyStaticPart = null;
    /**
     * The loader that created this callback and receives the pair in applyBody.
     */
    final SingleQuizPresenterClosure11 parent;

    static {
        initJoinPoints();
    }

    @Override
    public void accept(QuizReport quizReport, PageQuestion pageQuestion) {
        try {
            JoinPoint joinPoint = Factory.makeJP(applyStaticPart, this, this, quizReport, pageQuestion);
            LiveAspect aspectOf = LiveAspect.getInstance();
            Object[] args = {this, quizReport, pageQuestion, joinPoint};
            // The closure's argument array holds this instance first, then both values, then the
            // join point.
            aspectOf.weaveLive(new QuestionApplyClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * No null check is made here; a null report or question is passed on unchanged.
     */
    static final void applyBody(SingleQuizPresenter$11$1 callback, QuizReport quizReport, PageQuestion pageQuestion, JoinPoint joinPoint) {
        callback.parent.dispatchResult(quizReport, pageQuestion);
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("SingleQuizPresenter.java", SingleQuizPresenter$11$1.class);
        applyStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "apply", "com.vallenix.tutor.live.module.large.quiz.SingleQuizPresenter$6$1", "com.vallenix.tutor.live.data.quiz.QuizReport:com.vallenix.tutor.live.data.quiz.PageQuestion", "quizReport:pageQuestion", "", "void"), 482);
    }

    SingleQuizPresenter$11$1(SingleQuizPresenterClosure11 singleQuizPresenterClosure11) {
        this.parent = singleQuizPresenterClosure11;
    }

    /**
     * Rethrows any Throwable unwrapped through the unchecked generic cast.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
