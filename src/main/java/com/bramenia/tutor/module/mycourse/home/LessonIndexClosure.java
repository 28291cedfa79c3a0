/*
 * AspectJ around-advice closure that calls HomeAspect.getLessonIndex from the captured state
 * array.
 */
package com.bramenia.tutor.module.mycourse.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class LessonIndexClosure extends AroundClosure {public LessonIndexClosure(Object[] args) { super(args); }
    
    @Override
    public java.lang.Object run(Object[] args) {
        Object[] state = this.state;
        // The int argument in slot 1 is unboxed with Conversions.intValue, and the int result is
        // boxed again with Conversions.intObject so that run can return an Object.
        return Conversions.intObject(HomeAspect.getLessonIndex((HomeAspect) state[0],Conversions.intValue(state[1]),(JoinPoint)state[2]));
    }
}
