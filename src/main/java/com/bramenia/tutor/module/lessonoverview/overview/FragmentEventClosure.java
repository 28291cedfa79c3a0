package com.bramenia.tutor.module.lessonoverview.overview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around closure that calls unregisterPhoneStateListener with the fragment and join point
 * stored at construction, ignoring run's argument and returning null.
 */
public class FragmentEventClosure extends AroundClosure {

    public FragmentEventClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LessonOverviewFragment.unregisterPhoneStateListener((LessonOverviewFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
