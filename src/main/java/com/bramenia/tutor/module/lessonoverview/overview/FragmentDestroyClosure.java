package com.bramenia.tutor.module.lessonoverview.overview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FragmentDestroyClosure extends AroundClosure {

    public FragmentDestroyClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The value the target returns is passed back to the caller; the state order is
        // fragment, then join point.
        return LessonOverviewFragment.getCanonicalClassName((LessonOverviewFragment) state[0], (JoinPoint) state[1]);
    }
}
