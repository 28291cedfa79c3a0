/*
 * Defers onDestroyBody so around advice can run it when it proceeds, using the fragment and join
 * point captured earlier.
 */
package com.bramenia.tutor.module.lessonhome;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Splitted from method: 'onDestroyBody' in 'com.bramenia.tutor.module.lessonhome.AggregationCommentFragment'
public class AdviceCommentOnDestroyClosure extends AroundClosure {
    public AdviceCommentOnDestroyClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The body returns nothing, so proceeding through this closure yields null.
        AggregationCommentFragment.onDestroyBody((AggregationCommentFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
