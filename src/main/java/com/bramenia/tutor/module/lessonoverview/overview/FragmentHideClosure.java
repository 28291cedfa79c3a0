package com.bramenia.tutor.module.lessonoverview.overview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FragmentHideClosure extends AroundClosure {

    public FragmentHideClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Whatever the target returns is passed back to the caller; the state order must stay
        // fragment, then join point.
        return LessonOverviewFragment.getBroadcastHelper2((LessonOverviewFragment) state[0], (JoinPoint) state[1]);
    }
}
