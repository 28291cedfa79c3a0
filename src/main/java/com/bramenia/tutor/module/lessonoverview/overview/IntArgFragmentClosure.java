package com.bramenia.tutor.module.lessonoverview.overview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * AspectJ around closure for launchShareModal: run takes the fragment from slot zero, unboxes the
 * int in slot one through Conversions.intValue, takes the join point from slot two and returns
 * null.
 */
public class IntArgFragmentClosure extends AroundClosure {

    public IntArgFragmentClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LessonOverviewFragment.launchShareModal((LessonOverviewFragment) state[0], Conversions.intValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
