package com.bramenia.tutor.module.lessonlist.base.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HomeFragmentStopClosure extends AroundClosure {

    public HomeFragmentStopClosure(Object[] state) {
        super(state);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) throws java.lang.Throwable {
        Object[] state = this.state;
        // The stop body takes only the fragment and the join point, in that order.
        HomeLessonListFragment.onStopBody((HomeLessonListFragment)state[0], (JoinPoint)state[1]);
        // Null is returned since the body has no result.
        return null;
    }
}
