/*
 * Fetches correct-count ranks for one SingleQuizPresenter. fetch builds an AspectJ join point,
 * boxing topN with Conversions.intObject, and hands a closure to LiveAspect.weaveLive. fetchBody
 * chooses the rank version and student id from the presenter's state and passes the caller's
 * RetryCallback straight to getQuizRank, so results reach the caller through that callback.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.data.quiz.CorrectCountRank;
import com.vallenix.tutor.live.module.liverank.datasource.HttpRankFetcher;
import com.vallenix.tutor.live.network.RetryCallback;
import com.vallenix.tutor.varys.aspect.LiveAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.jetbrains.annotations.NotNull;

class SingleQuizPresenterClosure implements HttpRankFetcher<CorrectCountRank> {
    private static JoinPoint.StaticPart fetchStaticPart = null;
    final SingleQuizPresenter presenter;

    static {
        initJoinPoints();
    }

    @Override
    public void fetch(@NotNull RetryCallback<CorrectCountRank> apiCallback, @NotNull String rankKey, int topN) {
        try {
            // topN is boxed because join points and closures take their arguments as Object
            // arrays.
            JoinPoint joinPoint = Factory.makeJP(fetchStaticPart, this, this, new Object[]{apiCallback, rankKey, Conversions.intObject(topN)});
            LiveAspect aspectOf = LiveAspect.getInstance();
            Object[] args = {this, apiCallback, rankKey, Conversions.intObject(topN), joinPoint};
            aspectOf.weaveLive(new RequestQuizClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Original body of fetch, run by the aspect through its closure.
    static final void fetchBody(SingleQuizPresenterClosure fetcher, RetryCallback<CorrectCountRank> apiCallback, String rankKey, int topN, JoinPoint joinPoint) {
        // With a last report, the rank is requested at the presenter's latest known rank version
        // and for that report's student id.
        if (fetcher.presenter.lastQuizReport != null) {
            SingleQuizPresenter presenter = fetcher.presenter;
            presenter.getQuizRank(presenter.latestCorrectCountRankVersion, fetcher.presenter.lastQuizReport.getStudentId(), apiCallback);
        } else {
            // Without a report, version 0 and the presenter's own userId are used; for example,
            // before any report arrives the call is getQuizRank(0, userId, apiCallback).
            SingleQuizPresenter presenter = fetcher.presenter;
            presenter.getQuizRank(0, presenter.userId, apiCallback);
        }
    }

    /**
     * Builds the fetch static part once, before any fetch call can make a join point.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("SingleQuizPresenter.java", SingleQuizPresenterClosure.class);
        fetchStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "fetch", "com.vallenix.tutor.live.module.large.quiz.SingleQuizPresenter$1", "com.vallenix.tutor.live.network.RetryCallback:java.lang.String:int", "apiCallback:rankKey:topN", "", "void"), 137);
    }

    SingleQuizPresenterClosure(SingleQuizPresenter singleQuizPresenter) {
        this.presenter = singleQuizPresenter;
    }

    /**
     * Rethrows any Throwable as it is, so fetch needs no throws clause.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
