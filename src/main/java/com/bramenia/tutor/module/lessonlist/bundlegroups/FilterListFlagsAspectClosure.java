/*
 * Around-closure whose run calls FilterStateAspect.listFlagsAroundBody with the captured aspect,
 * List, two booleans and join point.
 */
package com.bramenia.tutor.module.lessonlist.bundlegroups;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class FilterListFlagsAspectClosure extends AroundClosure {
    public FilterListFlagsAspectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The booleans in state[2] and state[3] are unboxed separately; swapping their slots would
        // swap the arguments the call receives.
        FilterStateAspect.listFlagsAroundBody((FilterStateAspect) state[0], (List) state[1],
                Conversions.booleanValue(state[2]), Conversions.booleanValue(state[3]), (JoinPoint) state[4]);
        return null;
    }
}
