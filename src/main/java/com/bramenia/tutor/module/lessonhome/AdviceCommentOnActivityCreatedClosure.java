/*
 * Replays onActivityCreatedBody for around advice, passing the fragment, the Bundle and the join
 * point stored when the closure was created.
 */
package com.bramenia.tutor.module.lessonhome;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Splitted from method: 'onActivityCreatedBody' in 'com.bramenia.tutor.module.lessonhome.AggregationCommentFragment'
public class AdviceCommentOnActivityCreatedClosure extends AroundClosure {
    public AdviceCommentOnActivityCreatedClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The Bundle slot may hold null, because casting null succeeds. In that case the body
        // receives null.
        AggregationCommentFragment.onActivityCreatedBody((AggregationCommentFragment) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
