/*
 * Around-advice closure that passes two int values to MultiQuizModuleView.doUpdateProgress for the
 * captured view.
 */
package com.vallenix.tutor.live.module.large.quiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class UpdateProgressClosure extends AroundClosure {
    public UpdateProgressClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Both ints are stored boxed in state[1] and state[2] and unboxed with
        // Conversions.intValue before the call.
        MultiQuizModuleView.doUpdateProgress((MultiQuizModuleView) this.state[0], Conversions.intValue(this.state[1]), Conversions.intValue(this.state[2]), (JoinPoint) this.state[3]);
        return null;
    }
}
