/*
 * Lets around advice proceed into startObserveBody for the captured fragment. run declares
 * Throwable, so any exception from the body reaches the advice unchanged.
 */
package com.bramenia.tutor.module.lessonhome;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Splitted from method: 'startObserveBody' in 'com.bramenia.tutor.module.lessonhome.AggregationCommentFragment'
public class AdviceCommentStartObserveClosure extends AroundClosure {
    public AdviceCommentStartObserveClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // state[0] is the fragment and state[1] is the JoinPoint.
        AggregationCommentFragment.startObserveBody((AggregationCommentFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
