/*
 * Resumes TimelineFragment's rendering of a captured NewsSummary from an around advice.
 */
package com.bramenia.tutor.module.moment.timeline;

import com.bramenia.tutor.module.moment.model.NewsSummary;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NewsSummaryAdviceClosure extends AroundClosure {
    public NewsSummaryAdviceClosure(Object args[]) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 1 holds the summary, cast directly. The captured state, not the run argument,
        // supplies every value.
        TimelineFragment.renderNewsSummaryBody((TimelineFragment) state[0], (NewsSummary) state[1], (JoinPoint) state[2]);
        return null;
    }
}
