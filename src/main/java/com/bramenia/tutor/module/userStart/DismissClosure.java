/*
 * AspectJ around closure that runs SelectSchoolFragment.cancelRequest with the fragment at state
 * index 0 and the join point at index 1, then returns null.
 */
package com.bramenia.tutor.module.userStart;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DismissClosure extends AroundClosure {
    public DismissClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] obj) {
        SelectSchoolFragment.cancelRequest((SelectSchoolFragment) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
