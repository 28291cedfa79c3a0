/*
 * Lets an around advice proceed into HomeZebraLessonFragment.onAttach with the fragment, the
 * attaching Context and the join point from slots 0 to 2, then returns null.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnAttachAdvice extends AroundClosure {
    public OnAttachAdvice(Object[] state) {
        super(state);
    }
    @Override
    public Object run(Object[] state) throws Throwable {
        Object[] state1 = this.state;
        HomeZebraLessonFragment.onAttach((HomeZebraLessonFragment) state1[0], (Context) state1[1], (JoinPoint) state1[2]);
        return null;
    }
}
