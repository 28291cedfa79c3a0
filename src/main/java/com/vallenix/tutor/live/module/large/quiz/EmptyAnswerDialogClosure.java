/*
 * Lets around advice proceed into CxClosure6.handleInvoke for the empty-answer confirm, passing
 * the stored closure object, the dialog and the join point taken from state.
 */
package com.vallenix.tutor.live.module.large.quiz;

import android.content.DialogInterface;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure for the empty-answer dialog confirm of SingleQuizModuleView; state packs its arguments and the join point, in the caller's order.
 */
public class EmptyAnswerDialogClosure extends AroundClosure {
    public EmptyAnswerDialogClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Unlike the void bodies, this one's result is returned to the advice as run's result.
        return CxClosure6.handleInvoke((CxClosure6) state[0], (DialogInterface) state[1], (JoinPoint) state[2]);
    }
}
