/*
 * Resumes TimelineFragment's onStart body from an around advice, using the captured fragment.
 */
package com.bramenia.tutor.module.moment.timeline;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VoidAdviceClosureI extends AroundClosure {
    public VoidAdviceClosureI(Object args[]) {
        super(args);
    }
    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Exceptions from the body propagate because run declares Throwable.
        TimelineFragment.onStartBody((TimelineFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
