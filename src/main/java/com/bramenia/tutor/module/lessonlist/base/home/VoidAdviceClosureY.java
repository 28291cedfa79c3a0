/*
 * Continues an intercepted expand on LessonChannelsFragment for around advice by running
 * expandBody on the captured fragment.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VoidAdviceClosureY extends AroundClosure {
    public VoidAdviceClosureY(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Slot 0 is the fragment, slot 1 the JoinPoint.
        LessonChannelsFragment.expandBody((LessonChannelsFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
