/*
 * Around-closure whose run calls HomeAspect.unitAroundBody with the captured aspect and join
 * point, discards any result and returns null.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HomeUnitAspectClosure extends AroundClosure {
    public HomeUnitAspectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        HomeAspect.unitAroundBody((HomeAspect) state[0], (JoinPoint) state[1]);
        return null;
    }
}
