/*
 * Supplies a single-question quiz's page question once its callback is set. onCallbackSet routes
 * through LiveAspect.weaveLive with an AspectJ join point. prepareBody either dispatches the
 * presenter's cached question at once or asks the biz side for it. For the biz request it passes a
 * SingleQuizPresenter$11$1 callback, which forwards whatever comes back to this loader's
 * dispatchResult.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.data.quiz.PageQuestion;
import com.vallenix.tutor.live.data.quiz.QuizReport;
import com.vallenix.tutor.live.engine.common.userdata.singlequestionquiz.SingleQuestionQuizState;
import com.vallenix.tutor.live.common.mvp.presenter.PairCallbackPresenter;
import com.vallenix.tutor.varys.aspect.LiveAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SingleQuizPresenterClosure11 extends PairCallbackPresenter<QuizReport, PageQuestion> {
    private static JoinPoint.StaticPart prepareStaticPart = null;
    final SingleQuizPresenter presenter;
    final int[] pageIds;
    final SingleQuestionQuizState state;

    static {
        initJoinPoints();
    }

    @Override
    protected void onCallbackSet() {
        try {
            JoinPoint joinPoint = Factory.makeJP(prepareStaticPart, this, this);
            LiveAspect aspectOf = LiveAspect.getInstance();
            Object[] args = {this, joinPoint};
            aspectOf.weaveLive(new QuestionPrepareClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Uses the cached page question if present, otherwise asks the biz side for it.
    static final void prepareBody(SingleQuizPresenterClosure11 loader, JoinPoint joinPoint) throws Throwable {
        // Only pageIds[0] is looked up, both here and in the biz request.
        PageQuestion question = loader.presenter.getSingleQuestionPageQuestion(loader.pageIds[0]);
        if (question != null) {
            // The report half is null on this path, since only the question is known here.
            loader.dispatchResult(null, question);
        } else {
            SingleQuizPresenter$11$1 callback = new SingleQuizPresenter$11$1(loader);
            // The result arrives later through the callback, which can carry a report as well as
            // the question.
            loader.presenter.getQuestionFromBiz(loader.state, loader.pageIds[0], callback);
        }
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("SingleQuizPresenter.java", SingleQuizPresenterClosure11.class);
        prepareStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "prepare", "com.vallenix.tutor.live.module.large.quiz.SingleQuizPresenter$6", "", "", "", "void"), 475);
    }

    /**
     * pageIds must hold at least one id, because prepareBody reads index 0.
     */
    SingleQuizPresenterClosure11(SingleQuizPresenter singleQuizPresenter, int[] iArr, SingleQuestionQuizState singleQuestionQuizState) {
        super();
        this.presenter = singleQuizPresenter;
        this.pageIds = iArr;
        this.state = singleQuestionQuizState;
    }

    /**
     * Rethrows any Throwable unwrapped through the unchecked generic cast.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
