/*
 * AspectJ around closure that ignores run's args and returns whatever MomentApiAspect.getStateBody
 * produces.
 */
package com.bramenia.tutor.module.moment.aspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ApiStateClosure extends AroundClosure {
    public ApiStateClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 0 holds the aspect and slot 1 the join point.
        return MomentApiAspect.getStateBody((MomentApiAspect) state[0], (JoinPoint) state[1]);
    }
}
