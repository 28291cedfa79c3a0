/*
 * Click listener for the promotion row that runs its click body inside the around advice of
 * TutorAspect. onClick builds a JoinPoint from a static part prepared once in the static
 * initializer. It packs this listener, the view and the join point into a PromotionClickClosure
 * and hands the closure to aroundExecution. Through the closure, the advice can reach onClickBody,
 * which calls AppLauncher.launchTutor.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import android.view.View;

import com.vallenix.tutor.varys.aspect.TutorAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click listener of the app promotion item; the click body runs through the tutor aspect.
 */
class PromotionClickListener implements View.OnClickListener {
    /**
     * This is assigned once by initStaticParts during class initialization, before any onClick can
     * use it.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final HomeLessonListAdapter adapter;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory;
        onClickStaticPart = (factory = new Factory("HomeLessonListAdapter.java", PromotionClickListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                "com.bramenia.tutor.module.lessonlist.base.home.HomeLessonListAdapter$1", "android.view.View", "v", "",
                "void"), 169);
    }

    PromotionClickListener(HomeLessonListAdapter adapter) {
        this.adapter = adapter;
    }

    static final void onClickBody(PromotionClickListener listener, View view, JoinPoint point) {
        AppLauncher.launchTutor();
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] closureState = {this, view, point};
            aspect.aroundExecution(new PromotionClickClosure(closureState).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable from the aspect without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Type erasure makes this cast do nothing at run time, while the generic T lets checked
        // throwables leave onClick without a throws clause.
        throw (T) thrown;
    }
}
