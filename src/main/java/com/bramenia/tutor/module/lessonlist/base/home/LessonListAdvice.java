/*
 * Lets an around advice proceed into LessonChannelsFragment.onLessonList with the fragment, a raw
 * List and the join point from slots 0 to 2. The list's element type is not checked by the cast.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LessonListAdvice extends AroundClosure {
    public LessonListAdvice(Object[] state) {
        super(state);
    }
    @Override
    public Object run(Object[] state) throws Throwable {
        Object[] state1 = this.state;
        LessonChannelsFragment.onLessonList((LessonChannelsFragment) state1[0], (List) state1[1], (JoinPoint) state1[2]);
        return null;
    }
}
