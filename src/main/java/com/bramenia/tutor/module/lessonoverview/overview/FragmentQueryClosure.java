package com.bramenia.tutor.module.lessonoverview.overview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around closure that calls checkToResumePurchasing with the stored fragment and join
 * point and returns that call's result to the caller rather than null.
 */
public class FragmentQueryClosure extends AroundClosure {

    public FragmentQueryClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return LessonOverviewFragment.checkToResumePurchasing((LessonOverviewFragment) state[0], (JoinPoint) state[1]);
    }
}
