package com.bramenia.tutor.module.lessonoverview.overview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * AspectJ around closure for onCustomerServiceUnreadChanged: run unboxes slot one as an int and
 * slot two as a boolean, with the fragment in slot zero and the join point in slot three, and
 * returns null.
 */
public class IntBooleanFragmentClosure extends AroundClosure {

    public IntBooleanFragmentClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LessonOverviewFragment.onCustomerServiceUnreadChanged((LessonOverviewFragment) state[0], Conversions.intValue(state[1]), Conversions.booleanValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
