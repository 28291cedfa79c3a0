/*
 * Resumes TimelineFragment's delete-success handling from an around advice, using the captured
 * moment id.
 */
package com.bramenia.tutor.module.moment.timeline;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class LongArgAdviceClosureR extends AroundClosure {
    public LongArgAdviceClosureR(Object args[]) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 1 carries the boxed long id. The run argument array is ignored.
        TimelineFragment.onDeleteMomentSuccessBody((TimelineFragment) state[0], Conversions.longValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
