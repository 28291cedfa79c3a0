/*
 * Defers the comment fragment's navigation-title body so around advice can run it on proceed and
 * receive its return value as an Object.
 */
package com.bramenia.tutor.module.lessonhome;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Splitted from method: 'getNavigationTitleBody' in 'com.bramenia.tutor.module.lessonhome.AggregationCommentFragment'
public class AdviceCommentGetNavigationTitleClosure extends AroundClosure {
    public AdviceCommentGetNavigationTitleClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The slot order matches the constructor array: fragment first, JoinPoint second.
        return AggregationCommentFragment.getNavigationTitleBody((AggregationCommentFragment) state[0], (JoinPoint) state[1]);
    }
}
