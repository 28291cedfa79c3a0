/*
 * Resumes TimelineFragment's post-view-creation setup from an around advice and returns its
 * boolean outcome.
 */
package com.bramenia.tutor.module.moment.timeline;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BooleanResultClosureE extends AroundClosure {
    public BooleanResultClosureE(Object args[]) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The result is boxed and goes back through proceed, so the advice can read or replace it.
        return Conversions.booleanObject(TimelineFragment.setupAfterViewCreatedBody((TimelineFragment) state[0], (JoinPoint) state[1]));
    }
}
