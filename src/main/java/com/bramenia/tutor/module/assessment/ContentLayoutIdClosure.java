/*
 * Around-closure for getContentLayoutId. run ignores its args, casts the captured fragment and
 * JoinPoint from slots 0 and 1, and boxes the returned layout id as an Integer.
 */
package com.bramenia.tutor.module.assessment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ContentLayoutIdClosure extends AroundClosure {
    public ContentLayoutIdClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(AssessmentItemListFragment.getContentLayoutId_aroundBody6((AssessmentItemListFragment) state[0], (JoinPoint) state[1]));
    }
}
