/*
 * Lets AspectJ advice resume into SingleQuizModuleView.setScoreRangeBody with two int bounds
 * captured in state.
 */
package com.vallenix.tutor.live.module.large.quiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SetScoreRangeClosure extends AroundClosure {
    public SetScoreRangeClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Both bounds are unboxed by Conversions.intValue and keep their order; for example, a
        // state of view, 0, 100 passes 0 first and 100 second.
        SingleQuizModuleView.setScoreRangeBody((SingleQuizModuleView) state[0], Conversions.intValue(state[1]), Conversions.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
