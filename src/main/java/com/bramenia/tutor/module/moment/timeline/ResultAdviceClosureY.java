/*
 * Resumes TimelineFragment's news summary view getter from an around advice and returns that view.
 */
package com.bramenia.tutor.module.moment.timeline;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ResultAdviceClosureY extends AroundClosure {
    public ResultAdviceClosureY(Object args[]) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 0 must hold a TimelineFragment, or the cast throws ClassCastException.
        return TimelineFragment.getNewsSummaryViewBody((TimelineFragment) state[0], (JoinPoint) state[1]);
    }
}
