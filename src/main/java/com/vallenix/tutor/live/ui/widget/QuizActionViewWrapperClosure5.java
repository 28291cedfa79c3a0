/*
 * Listener for blank-filling quiz actions that replays them as clicks on the wrapper's own page
 * buttons, so these actions follow the same path as taps. Each callback goes through
 * LiveAspect.around with a join point before onBlankFilledBody runs. PRE_QUESTION triggers the
 * page-up button, while NEXT_QUESTION and SUBMIT both trigger the page-down-or-submit button,
 * whose own handler then decides between paging and submitting.
 */
package com.vallenix.tutor.live.ui.widget;

import android.view.View;

import com.vallenix.tutor.live.ui.widget.pressable.BlankFillingQuizAction;
import com.vallenix.tutor.varys.aspect.LiveAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class QuizActionViewWrapperClosure5 implements QuizBlankViewWrapper.BlankActionListener {
    private static JoinPoint.StaticPart blankFillingActionJoinPoint = null;
    final QuizActionViewWrapper wrapper;

    QuizActionViewWrapperClosure5(QuizActionViewWrapper quizActionViewWrapper) {
        this.wrapper = quizActionViewWrapper;
    }

    @Override
    public void onBlankFilled(BlankFillingQuizAction blankFillingQuizAction) {
        try {
            JoinPoint joinPoint = Factory.makeJP(blankFillingActionJoinPoint, this, this, blankFillingQuizAction);
            Object[] args = new Object[]{this, blankFillingQuizAction, joinPoint};
            LiveAspect aspect = LiveAspect.aspectOf();
            aspect.around(new BlankFillingActionClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void onBlankFilledBody(QuizActionViewWrapperClosure5 closure, BlankFillingQuizAction blankFillingQuizAction, JoinPoint joinPoint) {
        // Actions are ignored whenever showAnimator is non-null; QuizActionViewWrapperClosure6
        // clears that field when its hide animation ends.
        if (closure.wrapper.showAnimator == null) {
            // Actions are also dropped while the bar container is invisible or gone.
            if (closure.wrapper.viewHolder.getContainerView().getVisibility() != View.VISIBLE) {
                return;
            }
            // callOnClick invokes the button's listener directly, without the click sound that
            // performClick would play, and whatever the button's enabled state.
            if (blankFillingQuizAction == BlankFillingQuizAction.PRE_QUESTION) {
                closure.wrapper.viewHolder.getPageUp().callOnClick();
            } else if (blankFillingQuizAction == BlankFillingQuizAction.NEXT_QUESTION || blankFillingQuizAction == BlankFillingQuizAction.SUBMIT) {
                // Both forward actions share one button, so that button's tag, not the action,
                // decides whether a submit happens.
                closure.wrapper.viewHolder.getPageDownOrSubmit().callOnClick();
            }
        }
    }

    static {
        initJoinPoints();
    }

    // Builds the static join point that the aspect wraps around the blank-filling callback.
    private static void initJoinPoints() {
        Factory factory = new Factory("QuizActionViewWrapper.java", QuizActionViewWrapperClosure5.class);
        blankFillingActionJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onBlankFillingQuizAction", "com.vallenix.tutor.live.ui.widget.QuizActionViewWrapper$5", "com.vallenix.tutor.live.ui.widget.pressable.BlankFillingQuizAction", "action", "", "void"), 443);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
