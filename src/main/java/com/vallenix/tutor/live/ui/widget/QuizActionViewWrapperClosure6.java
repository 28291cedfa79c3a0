/*
 * Animator listener for hiding the quiz bar. When the animation ends, the callback passes through
 * LiveAspect.around with a join point. onAnimationEndBody then makes the captured view GONE,
 * clears the wrapper's showAnimator and logs the bar's location under hideQuizBarEnd. Only the end
 * callback is overridden; start, cancel and repeat keep AnimatorListenerAdapter's empty behavior.
 * Android also reports onAnimationEnd after a cancel, so the bar is hidden and the field is
 * cleared even when the animation is cut short.
 */
package com.vallenix.tutor.live.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.vallenix.tutor.varys.aspect.LiveAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class QuizActionViewWrapperClosure6 extends AnimatorListenerAdapter {
    private static JoinPoint.StaticPart animationEndJoinPoint = null;
    final QuizActionViewWrapper wrapper;
    /**
     * View hidden at the end of the animation.
     */
    final View view;

    QuizActionViewWrapperClosure6(QuizActionViewWrapper quizActionViewWrapper, View view) {
        this.wrapper = quizActionViewWrapper;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        try {
            JoinPoint joinPoint = Factory.makeJP(animationEndJoinPoint, this, this, animator);
            Object[] args = new Object[]{this, animator, joinPoint};
            LiveAspect aspect = LiveAspect.aspectOf();
            aspect.around(new AnimatorStartClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void onAnimationEndBody(QuizActionViewWrapperClosure6 closure, Animator animator, JoinPoint joinPoint) throws Throwable {
        // GONE, so the bar no longer takes layout space or touches once hidden.
        closure.view.setVisibility(View.GONE);
        // Clearing showAnimator lets QuizActionViewWrapperClosure5 act on blank-filling actions
        // again.
        closure.wrapper.showAnimator = null;
        QuizActionViewWrapper.callLogQuizBarLocation(closure.wrapper, "hideQuizBarEnd");
    }

    static {
        initJoinPoints();
    }

    // Builds the static join point that the aspect wraps around onAnimationEnd.
    private static void initJoinPoints() {
        Factory factory = new Factory("QuizActionViewWrapper.java", QuizActionViewWrapperClosure6.class);
        animationEndJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onAnimationEnd", "com.vallenix.tutor.live.ui.widget.QuizActionViewWrapper$6", "android.animation.Animator", "animation", "", "void"), 547);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
