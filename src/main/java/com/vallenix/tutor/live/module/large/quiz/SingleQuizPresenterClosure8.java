/*
 * Receives correct-count rank results for a SingleQuizPresenter and routes both success and
 * failure through LiveAspect.weaveLive. onSuccess and onError each build a JoinPoint from a static
 * part prepared in the static initializer, then pack themselves, the argument and the join point
 * into a closure for weaveLive. The static advice methods hold the work: applying rank data to the
 * presenter's last quiz report and showing it, or logging the failed fetch and then the OkHttp
 * call log.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.data.quiz.CorrectCountRank;
import com.vallenix.tutor.live.data.quiz.CorrectCountRankItem;
import com.vallenix.tutor.live.module.liverank.datasource.RankCallback;
import com.vallenix.tutor.live.network.ApiError;
import com.vallenix.tutor.live.util.OkHttpCallsLogger;
import com.vallenix.tutor.varys.aspect.LiveAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.jetbrains.annotations.NotNull;

class SingleQuizPresenterClosure8 implements RankCallback<CorrectCountRank, CorrectCountRankItem> {
    /**
     * Records the onRankData signature with one CorrectCountRank parameter; onSuccess uses it for
     * every join point it builds.
     */
    private static JoinPoint.StaticPart rankDataPart = null;
    /**
     * Records the onHttpFetchError signature with one ApiError parameter, used by onError.
     */
    private static JoinPoint.StaticPart fetchErrorPart = null;
    /**
     * Presenter whose report, logging helpers and quiz id the advice reads; fixed at construction.
     */
    final SingleQuizPresenter presenter;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("SingleQuizPresenter.java", SingleQuizPresenterClosure8.class);
        rankDataPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onRankData", "com.vallenix.tutor.live.module.large.quiz.SingleQuizPresenter$3", "com.vallenix.tutor.live.data.quiz.CorrectCountRank", "data", "", "void"), 204);
        fetchErrorPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onHttpFetchError", "com.vallenix.tutor.live.module.large.quiz.SingleQuizPresenter$3", "com.vallenix.tutor.live.network.ApiError", "error", "", "void"), 213);
    }

    SingleQuizPresenterClosure8(SingleQuizPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Does nothing until the presenter has a lastQuizReport, so rank data arriving earlier is
     * dropped, not queued. When a report exists it is updated before showQuizRank runs, so it
     * already holds the rank info when the rank is shown.
     */
    static final void onRankDataAdvice(SingleQuizPresenterClosure8 instance, CorrectCountRank data, JoinPoint joinPoint) throws Throwable {
        if (instance.presenter.lastQuizReport != null) {
            instance.presenter.lastQuizReport.updateRankInfo(data);
            instance.presenter.showQuizRank(data);
        }
    }

    @Override
    public void onSuccess(@NotNull CorrectCountRank data) {
        try {
            SingleQuizPresenterClosure8 instance = this;
            JoinPoint linkClosureAndJoinPoint = Factory.makeJP(rankDataPart, instance, instance, data);
            // State order [instance, data, joinPoint] matches the advice's parameters.
            LiveAspect.getInstance().weaveLive(new ShowCorrectRankClosure(new Object[]{instance, data, linkClosureAndJoinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Logs the failure against the presenter's currentQuizId, then passes the presenter's logger
     * to OkHttpCallsLogger; this method shows nothing on screen.
     */
    static final void onHttpFetchErrorAdvice(SingleQuizPresenterClosure8 instance, ApiError error, JoinPoint joinPoint) {
        instance.presenter.indexableLogHelper.logGetRankFailure(instance.presenter.currentQuizId, error);
        OkHttpCallsLogger.logOkHttpCalls(instance.presenter.logger);
    }

    @Override
    public void onError(@NotNull ApiError error) {
        try {
            SingleQuizPresenterClosure8 instance = this;
            JoinPoint linkClosureAndJoinPoint = Factory.makeJP(fetchErrorPart, instance, instance, error);
            // State order is [instance, error, joinPoint].
            LiveAspect.getInstance().weaveLive(new ShowRankErrorClosure(new Object[]{instance, error, linkClosureAndJoinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable unchanged, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Lets onSuccess and onError pass on checked throwables from weaveLive without declaring
        // them.
        throw (T) thrown;
    }
}
