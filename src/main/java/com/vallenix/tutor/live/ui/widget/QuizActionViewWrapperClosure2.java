/*
 * Collapse-state listener for a HorizontalCollapseHelper. Each change goes to LiveAspect.around
 * together with a join point. onStateChangedBody then logs an onCollapseChanged event with the
 * isCollapsed flag and copies the flag into the captured view's selected state. The boolean is
 * boxed with Conversions.booleanObject because the join point and the argument array hold only
 * objects. The static join point is created once, when the class loads.
 */
package com.vallenix.tutor.live.ui.widget;

import android.view.View;

import com.vallenix.tutor.live.helper.HorizontalCollapseHelper;
import com.vallenix.tutor.varys.aspect.LiveAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class QuizActionViewWrapperClosure2 implements HorizontalCollapseHelper.OnStateChangedListener {
    /**
     * Shared descriptor built in the static initializer; every makeJP call reuses it.
     */
    private static JoinPoint.StaticPart collapseChangedJoinPoint = null;
    final QuizActionViewWrapper wrapper;
    final View view;

    QuizActionViewWrapperClosure2(QuizActionViewWrapper quizActionViewWrapper, View view) {
        this.wrapper = quizActionViewWrapper;
        this.view = view;
    }

    @Override
    public void onStateChanged(boolean isCollapsed) {
        try {
            JoinPoint joinPoint = Factory.makeJP(collapseChangedJoinPoint, this, this, Conversions.booleanObject(isCollapsed));
            // The argument array holds this closure, then the same boxed flag, then the join
            // point.
            Object[] args = new Object[]{this, Conversions.booleanObject(isCollapsed), joinPoint};
            LiveAspect aspect = LiveAspect.aspectOf();
            aspect.around(new QuizActionBooleanClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void onStateChangedBody(QuizActionViewWrapperClosure2 closure, boolean isCollapsed, JoinPoint joinPoint) {
        closure.wrapper.logger.extra("isCollapsed", Boolean.valueOf(isCollapsed)).logEvent("onCollapseChanged");
        // Selected tracks collapsed: collapsing sets it true and expanding sets it false.
        closure.view.setSelected(isCollapsed);
    }

    static {
        initJoinPoints();
    }

    // Builds the static join point that the aspect wraps around the collapse callback.
    private static void initJoinPoints() {
        Factory factory = new Factory("QuizActionViewWrapper.java", QuizActionViewWrapperClosure2.class);
        collapseChangedJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCollapseChanged", "com.vallenix.tutor.live.ui.widget.QuizActionViewWrapper$2", "boolean", "isCollapsed", "", "void"), 306);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
