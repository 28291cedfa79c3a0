/*
 * AspectJ around closure that calls HomeAspect.updateStateAroundBody with stored slot 0 as the
 * aspect, slots 1 and 2 unboxed through Conversions.booleanValue, and slot 3 as the join point.
 * The run argument goes unused and null is returned.
 */
package com.bramenia.tutor.module.mycourse.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class HomeAspectUpdateStateClosure extends AroundClosure {
    public HomeAspectUpdateStateClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] closureState = this.state;
        HomeAspect.updateStateAroundBody((HomeAspect) closureState[0], Conversions.booleanValue(closureState[1]), Conversions.booleanValue(closureState[2]), (JoinPoint) closureState[3]);
        return null;
    }
}
