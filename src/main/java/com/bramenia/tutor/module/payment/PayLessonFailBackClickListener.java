/*
 * Click listener that PayLessonFailFragment.setupViewAdvice binds to the back button. Each click
 * is routed through TutorAspect rather than acting directly. onClick builds a join point from the
 * static part and packs the listener, view and join point into a PayLessonFailClickClosure for
 * aroundExecution. When the aspect proceeds, onClickAdvice asks the owning fragment to run
 * interceptBackPress.
 */
package com.bramenia.tutor.module.payment;

import android.view.View;

import com.vallenix.tutor.varys.aspect.TutorAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PayLessonFailBackClickListener implements View.OnClickListener {

    /**
     * Filled by the static initializer when the class loads, so it is set before any instance can
     * receive a click.
     */
    private static JoinPoint.StaticPart onClickPart = null;
    /**
     * The fragment whose back press this listener forwards to.
     */
    final PayLessonFailFragment fragment;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory;
        onClickPart = (factory = new Factory("PayLessonFailFragment.java", PayLessonFailBackClickListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.bramenia.tutor.module.payment.PayLessonFailFragment$1",
                "android.view.View", "v", "", "void"), 39);
    }

    PayLessonFailBackClickListener(PayLessonFailFragment fragment) {
        this.fragment = fragment;
    }

    static final void onClickAdvice(PayLessonFailBackClickListener listener, View view, JoinPoint point) {
        listener.fragment.interceptBackPress();
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(onClickPart, this, this, view);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] args = {this, view, point};
            aspect.aroundExecution(new PayLessonFailClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked throwables without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
