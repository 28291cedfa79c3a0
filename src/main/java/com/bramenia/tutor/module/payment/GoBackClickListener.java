/*
 * Click listener for the payment wait screen's back button. onClick builds a join point from the
 * static part set up when the class loads. It packs itself, the clicked view and that join point
 * into an array, wraps them in GoBackClickClosure and hands the closure to TutorAspect.weaveTutor.
 * The real body, onClickImpl, runs only when the closure's run is invoked, and it asks the
 * fragment to intercept the back press.
 */
package com.bramenia.tutor.module.payment;

import android.view.View;

import com.vallenix.tutor.varys.aspect.TutorAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class GoBackClickListener implements View.OnClickListener {
    /**
     * Filled once by ajc$preClinit in the static block; every onClick reuses it to make a fresh
     * join point.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final PayLessonSuccessWaitFragment fragment;

    static {
        ajc$preClinit();
    }

    GoBackClickListener(PayLessonSuccessWaitFragment payLessonSuccessWaitFragment) {
        this.fragment = payLessonSuccessWaitFragment;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("PayLessonSuccessWaitFragment.java", GoBackClickListener.class);
        // The signature records onClick's name, declaring type name, parameter type and name, and
        // void return, so each join point describes this method.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory
                .makeMethodSig("1", "onClick", "com.bramenia.tutor.module.payment.PayLessonSuccessWaitFragment$1", "android.view.View", "v", "",
                        "void"), 48);
    }

    static final void onClickImpl(GoBackClickListener goBackClickListener, View view, JoinPoint joinPoint) {
        // Static so the closure can call it with the listener as an argument; the view and join
        // point are not read.
        goBackClickListener.fragment.interceptBackPress();
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, (Object) view);
            TutorAspect aspect = TutorAspect.getInstance();
            // Order must match the casts in GoBackClickClosure: listener, view, join point.
            Object[] args = new Object[3];
            args[0] = this;
            args[1] = view;
            args[2] = joinPoint;
            aspect.weaveTutor(new GoBackClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    // Rethrows any throwable from the woven call without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
