/*
 * Lets an around advice proceed into HomeZebraLessonFragment.onCreate with the fragment, its
 * saved-state Bundle and the join point from slots 0 to 2.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnCreateAdvice extends AroundClosure {
    public OnCreateAdvice(Object[] state) {
        super(state);
    }
    @Override
    public Object run(Object[] state) {
        Object[] state1 = this.state;
        HomeZebraLessonFragment.onCreate((HomeZebraLessonFragment) state1[0], (Bundle) state1[1], (JoinPoint) state1[2]);
        return null;
    }
}
