/*
 * AspectJ around closure whose run calls MentorQAListFragment.dismissWeakLoading with the stored
 * fragment and join point and returns null.
 */
package com.bramenia.tutor.module.qa;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DismissWeakLoadingClosure extends AroundClosure {

    public DismissWeakLoadingClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MentorQAListFragment.dismissWeakLoading((MentorQAListFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
