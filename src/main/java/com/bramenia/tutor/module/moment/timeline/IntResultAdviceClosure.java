/*
 * Resumes TimelineFragment's lookup of the empty-list image resource id from an around advice.
 */
package com.bramenia.tutor.module.moment.timeline;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class IntResultAdviceClosure extends AroundClosure {
    public IntResultAdviceClosure(Object args[]) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The int id is boxed for return because proceed yields an Object.
        return Conversions.intObject(TimelineFragment.getListEmptyImageResIdBody((TimelineFragment) state[0], (JoinPoint) state[1]));
    }
}
