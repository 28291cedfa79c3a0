/*
 * Resumes TimelineFragment's show-list-content step from an around advice, using the captured
 * arguments.
 */
package com.bramenia.tutor.module.moment.timeline;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BooleanArgAdviceClosureU extends AroundClosure {
    public BooleanArgAdviceClosureU(Object args[]) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The boolean arrives boxed in slot 1, and Conversions unboxes it before the static body
        // runs.
        TimelineFragment.showListContentBody((TimelineFragment) state[0], Conversions.booleanValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
