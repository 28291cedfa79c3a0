package com.bramenia.tutor.module.lessonoverview.overview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around closure: run passes the fragment and join point held in state to
 * showConcreteView, lets any Throwable propagate through its throws clause and returns null.
 */
public class FragmentRefreshClosure extends AroundClosure {

    public FragmentRefreshClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        LessonOverviewFragment.showConcreteView((LessonOverviewFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
