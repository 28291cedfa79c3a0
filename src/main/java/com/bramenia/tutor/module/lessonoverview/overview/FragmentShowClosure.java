package com.bramenia.tutor.module.lessonoverview.overview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around closure: run reads the fragment and join point from state, calls
 * setupScrollIndicator with them and returns null, ignoring its own argument.
 */
public class FragmentShowClosure extends AroundClosure {

    public FragmentShowClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LessonOverviewFragment.setupScrollIndicator((LessonOverviewFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
