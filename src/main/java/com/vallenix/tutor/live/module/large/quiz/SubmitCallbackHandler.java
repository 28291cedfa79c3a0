/*
 * Once its callback is set, answers with the SingleQuizPresenter's lastQuizReport, reached through
 * the FetchServerCorrectCountCallback it was built with. onCallbackSet builds a JoinPoint from the
 * static prepare signature, wraps this instance in a SubmitCallbackHandlerClosure and passes it to
 * LiveAspect.weaveLive, while prepareAdvice holds the dispatch.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.common.mvp.callback.AsyncDataCallback;
import com.vallenix.tutor.live.data.quiz.QuizReport;
import com.vallenix.tutor.varys.aspect.LiveAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Delivers the presenter's last quiz report as the callback result.
 */
class SubmitCallbackHandler extends AsyncDataCallback<QuizReport> {
    private static JoinPoint.StaticPart preparePart = null;
    /**
     * Owner whose presenter field supplies the report; fixed at construction.
     */
    final SingleQuizPresenter.FetchServerCorrectCountCallback callback;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("SingleQuizPresenter.java", SubmitCallbackHandler.class);
        // Records a prepare signature with no parameters and a void return, declared on the nested
        // FetchServerCorrectCountCallback$1 type.
        preparePart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "prepare", "com.vallenix.tutor.live.module.large.quiz.SingleQuizPresenter$FetchServerCorrectCountCallback$1", "", "", "", "void"), 970);
    }

    SubmitCallbackHandler(SingleQuizPresenter.FetchServerCorrectCountCallback fetchServerCorrectCountCallback) {
        this.callback = fetchServerCorrectCountCallback;
    }

    /**
     * Reads lastQuizReport at dispatch time, not at construction, so a report set after the
     * handler is built is still delivered; a null report is passed through unchanged.
     */
    static final void prepareAdvice(SubmitCallbackHandler instance, JoinPoint joinPoint) {
        instance.dispatchResult(instance.callback.presenter.lastQuizReport);
    }

    @Override
    protected void onCallbackSet() {
        try {
            SubmitCallbackHandler instance = this;
            JoinPoint linkClosureAndJoinPoint = Factory.makeJP(preparePart, instance, instance);
            // State is [instance, joinPoint], matching the advice's parameters.
            LiveAspect.getInstance().weaveLive(new SubmitCallbackHandlerClosure(new Object[]{instance, linkClosureAndJoinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable unchanged, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
