/*
 * Around-closure that calls FilterStateAspect.booleanStateAroundBody on the captured aspect and
 * join point and returns the boolean boxed, since run must return an Object.
 */
package com.bramenia.tutor.module.lessonlist.bundlegroups;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class FilterStateBooleanAspectClosure extends AroundClosure {
    public FilterStateBooleanAspectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.booleanObject(
                FilterStateAspect.booleanStateAroundBody((FilterStateAspect) state[0], (JoinPoint) state[1]));
    }
}
