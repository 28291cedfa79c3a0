/*
 * Proceeds into MultiQuizActionListener.onPageSelectedBody for around advice, with the listener,
 * two int arguments and the join point read from state.
 */
package com.vallenix.tutor.live.module.large.quiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around-advice closure for the page change of the multi-quiz action bar; state packs the target, its arguments and the join point, in the caller's order.
 */
public class MultiQuizPageSelectedClosure extends AroundClosure {
    public MultiQuizPageSelectedClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The ints are held boxed in the Object array, and Conversions.intValue unboxes them, so
        // slots 1 and 2 must hold numbers.
        MultiQuizActionListener.onPageSelectedBody((MultiQuizActionListener) state[0], Conversions.intValue(state[1]), Conversions.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
