/*
 * Continues an intercepted collapse on LessonChannelsFragment for around advice by running
 * collapseBody on the captured fragment.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VoidAdviceClosureC extends AroundClosure {
    public VoidAdviceClosureC(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LessonChannelsFragment.collapseBody((LessonChannelsFragment) state[0], (JoinPoint) state[1]);
        // The body is void, so proceed yields null.
        return null;
    }
}
