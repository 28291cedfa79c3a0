/*
 * Lets an around advice proceed into LessonChannelsFragment.onLessonListUpdate. It forwards the
 * two stored lists from slots 1 and 2, in that order, after the fragment in slot 0, with the join
 * point in slot 3.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LessonListUpdateAdvice extends AroundClosure {
    public LessonListUpdateAdvice(Object[] state) {
        super(state);
    }
    @Override
    public Object run(Object[] state) throws Throwable {
        Object[] state1 = this.state;
        LessonChannelsFragment.onLessonListUpdate((LessonChannelsFragment) state1[0], (List) state1[1], (List) state1[2], (JoinPoint) state1[3]);
        return null;
    }
}
