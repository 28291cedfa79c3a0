/*
 * AspectJ around-advice closure that calls HomeAspect.getProgressValue with the aspect in state
 * slot 0 and the join point in slot 1.
 */
package com.bramenia.tutor.module.mycourse.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ProgressValueClosure extends AroundClosure {public ProgressValueClosure(Object[] args) { super(args); }
    
    @Override
    public java.lang.Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The primitive int result is boxed with Conversions.intObject because run returns Object.
        return Conversions.intObject(HomeAspect.getProgressValue((HomeAspect) state[0],(JoinPoint)state[1]));
    }
}
