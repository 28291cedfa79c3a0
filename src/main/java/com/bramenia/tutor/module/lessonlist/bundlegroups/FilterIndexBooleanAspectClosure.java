/*
 * Around-closure that calls FilterStateAspect.indexBooleanAroundBody with the captured aspect,
 * List, int and join point and returns its boolean boxed as an Object.
 */
package com.bramenia.tutor.module.lessonlist.bundlegroups;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class FilterIndexBooleanAspectClosure extends AroundClosure {
    public FilterIndexBooleanAspectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // state[2] is unboxed to an int before the call, and the boolean result is boxed on the
        // way out.
        return Conversions.booleanObject(FilterStateAspect.indexBooleanAroundBody((FilterStateAspect) state[0],
                (List) state[1], Conversions.intValue(state[2]), (JoinPoint) state[3]));
    }
}
