/*
 * Continues an intercepted nested-scroll callback on LessonChannelsFragment for around advice,
 * unboxing five stored ints and passing them with the ScrollChild to onChildNestedScrollBody.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import com.bramenia.tutor.infra.widget.scroll.ScrollChild;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ScrollAdviceClosureFiveInts extends AroundClosure {
    public ScrollAdviceClosureFiveInts(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Slots 2 to 6 carry the ints in parameter order, and slot 7 holds the JoinPoint.
        LessonChannelsFragment.onChildNestedScrollBody((LessonChannelsFragment) state[0], (ScrollChild) state[1], Conversions.intValue(state[2]), Conversions.intValue(state[3]), Conversions.intValue(state[4]), Conversions.intValue(state[5]), Conversions.intValue(state[6]), (JoinPoint) state[7]);
        return null;
    }
}
