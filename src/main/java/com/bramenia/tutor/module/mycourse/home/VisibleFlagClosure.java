/*
 * AspectJ around-advice closure that calls HomeAspect.isVisible with the aspect in state slot 0
 * and the join point in slot 1.
 */
package com.bramenia.tutor.module.mycourse.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class VisibleFlagClosure extends AroundClosure {public VisibleFlagClosure(Object[] args) { super(args); }
    
    @Override
    public java.lang.Object run(Object[] args) {
        Object[] state = this.state;
        // Conversions.booleanObject boxes the boolean, because run must return an Object.
        return Conversions.booleanObject(HomeAspect.isVisible((HomeAspect) state[0],(JoinPoint)state[1]));
    }
}
