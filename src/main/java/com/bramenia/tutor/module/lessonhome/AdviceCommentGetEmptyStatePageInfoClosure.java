/*
 * Lets around advice proceed into getEmptyStatePageInfoBody by replaying the fragment and join
 * point captured at construction. The body's result is returned unchanged.
 */
package com.bramenia.tutor.module.lessonhome;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Splitted from method: 'getEmptyStatePageInfoBody' in 'com.bramenia.tutor.module.lessonhome.AggregationCommentFragment'
public class AdviceCommentGetEmptyStatePageInfoClosure extends AroundClosure {
    public AdviceCommentGetEmptyStatePageInfoClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // state[0] must be the fragment and state[1] the JoinPoint, or the casts throw
        // ClassCastException.
        return AggregationCommentFragment.getEmptyStatePageInfoBody((AggregationCommentFragment) state[0], (JoinPoint) state[1]);
    }
}
