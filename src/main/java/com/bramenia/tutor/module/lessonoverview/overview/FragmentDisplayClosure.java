package com.bramenia.tutor.module.lessonoverview.overview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around closure: run reads the fragment, then the join point, from the state array set by
 * the constructor, calls registerMediatorCallback and returns null.
 */
public class FragmentDisplayClosure extends AroundClosure {

    public FragmentDisplayClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LessonOverviewFragment.registerMediatorCallback((LessonOverviewFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
