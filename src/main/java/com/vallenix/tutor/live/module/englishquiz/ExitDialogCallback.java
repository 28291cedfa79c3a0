/*
 * Kotlin callback that dismisses the given dialog and then submits the answer on the owning
 * EnglishQuizModuleView. invoke does not run that body itself: it builds a join point from the
 * shared static part, packs itself, the dialog and the point into a DialogClosure, and
 * LiveAspect's around advice reaches onConfirmBody through it.
 */
package com.vallenix.tutor.live.module.englishquiz;

import android.content.DialogInterface;

import com.vallenix.tutor.varys.aspect.LiveAspect;

import kotlin.jvm.functions.Function1;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ExitDialogCallback implements Function1<DialogInterface, kotlin.Unit> {
    /**
     * Set once by the static initializer, so it exists before any invoke call, and shared by all
     * of them.
     */
    private static JoinPoint.StaticPart invokeStaticPart = null;
    final EnglishQuizModuleView module;

    static {
        initStaticParts();
    }

    // Join point metadata for the woven invoke execution
    private static void initStaticParts() {
        Factory factory;
        invokeStaticPart = (factory = new Factory("EnglishQuizModuleView.java", ExitDialogCallback.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "invoke", "com.vallenix.tutor.live.module.englishquiz.EnglishQuizModuleView$3",
                "android.content.DialogInterface", "dialogInterface", "", "kotlin.Unit"), 289);
    }

    ExitDialogCallback(EnglishQuizModuleView module) {
        this.module = module;
    }

    /**
     * Dismisses before submitAnswer runs; returns Unit.INSTANCE because Function1 must yield a
     * value.
     */
    static final kotlin.Unit onConfirmBody(ExitDialogCallback callback, final DialogInterface dialogInterface, JoinPoint point) throws Throwable {
        dialogInterface.dismiss();
        callback.module.submitAnswer();
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public kotlin.Unit invoke(final DialogInterface dialogInterface) {
        try {
            JoinPoint point = Factory.makeJP(invokeStaticPart, this, this, dialogInterface);
            LiveAspect aspect = LiveAspect.aspectOf();
            Object[] state = {this, dialogInterface, point};
            // The body runs through the aspect's around advice
            return (kotlin.Unit) aspect.aroundExecution(new DialogClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Any Throwable from the advice, checked or not, leaves invoke as is rather than
            // wrapped.
            throw rethrow(thrown);
        }
    }

    /**
     * The unchecked cast to T lets a checked Throwable escape without a throws clause; the
     * RuntimeException return type only lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
