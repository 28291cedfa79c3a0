/*
 * Resumes TimelineFragment's list view getter from an around advice and returns the view object.
 */
package com.bramenia.tutor.module.moment.timeline;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ResultAdviceClosureM extends AroundClosure {
    public ResultAdviceClosureM(Object args[]) {
        super(args);
    }
    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Any exception from the body passes straight through, because run declares Throwable.
        return TimelineFragment.getListViewBody((TimelineFragment) state[0], (JoinPoint) state[1]);
    }
}
