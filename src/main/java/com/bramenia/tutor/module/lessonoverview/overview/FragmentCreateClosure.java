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
        // The target's boolean result is returned boxed; the slots are fragment,
        // then join point.
        return LessonOverviewFragment.isLaunchedByModal((LessonOverviewFragment) state[0], (JoinPoint) state[1]);
    }
}
