/*
 * Handles the team correct-rate rank request made by SingleQuizPresenterClosure12. onSuccess and
 * onError each wrap their arguments in an AspectJ join point and pass a closure to
 * LiveAspect.weaveLive. The static bodies take this instance as their first argument and reach the
 * parent through it. On success the rank is forwarded. On error null is forwarded and a tag error
 * is logged, so the parent gets a result in both cases.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.data.quiz.TeamCorrectRank;
import com.vallenix.tutor.live.network.RetryCallback;
import com.vallenix.tutor.live.network.ApiError;
import com.vallenix.tutor.live.common.util.TagLogger;
import com.vallenix.tutor.varys.aspect.LiveAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import retrofit2.Call;

class SingleQuizPresenter$12$1 extends RetryCallback<TeamCorrectRank> {
    private static JoinPoint.StaticPart onResultStaticPart = null;
    private static JoinPoint.StaticPart onErrorStaticPart = null;
    /**
     * The rank loader whose dispatchResult receives the outcome.
     */
    final SingleQuizPresenterClosure12 parent;

    static {
        initJoinPoints();
    }

    @Override
    public void onSuccess(Call<TeamCorrectRank> call, TeamCorrectRank result) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onResultStaticPart, this, this, call, result);
            LiveAspect aspectOf = LiveAspect.getInstance();
            Object[] args = {this, call, result, joinPoint};
            aspectOf.weaveLive(new RankResultClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Passes the rank on as received, without a null check.
     */
    static final void onResultBody(SingleQuizPresenter$12$1 callback, Call call, TeamCorrectRank result, JoinPoint joinPoint) {
        callback.parent.dispatchResult(result);
    }

    @Override
    public void onError(Call<TeamCorrectRank> call, ApiError e) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onErrorStaticPart, this, this, call, e);
            LiveAspect aspectOf = LiveAspect.getInstance();
            Object[] args = {this, call, e, joinPoint};
            aspectOf.weaveLive(new RankErrorClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The parent receives null in place of a rank, so its consumer must handle a missing rank; the
     * ApiError itself is neither inspected nor logged.
     */
    static final void onErrorBody(SingleQuizPresenter$12$1 callback, Call call, ApiError e, JoinPoint joinPoint) {
        callback.parent.dispatchResult(null);
        TagLogger.error("onSingleQuestionQuizRankShowFail");
    }

    /**
     * Runs once from the static initializer, before either callback can fire.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("SingleQuizPresenter.java", SingleQuizPresenter$12$1.class);
        onResultStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onResult", "com.vallenix.tutor.live.module.large.quiz.SingleQuizPresenter$7$1", "retrofit2.Call:com.vallenix.tutor.live.data.quiz.TeamCorrectRank", "call:result", "", "void"), 508);
        onErrorStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onError", "com.vallenix.tutor.live.module.large.quiz.SingleQuizPresenter$7$1", "retrofit2.Call:com.vallenix.tutor.live.network.ApiError", "call:error", "", "void"), 513);
    }

    SingleQuizPresenter$12$1(SingleQuizPresenterClosure12 singleQuizPresenterClosure12) {
        super();
        this.parent = singleQuizPresenterClosure12;
    }

    /**
     * Lets checked exceptions from the aspect escape the overridden callbacks unwrapped.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
