/*
 * Continues an intercepted scroll-state change on LessonChannelsFragment for around advice,
 * unboxing the stored int and passing it with the ScrollChild to onChildScrollStateChangedBody.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import com.bramenia.tutor.infra.widget.scroll.ScrollChild;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ScrollAdviceClosureOneInt extends AroundClosure {
    public ScrollAdviceClosureOneInt(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Slot 2 holds the boxed int, slot 3 the JoinPoint.
        LessonChannelsFragment.onChildScrollStateChangedBody((LessonChannelsFragment) state[0], (ScrollChild) state[1], Conversions.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
