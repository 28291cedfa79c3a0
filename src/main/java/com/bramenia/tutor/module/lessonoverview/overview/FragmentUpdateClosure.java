package com.bramenia.tutor.module.lessonoverview.overview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around closure that forwards the fragment and join point stored in its state array to
 * handlePendingBookFull and returns null; run's argument is unused.
 */
public class FragmentUpdateClosure extends AroundClosure {

    public FragmentUpdateClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        LessonOverviewFragment.handlePendingBookFull((LessonOverviewFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
