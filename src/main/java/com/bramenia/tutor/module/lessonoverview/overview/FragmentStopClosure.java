package com.bramenia.tutor.module.lessonoverview.overview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around closure: run calls onFirstVisibility with the fragment and join point captured in
 * state at construction, lets exceptions propagate and returns null.
 */
public class FragmentStopClosure extends AroundClosure {

    public FragmentStopClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        LessonOverviewFragment.onFirstVisibility((LessonOverviewFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
