/*
 * AspectJ around closure that calls HomeAspect.getLayoutIdAroundBody with stored slot 0 as the
 * aspect and slot 1 as the join point. It boxes the int result with Conversions.intObject because
 * run must return an Object.
 */
package com.bramenia.tutor.module.mycourse.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class HomeAspectLayoutIdClosure extends AroundClosure {
    public HomeAspectLayoutIdClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] closureState = this.state;
        return Conversions.intObject(HomeAspect.getLayoutIdAroundBody((HomeAspect) closureState[0], (JoinPoint) closureState[1]));
    }
}
