/*
 * Resumes TimelineFragment's timeline presenter getter from an around advice and returns the
 * presenter it yields.
 */
package com.bramenia.tutor.module.moment.timeline;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ResultAdviceClosureDC extends AroundClosure {
    public ResultAdviceClosureDC(Object args[]) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // A reference result needs no boxing, unlike the int and boolean closures.
        return TimelineFragment.getTimelinePresenterBody((TimelineFragment) state[0], (JoinPoint) state[1]);
    }
}
