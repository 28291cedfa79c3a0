/*
 * Two-argument function that takes a width and a height and logs a snapshot of the captured view
 * under the event name given at construction. Each call goes through LiveAspect.around with a join
 * point. invokeBody then reads the view's position on screen and, in one logger chain, logs the
 * width, height, left, top, visibility, clickability and enabled state.
 */
package com.vallenix.tutor.live.ui.widget;

import android.view.View;

import com.bramenia.android.common.helper2.ViewKt;
import com.vallenix.tutor.varys.aspect.LiveAspect;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class QuizActionViewWrapperClosure8 implements Function2 {
    private static JoinPoint.StaticPart invokeJoinPoint = null;
    final QuizActionViewWrapper wrapper;
    final View view;
    final String eventName;

    QuizActionViewWrapperClosure8(QuizActionViewWrapper quizActionViewWrapper, View view, String eventName) {
        this.wrapper = quizActionViewWrapper;
        this.view = view;
        this.eventName = eventName;
    }

    @Override
    public Object invoke(Object width, Object height) {
        // The untyped entry point casts both arguments to Integer; a non-Integer argument throws
        // ClassCastException before the aspect is involved.
        return invoke((Integer) width, (Integer) height);
    }

    public Unit invoke(Integer width, Integer height) {
        try {
            JoinPoint joinPoint = Factory.makeJP(invokeJoinPoint, this, this, width, height);
            Object[] args = new Object[]{this, width, height, joinPoint};
            LiveAspect aspect = LiveAspect.aspectOf();
            return (Unit) aspect.around(new QuizActionIntegerClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final Unit invokeBody(QuizActionViewWrapperClosure8 closure, Integer width, Integer height, JoinPoint joinPoint) {
        // getLocationOnScreen puts x in index 0 and y in index 1, in screen pixels; for a view
        // whose top-left corner is at (40, 1200), the log gets left 40 and top 1200.
        int[] location = new int[2];
        closure.view.getLocationOnScreen(location);
        // width and height are logged as passed in, not measured from the view, so they can differ
        // from its actual size.
        closure.wrapper.logger.extra("width", width).extra("height", height).extra("left", Integer.valueOf(location[0])).extra("top", Integer.valueOf(location[1])).extra("visible", Boolean.valueOf(ViewKt.isVisible(closure.view))).extra("clickable", Boolean.valueOf(closure.view.isClickable())).extra("enable", Boolean.valueOf(closure.view.isEnabled())).logEvent(closure.eventName);
        // Returns the Unit singleton, which is the value a Kotlin caller of a Function2 returning
        // Unit expects.
        return Unit.INSTANCE;
    }

    static {
        initJoinPoints();
    }

    // Builds the static join point that the aspect wraps around invoke.
    private static void initJoinPoints() {
        Factory factory = new Factory("QuizActionViewWrapper.java", QuizActionViewWrapperClosure8.class);
        invokeJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "invoke", "com.vallenix.tutor.live.ui.widget.QuizActionViewWrapper$8", "java.lang.Integer:java.lang.Integer", "width:height", "", "kotlin.Unit"), 630);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
