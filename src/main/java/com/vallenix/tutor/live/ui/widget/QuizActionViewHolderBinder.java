/*
 * Function that wires a QuizActionViewHolder's views to the owning closure's
 * QuizActionViewWrapper: the collapse button with the bar content, the page-up and
 * page-down-or-submit buttons, the tip-retry bundle, and a click listener on the bar mask. invoke
 * does not run this wiring itself. It packs this binder, the holder and a join point into an
 * argument array and hands them to LiveAspect.around through a QuizActionHolderClosure; invokeBody
 * holds the wiring. The static join point is built once, when the class loads.
 */
package com.vallenix.tutor.live.ui.widget;

import com.vallenix.tutor.varys.aspect.LiveAspect;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class QuizActionViewHolderBinder implements Function1 {
    /**
     * Static join-point descriptor for invoke, shared by every instance; it is null until the
     * static initializer sets it.
     */
    private static JoinPoint.StaticPart invokeJoinPoint = null;
    /**
     * Closure that created this binder; it supplies both the wrapper and the tip-retry bundle that
     * invokeBody uses.
     */
    final QuizActionViewWrapperClosure owner;

    QuizActionViewHolderBinder(QuizActionViewWrapperClosure owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke(Object obj) {
        // Untyped Function1 entry point; the cast throws ClassCastException for any argument that
        // is not a QuizActionViewHolder.
        return invoke((QuizActionViewHolder) obj);
    }

    public Unit invoke(QuizActionViewHolder quizActionViewHolder) {
        try {
            JoinPoint joinPoint = Factory.makeJP(invokeJoinPoint, this, this, quizActionViewHolder);
            Object[] args = new Object[]{this, quizActionViewHolder, joinPoint};
            LiveAspect aspect = LiveAspect.aspectOf();
            return (Unit) aspect.around(new QuizActionHolderClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the advice leaves through rethrow as the same object, so callers
            // see the original exception type.
            throw rethrow(throwable);
        }
    }

    static final Unit invokeBody(QuizActionViewHolderBinder binder, QuizActionViewHolder quizActionViewHolder, JoinPoint joinPoint) throws Throwable {
        binder.owner.wrapper.setupCollapseButton(quizActionViewHolder.getCollapseBtn(), quizActionViewHolder.getQuizBarContent());
        binder.owner.wrapper.initPageListener(quizActionViewHolder.getPageUp(), quizActionViewHolder.getPageDownOrSubmit());
        quizActionViewHolder.getTipRetryView().setBundle(binder.owner.bundle);
        // The mask listener keeps this binder so that its click can reach the wrapper's logger
        // through owner.
        quizActionViewHolder.getQuizBarMask().setOnClickListener(new QuizBarMaskClickListener(binder));
        return null;
    }

    static {
        initJoinPoints();
    }

    // Builds the static join point that the aspect wraps around invoke.
    private static void initJoinPoints() {
        Factory factory = new Factory("QuizActionViewWrapper.java", QuizActionViewHolderBinder.class);
        invokeJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "invoke", "com.vallenix.tutor.live.ui.widget.QuizActionViewWrapper$1$1", "com.vallenix.tutor.live.ui.widget.QuizActionViewHolder", "quizActionViewHolder", "", "kotlin.Unit"), 277);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
