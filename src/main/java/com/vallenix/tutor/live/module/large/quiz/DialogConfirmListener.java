/*
 * Kotlin one-argument function that, given a DialogInterface, dismisses the dialog and then runs
 * an optional ActionCallback. The untyped invoke casts its argument and calls the typed invoke.
 * That method builds a join point from the static descriptor set at class load and hands this
 * listener, the dialog and the join point, in the order invokeBody takes them, to LiveAspect's
 * around advice inside a QuizDialogClosure. The dismiss-and-callback work is kept in the static
 * invokeBody.
 */
package com.vallenix.tutor.live.module.large.quiz;

import android.content.DialogInterface;

import com.vallenix.tutor.live.common.interfaces.callback.ActionCallback;
import com.vallenix.tutor.varys.aspect.LiveAspect;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class DialogConfirmListener implements Function1 {
    private static JoinPoint.StaticPart invokePart = null;
    final MultiQuizModuleView moduleView;
    final ActionCallback callback;

    static {
        // Runs once when the class loads, so invokePart is set before any instance can build a
        // join point from it.
        initJoinPoints();
    }

    // Join point descriptor of the method that runs through the live aspect.
    private static void initJoinPoints() {
        Factory factory;
        invokePart = (factory = new Factory("MultiQuizModuleView.java", DialogConfirmListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "invoke", "com.vallenix.tutor.live.module.large.quiz.MultiQuizModuleView$3",
                "android.content.DialogInterface", "dialogInterface", "", "kotlin.Unit"), 300);
    }

    DialogConfirmListener(MultiQuizModuleView moduleView, ActionCallback callback) {
        this.moduleView = moduleView;
        this.callback = callback;
    }

    @Override
    public Object invoke(Object o) {
        // An argument that is not a DialogInterface fails here with a ClassCastException.
        return invoke((DialogInterface) o);
    }

    static final Unit invokeBody(DialogConfirmListener listener, DialogInterface dialogInterface, JoinPoint joinPoint) {
        // The dialog is dismissed even when no callback was given. A null callback only skips the
        // run step, and Unit.INSTANCE is returned either way.
        dialogInterface.dismiss();
        // The field is read into a local once, so the null check and the call use the same
        // reference.
        final ActionCallback tmpCallback = listener.callback;
        if (tmpCallback != null) {
            tmpCallback.run();
        }
        return Unit.INSTANCE;
    }

    public Unit invoke(DialogInterface dialogInterface) {
        try {
            JoinPoint joinPoint = Factory.makeJP(invokePart, this, this, dialogInterface);
            LiveAspect aspect = LiveAspect.aspectOf();
            Object[] args = {this, dialogInterface, joinPoint};
            // The advice result is cast to Unit, so a null result passes but any other non-Unit
            // object throws ClassCastException.
            return (Unit) aspect.aroundExecution(new QuizDialogClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // rethrow never returns normally. The throw in front only lets the method compile
            // without a return value, and the caught throwable, checked or not, reaches the caller
            // unchanged.
            throw rethrow(thrown);
        }
    }

    // Throws a checked throwable from a method that does not declare it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
