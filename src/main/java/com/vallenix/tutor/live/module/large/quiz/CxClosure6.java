/*
 * Handles a dialog's confirm action by dismissing the dialog and submitting the current quiz
 * answer as it stands, which may be null or empty. As a Kotlin Function1 it must return Unit, so
 * the handler returns Unit.INSTANCE and invoke casts the aspect's result back to Unit. The work
 * runs inside an EmptyAnswerDialogClosure passed to LiveAspect.
 */
package com.vallenix.tutor.live.module.large.quiz;

import android.content.DialogInterface;

import com.vallenix.tutor.live.data.quiz.UserQuizAnswer;
import com.vallenix.tutor.varys.aspect.LiveAspect;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CxClosure6 implements Function1<DialogInterface, Unit> {
    private static JoinPoint.StaticPart invokeStaticPart = null;

    final SingleQuizModuleView view;

    static {
        initStaticParts();
    }

    // Join point metadata used when invoke is routed through the aspect
    private static void initStaticParts() {
        Factory factory = new Factory("SingleQuizModuleView.java", CxClosure6.class);
        invokeStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "invoke", "com.vallenix.tutor.live.module.large.quiz.SingleQuizModuleView$6",
                "android.content.DialogInterface", "dialogInterface", "", "kotlin.Unit"), 443);
    }

    CxClosure6(SingleQuizModuleView view) {
        this.view = view;
    }

    /**
     * The dialog is dismissed first, so it closes even when there is no current quiz to submit.
     */
    static final Unit handleInvoke(CxClosure6 listener, DialogInterface dialogInterface, JoinPoint point) throws Throwable {
        SingleQuizModuleView view = listener.view;
        dialogInterface.dismiss();
        // The quiz may have been cleared while the dialog was open; in that case the event is
        // logged and nothing is sent.
        if (view.quizInfo == null) {
            view.logger.logEvent("showEmptyAnswerDialog/nullCurQuizInfo");
            return Unit.INSTANCE;
        }
        // There is no emptiness check here: the answer goes out exactly as stored, wrapped the
        // same way as in handleSubmitClick.
        view.quizCallback.submitAnswer(view.quizInfo.quizId,
                new UserQuizAnswer.Builder()
                        .addAnswer(view.quizInfo.getQuestionPageId(), view.quizInfo.userAnswer)
                        .build());
        return Unit.INSTANCE;
    }

    @Override
    public Unit invoke(DialogInterface dialogInterface) {
        try {
            JoinPoint point = Factory.makeJP(invokeStaticPart, this, this, dialogInterface);
            LiveAspect aspect = LiveAspect.aspectOf();
            Object[] state = {this, dialogInterface, point};
            // The cast expects the aspect to hand back the closure's Unit result.
            return (Unit) aspect.around(new EmptyAnswerDialogClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
