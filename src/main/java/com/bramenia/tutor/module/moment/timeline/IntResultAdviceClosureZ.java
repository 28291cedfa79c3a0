/*
 * Resumes TimelineFragment's content layout id lookup from an around advice and returns the id.
 */
package com.bramenia.tutor.module.moment.timeline;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class IntResultAdviceClosureZ extends AroundClosure {
    public IntResultAdviceClosureZ(Object args[]) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Boxing through Conversions lets the advice unbox the layout id after proceed.
        return Conversions.intObject(TimelineFragment.getContentLayoutIdBody((TimelineFragment) state[0], (JoinPoint) state[1]));
    }
}
