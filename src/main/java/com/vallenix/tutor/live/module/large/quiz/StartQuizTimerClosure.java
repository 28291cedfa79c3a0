/*
 * Lets around advice proceed into SingleQuizModuleView.startQuizTimerBody. The boxed long kept in
 * the state array is turned back into a primitive before the call, and the advice gets null.
 */
package com.vallenix.tutor.live.module.large.quiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around-advice closure for SingleQuizModuleView.startQuizTimer; state packs its arguments and the join point, in the caller's order.
 */
public class StartQuizTimerClosure extends AroundClosure {
    public StartQuizTimerClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Conversions.longValue unboxes slot 1, because the Object array can only hold the long
        // argument boxed.
        SingleQuizModuleView.startQuizTimerBody((SingleQuizModuleView) state[0], Conversions.longValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
