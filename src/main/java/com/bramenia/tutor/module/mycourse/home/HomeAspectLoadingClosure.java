/*
 * AspectJ around closure that calls HomeAspect.showLoadingAroundBody with stored state slot 0 as
 * the aspect and slot 1 as the join point; the run argument goes unused and null is always
 * returned.
 */
package com.bramenia.tutor.module.mycourse.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HomeAspectLoadingClosure extends AroundClosure {
    public HomeAspectLoadingClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) throws Throwable {
        Object[] closureState = this.state;
        HomeAspect.showLoadingAroundBody((HomeAspect) closureState[0], (JoinPoint) closureState[1]);
        return null;
    }
}
