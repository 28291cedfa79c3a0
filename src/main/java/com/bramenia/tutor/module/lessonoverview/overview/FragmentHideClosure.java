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
        // Whatever the target returns is dropped and null is returned; the state order must stay
        // fragment, then join point.
        LessonOverviewFragment.getBroadcastHelper2((LessonOverviewFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
