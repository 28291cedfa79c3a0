package com.bramenia.tutor.module.lessonoverview.overview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around closure whose run unpacks the fragment and join point from the state captured by
 * the constructor, calls launchDualLessonDetail and returns null; exceptions propagate.
 */
public class FragmentReloadClosure extends AroundClosure {

    public FragmentReloadClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        LessonOverviewFragment.launchDualLessonDetail((LessonOverviewFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
