/*
 * Resumes LessonOpenOrderFragment.timeRangeBody for an AspectJ around advice; state slots 1 and 2
 * are boxed longs unboxed through Conversions, slot 3 is the join point.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.runtime.internal.Conversions;

public class TimeRangeAroundClosure extends org.aspectj.runtime.internal.AroundClosure {
    public TimeRangeAroundClosure(Object[] args) { super(args); }
    public Object run(Object[] args) {
        Object[] state = this.state;
        return LessonOpenOrderFragment.timeRangeBody((LessonOpenOrderFragment) state[0], Conversions.longValue(state[1]), Conversions.longValue(state[2]), (org.aspectj.lang.JoinPoint) state[3]);
    }
}
