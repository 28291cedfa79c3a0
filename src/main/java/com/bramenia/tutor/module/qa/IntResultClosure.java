/*
 * AspectJ around closure whose run calls MentorQAListFragment.getLayoutResId for the stored
 * fragment and join point and returns the int result boxed as an Integer.
 */
package com.bramenia.tutor.module.qa;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class IntResultClosure extends AroundClosure {

    public IntResultClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        int ret$ = MentorQAListFragment.getLayoutResId((MentorQAListFragment) state[0], (JoinPoint) state[1]);
        return Conversions.intObject(ret$);
    }
}
