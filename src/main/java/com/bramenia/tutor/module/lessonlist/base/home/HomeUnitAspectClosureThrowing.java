/*
 * Around-closure whose run calls HomeAspect.unitAroundBodyThrowing with the captured aspect and
 * join point; run declares Throwable, so checked exceptions from the call propagate.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HomeUnitAspectClosureThrowing extends AroundClosure {
    public HomeUnitAspectClosureThrowing(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        HomeAspect.unitAroundBodyThrowing((HomeAspect) state[0], (JoinPoint) state[1]);
        return null;
    }
}
