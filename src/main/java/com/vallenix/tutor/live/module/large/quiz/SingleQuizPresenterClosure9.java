/*
 * A Kotlin function that maps a page index to a question id for a SingleQuizPresenter, with the
 * lookup run through LiveAspect.weaveLive. invoke casts its argument and calls pageToQuestionId,
 * which builds a JoinPoint, wraps it with the page id in a closure, and returns whatever weaveLive
 * yields, cast to Long. pageToQuestionIdAdvice holds the lookup itself.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.varys.aspect.LiveAspect;

import kotlin.jvm.functions.Function1;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SingleQuizPresenterClosure9 implements Function1 {
    private static JoinPoint.StaticPart invokePart = null;
    final SingleQuizPresenter presenter;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("SingleQuizPresenter.java", SingleQuizPresenterClosure9.class);
        // Records an invoke signature taking an Integer named pageId and returning Long.
        invokePart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "invoke", "com.vallenix.tutor.live.module.large.quiz.SingleQuizPresenter$4", "java.lang.Integer", "pageId", "", "java.lang.Long"), 248);
    }

    SingleQuizPresenterClosure9(SingleQuizPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object invoke(Object p1) {
        // p1 must be an Integer; any other type throws ClassCastException.
        return pageToQuestionId((Integer) p1);
    }

    static final Long pageToQuestionIdAdvice(SingleQuizPresenterClosure9 instance, Integer pageId, JoinPoint joinPoint) {
        // A null pageId throws NullPointerException on intValue. Example: pageId 2 asks the base
        // room for getQuiestionIdOfPage(2) and widens the answer to a boxed Long.
        return Long.valueOf((long) instance.presenter.getBaseRoom().getQuiestionIdOfPage(pageId.intValue()));
    }

    public Long pageToQuestionId(Integer pageId) {
        try {
            SingleQuizPresenterClosure9 instance = this;
            JoinPoint linkClosureAndJoinPoint = Factory.makeJP(invokePart, instance, instance, pageId);
            // weaveLive's result is cast to Long, so it has to yield a Long or null.
            return (Long) LiveAspect.getInstance().weaveLive(new ComputeQuizScoreClosure(new Object[]{instance, pageId, linkClosureAndJoinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable unchanged, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
