/*
 * Around-closure whose run calls HomeAspect.intAroundBody with the captured aspect, the int from
 * state[1] and the join point.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class HomeIntAspectClosure extends AroundClosure {
    public HomeIntAspectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The int is stored boxed in the state array and converted back with Conversions.intValue.
        HomeAspect.intAroundBody((HomeAspect) state[0], Conversions.intValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
