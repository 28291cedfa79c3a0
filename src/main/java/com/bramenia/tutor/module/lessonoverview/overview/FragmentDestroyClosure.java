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
        // Any value the target returns is dropped and null is returned; the state order is
        // fragment, then join point.
        LessonOverviewFragment.getCanonicalClassName((LessonOverviewFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
