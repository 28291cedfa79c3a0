/*
 * Lets AspectJ advice around a page change resume into SingleQuizModuleView.setCurrentPageBody
 * with the captured value.
 */
package com.vallenix.tutor.live.module.large.quiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SetCurrentPageClosure extends AroundClosure {
    public SetCurrentPageClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The page value is kept boxed in state[1], and Conversions.longValue unwraps it to a long
        // for the call.
        SingleQuizModuleView.setCurrentPageBody((SingleQuizModuleView) state[0], Conversions.longValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
