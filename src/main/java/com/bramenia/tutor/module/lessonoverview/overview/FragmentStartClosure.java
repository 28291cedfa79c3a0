package com.bramenia.tutor.module.lessonoverview.overview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around closure whose run passes the stored fragment and join point to
 * clearResumePurchasingState, propagates anything that call throws and returns null.
 */
public class FragmentStartClosure extends AroundClosure {

    public FragmentStartClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        LessonOverviewFragment.clearResumePurchasingState((LessonOverviewFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
