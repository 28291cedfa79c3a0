package com.bramenia.tutor.module.lessonoverview.overview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around closure whose run calls loadContent with the stored fragment and join point;
 * anything that call throws passes through run's throws clause, and null is returned.
 */
public class FragmentLoadClosure extends AroundClosure {

    public FragmentLoadClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        LessonOverviewFragment.loadContent((LessonOverviewFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
