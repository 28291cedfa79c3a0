package com.bramenia.tutor.module.lessonoverview.overview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * AspectJ around closure that calls getUnreadCount with the stored fragment and join point and
 * boxes the int result with Conversions.intObject, because run must return an Object.
 */
public class IntResultFragmentClosure extends AroundClosure {

    public IntResultFragmentClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(LessonOverviewFragment.getUnreadCount((LessonOverviewFragment) state[0], (JoinPoint) state[1]));
    }
}
