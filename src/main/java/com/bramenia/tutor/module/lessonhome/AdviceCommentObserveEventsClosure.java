/*
 * Lets around advice proceed into observeEventsBody with the fragment and a CommentCardViewModel,
 * both captured at construction.
 */
package com.bramenia.tutor.module.lessonhome;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Splitted from method: 'observeEventsBody' in 'com.bramenia.tutor.module.lessonhome.AggregationCommentFragment'
public class AdviceCommentObserveEventsClosure extends AroundClosure {
    public AdviceCommentObserveEventsClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The slots are fragment, view model and JoinPoint, in that order. run returns null
        // because the body has no result.
        AggregationCommentFragment.observeEventsBody((AggregationCommentFragment) state[0], (CommentCardViewModel) state[1], (JoinPoint) state[2]);
        return null;
    }
}
