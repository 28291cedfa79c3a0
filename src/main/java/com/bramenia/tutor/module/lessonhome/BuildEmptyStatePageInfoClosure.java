/*
 * Around-advice closure that returns AggregationExerciseFragment.buildEmptyStatePageInfo for the
 * fragment in slot 0.
 */
package com.bramenia.tutor.module.lessonhome;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BuildEmptyStatePageInfoClosure extends AroundClosure {
    public BuildEmptyStatePageInfoClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The result is passed back as a plain Object. The args parameter is ignored, and slot 1
        // must be the JoinPoint.
        Object[] state = this.state;
        return AggregationExerciseFragment.buildEmptyStatePageInfo((AggregationExerciseFragment) state[0], (JoinPoint) state[1]);
    }
}
