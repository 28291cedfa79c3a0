/*
 * AspectJ around closure that unboxes a stored int, calls MentorQAListFragment.loadMore with it,
 * the fragment and the join point, and boxes the boolean result.
 */
package com.bramenia.tutor.module.qa;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class IntFlagClosure extends AroundClosure {

    public IntFlagClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        boolean ret$ = MentorQAListFragment.loadMore((MentorQAListFragment) state[0], Conversions.intValue(state[1]), (JoinPoint) state[2]);
        return Conversions.booleanObject(ret$);
    }
}
