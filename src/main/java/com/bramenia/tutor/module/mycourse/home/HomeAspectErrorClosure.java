/*
 * AspectJ around closure that calls HomeAspect.showErrorAroundBody with stored state slot 0 as the
 * aspect and slot 1 as the join point; the run argument goes unused and null is returned.
 */
package com.bramenia.tutor.module.mycourse.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HomeAspectErrorClosure extends AroundClosure {
    public HomeAspectErrorClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] closureState = this.state;
        HomeAspect.showErrorAroundBody((HomeAspect) closureState[0], (JoinPoint) closureState[1]);
        return null;
    }
}
