/*
 * Lets AspectJ advice resume into SingleQuizModuleView.showRankRangeBody with two int values
 * captured in state.
 */
package com.vallenix.tutor.live.module.large.quiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ShowRankRangeClosure extends AroundClosure {
    public ShowRankRangeClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // state[1] and state[2] are unboxed by Conversions.intValue and passed in order; for
        // example, a state of view, 1, 10 calls the body with 1 then 10.
        SingleQuizModuleView.showRankRangeBody((SingleQuizModuleView) state[0], Conversions.intValue(state[1]), Conversions.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
