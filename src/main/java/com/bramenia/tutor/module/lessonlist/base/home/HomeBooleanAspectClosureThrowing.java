/*
 * Around-closure whose run calls HomeAspect.booleanAroundBodyThrowing with the captured aspect,
 * unboxed boolean and join point, letting any Throwable from it propagate.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class HomeBooleanAspectClosureThrowing extends AroundClosure {
    public HomeBooleanAspectClosureThrowing(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        HomeAspect.booleanAroundBodyThrowing((HomeAspect) state[0], Conversions.booleanValue(state[1]),
                (JoinPoint) state[2]);
        // The call's result is not used, so null is what the proceeding advice receives.
        return null;
    }
}
