/*
 * Animator listener for showing the quiz bar; each of its two callbacks goes through
 * LiveAspect.around with its own join point. At start, the captured view becomes VISIBLE. At end,
 * the wrapper's hideAnimator is cleared and the bar's location is logged as showQuizBarEnd. Both
 * join-point descriptors are built together in the static initializer, one for each callback.
 */
package com.vallenix.tutor.live.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.vallenix.tutor.varys.aspect.LiveAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class QuizActionViewWrapperClosure7 extends AnimatorListenerAdapter {
    /**
     * Descriptors for the start and end callbacks; each makeJP call uses the one that matches its
     * callback, so the aspect sees the right method.
     */
    private static JoinPoint.StaticPart animationStartJoinPoint = null;
    private static JoinPoint.StaticPart animationEndJoinPoint = null;
    final QuizActionViewWrapper wrapper;
    final View view;

    QuizActionViewWrapperClosure7(QuizActionViewWrapper quizActionViewWrapper, View view) {
        this.wrapper = quizActionViewWrapper;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        try {
            JoinPoint joinPoint = Factory.makeJP(animationStartJoinPoint, this, this, animator);
            Object[] args = new Object[]{this, animator, joinPoint};
            LiveAspect aspect = LiveAspect.aspectOf();
            aspect.around(new AnimatorEndClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void onAnimationStartBody(QuizActionViewWrapperClosure7 closure, Animator animator, JoinPoint joinPoint) {
        // Setting VISIBLE at start instead of at end matters because a GONE or INVISIBLE view
        // draws nothing, so the entrance animation would not be seen.
        closure.view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        try {
            JoinPoint joinPoint = Factory.makeJP(animationEndJoinPoint, this, this, animator);
            Object[] args = new Object[]{this, animator, joinPoint};
            LiveAspect aspect = LiveAspect.aspectOf();
            aspect.around(new AnimatorCancelClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void onAnimationEndBody(QuizActionViewWrapperClosure7 closure, Animator animator, JoinPoint joinPoint) throws Throwable {
        // Android also calls onAnimationEnd after a cancel, so this field is cleared whether the
        // show finished or was interrupted.
        closure.wrapper.hideAnimator = null;
        QuizActionViewWrapper.callLogQuizBarLocation(closure.wrapper, "showQuizBarEnd");
    }

    static {
        initJoinPoints();
    }

    // Builds the static join points that the aspect wraps around the animation callbacks.
    private static void initJoinPoints() {
        Factory factory = new Factory("QuizActionViewWrapper.java", QuizActionViewWrapperClosure7.class);
        animationStartJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onAnimationStart", "com.vallenix.tutor.live.ui.widget.QuizActionViewWrapper$7", "android.animation.Animator", "animation", "", "void"), 591);
        animationEndJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onAnimationEnd", "com.vallenix.tutor.live.ui.widget.QuizActionViewWrapper$7", "android.animation.Animator", "animation", "", "void"), 596);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
