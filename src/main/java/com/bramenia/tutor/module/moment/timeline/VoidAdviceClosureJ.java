/*
 * Resumes TimelineFragment's onStop body from an around advice, using the captured fragment.
 */
package com.bramenia.tutor.module.moment.timeline;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VoidAdviceClosureJ extends AroundClosure {
    public VoidAdviceClosureJ(Object args[]) {
        super(args);
    }
    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Slot 0 must be the fragment and slot 1 the join point. Run returns null.
        TimelineFragment.onStopBody((TimelineFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
