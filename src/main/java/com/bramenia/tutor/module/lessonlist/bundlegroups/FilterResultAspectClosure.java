/*
 * Around-closure that returns FilterStateAspect.resultAroundBody's value for the captured aspect
 * and join point without conversion.
 */
package com.bramenia.tutor.module.lessonlist.bundlegroups;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FilterResultAspectClosure extends AroundClosure {
    public FilterResultAspectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return FilterStateAspect.resultAroundBody((FilterStateAspect) state[0], (JoinPoint) state[1]);
    }
}
