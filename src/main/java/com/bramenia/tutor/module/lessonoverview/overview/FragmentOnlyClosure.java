package com.bramenia.tutor.module.lessonoverview.overview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around closure: run casts state slot zero to the fragment and slot one to the join
 * point, passes both to invalidate and returns null.
 */
public class FragmentOnlyClosure extends AroundClosure {

    public FragmentOnlyClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LessonOverviewFragment.invalidate((LessonOverviewFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
