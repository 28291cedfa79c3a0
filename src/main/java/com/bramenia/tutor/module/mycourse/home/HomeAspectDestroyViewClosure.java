/*
 * AspectJ around closure that calls HomeAspect.onDestroyViewAroundBody with stored state slot 0 as
 * the aspect and slot 1 as the join point; the run argument goes unused and null is returned.
 */
package com.bramenia.tutor.module.mycourse.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HomeAspectDestroyViewClosure extends AroundClosure {
    public HomeAspectDestroyViewClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] closureState = this.state;
        HomeAspect.onDestroyViewAroundBody((HomeAspect) closureState[0], (JoinPoint) closureState[1]);
        return null;
    }
}
