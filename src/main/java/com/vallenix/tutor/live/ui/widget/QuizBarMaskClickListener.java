/*
 * Click listener that QuizActionViewHolderBinder sets on the quiz bar mask. Each click passes
 * through LiveAspect.around with a join point, and onClickBody only logs quizBarMaskClicked
 * through the wrapper, reached via the binder's owner closure. It performs no navigation or state
 * change. Setting a click listener makes the mask clickable, so taps on it are handled by the mask
 * rather than passing through.
 */
package com.vallenix.tutor.live.ui.widget;

import android.view.View;

import com.vallenix.tutor.varys.aspect.LiveAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class QuizBarMaskClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickJoinPoint = null;
    /**
     * Binder that created this listener; the chain binder.owner.wrapper leads to the logger.
     */
    final QuizActionViewHolderBinder binder;

    QuizBarMaskClickListener(QuizActionViewHolderBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
            Object[] args = new Object[]{this, view, joinPoint};
            LiveAspect aspect = LiveAspect.aspectOf();
            aspect.around(new QuizActionClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void onClickBody(QuizBarMaskClickListener listener, View view, JoinPoint joinPoint) {
        listener.binder.owner.wrapper.logger.logEvent("quizBarMaskClicked");
    }

    static {
        initJoinPoints();
    }

    // Builds the static join point that the aspect wraps around onClick.
    private static void initJoinPoints() {
        Factory factory = new Factory("QuizActionViewWrapper.java", QuizBarMaskClickListener.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.vallenix.tutor.live.ui.widget.QuizActionViewWrapper$1$1$1", "android.view.View", "v", "", "void"), 291);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
