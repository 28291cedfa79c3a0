/*
 * Loads the team correct-rate rank for one quiz. Once its callback is set, onCallbackSet routes
 * through LiveAspect.weaveLive with an AspectJ join point. prepareBody asks the presenter for the
 * rank of the state's quiz id and passes a SingleQuizPresenter$12$1 callback. That callback feeds
 * the rank, or null on error, back into this object's dispatchResult.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.data.quiz.TeamCorrectRank;
import com.vallenix.tutor.live.engine.common.userdata.singlequestionquiz.SingleQuestionQuizState;
import com.vallenix.tutor.live.common.mvp.callback.AsyncDataCallback;
import com.vallenix.tutor.varys.aspect.LiveAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SingleQuizPresenterClosure12 extends AsyncDataCallback<TeamCorrectRank> {
    private static JoinPoint.StaticPart prepareStaticPart = null;
    final SingleQuizPresenter presenter;
    /**
     * Only its quiz id is read, when the rank request is made.
     */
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
            aspectOf.weaveLive(new RankPrepareClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Each call creates a new callback bound to this loader, so the response is routed back to the
     * loader that made the request.
     */
    static final void prepareBody(SingleQuizPresenterClosure12 rankCallback, JoinPoint joinPoint) {
        rankCallback.presenter.getTeamCorrectRateRank(rankCallback.state.getQuizId(), new SingleQuizPresenter$12$1(rankCallback));
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("SingleQuizPresenter.java", SingleQuizPresenterClosure12.class);
        prepareStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "prepare", "com.vallenix.tutor.live.module.large.quiz.SingleQuizPresenter$7", "", "", "", "void"), 505);
    }

    SingleQuizPresenterClosure12(SingleQuizPresenter singleQuizPresenter, SingleQuestionQuizState singleQuestionQuizState) {
        super();
        this.presenter = singleQuizPresenter;
        this.state = singleQuestionQuizState;
    }

    /**
     * Lets any Throwable from the aspect escape onCallbackSet unwrapped.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
