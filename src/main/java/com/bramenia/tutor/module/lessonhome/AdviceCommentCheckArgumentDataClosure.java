/*
 * Captures a fragment and join point so around advice can proceed into checkArgumentDataBody. Its
 * boolean result comes back boxed as an Object.
 */
package com.bramenia.tutor.module.lessonhome;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// Splitted from method: 'checkArgumentDataBody' in 'com.bramenia.tutor.module.lessonhome.AggregationCommentFragment'
public class AdviceCommentCheckArgumentDataClosure extends AroundClosure {
    public AdviceCommentCheckArgumentDataClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // run must return Object, so the primitive boolean from the body is boxed through
        // Conversions before it is returned.
        return Conversions.booleanObject(AggregationCommentFragment.checkArgumentDataBody((AggregationCommentFragment) state[0], (JoinPoint) state[1]));
    }
}
