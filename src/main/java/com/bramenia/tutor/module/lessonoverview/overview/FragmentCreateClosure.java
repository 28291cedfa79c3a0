package com.bramenia.tutor.module.lessonoverview.overview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FragmentCreateClosure extends AroundClosure {

    public FragmentCreateClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The target's result is discarded, so run always returns null; the slots are fragment,
        // then join point.
        LessonOverviewFragment.isLaunchedByModal((LessonOverviewFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
