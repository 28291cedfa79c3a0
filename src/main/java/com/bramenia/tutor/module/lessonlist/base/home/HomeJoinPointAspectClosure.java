/*
 * Around-closure whose run calls HomeAspect.joinPointAroundBody with just the captured aspect and
 * join point, returning null; a Throwable from the call leaves run uncaught.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HomeJoinPointAspectClosure extends AroundClosure {
    public HomeJoinPointAspectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        HomeAspect.joinPointAroundBody((HomeAspect) state[0], (JoinPoint) state[1]);
        return null;
    }
}
