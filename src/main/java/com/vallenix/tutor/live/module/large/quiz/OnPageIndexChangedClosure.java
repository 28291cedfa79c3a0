/*
 * Proceeds into SingleQuizModuleView.onPageIndexChangedBody for around advice, with the view, two
 * ints and the join point taken from state.
 */
package com.vallenix.tutor.live.module.large.quiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around-advice closure for SingleQuizModuleView.onPageIndexChanged; state packs its arguments and the join point, in the caller's order.
 */
public class OnPageIndexChangedClosure extends AroundClosure {
    public OnPageIndexChangedClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Slots 1 and 2 hold boxed ints, which Conversions.intValue turns back into primitives
        // before the call.
        SingleQuizModuleView.onPageIndexChangedBody((SingleQuizModuleView) state[0], Conversions.intValue(state[1]), Conversions.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
