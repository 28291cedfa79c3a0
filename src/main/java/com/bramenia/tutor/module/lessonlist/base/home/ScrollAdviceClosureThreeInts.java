/*
 * Continues an intercepted child-scroll callback on LessonChannelsFragment for around advice,
 * unboxing three stored ints and passing them with the ScrollChild to onChildScrollBody.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import com.bramenia.tutor.infra.widget.scroll.ScrollChild;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ScrollAdviceClosureThreeInts extends AroundClosure {
    public ScrollAdviceClosureThreeInts(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Slots 2 to 4 carry the ints in parameter order; slot 5 is the JoinPoint.
        LessonChannelsFragment.onChildScrollBody((LessonChannelsFragment) state[0], (ScrollChild) state[1], Conversions.intValue(state[2]), Conversions.intValue(state[3]), Conversions.intValue(state[4]), (JoinPoint) state[5]);
        return null;
    }
}
