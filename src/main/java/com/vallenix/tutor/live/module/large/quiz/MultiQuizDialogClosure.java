package com.vallenix.tutor.live.module.large.quiz;

import android.content.DialogInterface;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure for the empty-answer confirm of MultiQuizModuleView; state packs the target, its arguments and the join point, in the caller's order.
 */
public class MultiQuizDialogClosure extends AroundClosure {
    public MultiQuizDialogClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        return DialogConfirmListener.invokeBody((DialogConfirmListener) state[0], (DialogInterface) state[1], (JoinPoint) state[2]);
    }
}
