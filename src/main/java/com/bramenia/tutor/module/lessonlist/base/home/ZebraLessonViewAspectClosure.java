/*
 * Proceeds into HomeZebraLessonFragment.initViewBody with the fragment, a View and the JoinPoint
 * held in state.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ZebraLessonViewAspectClosure extends AroundClosure {
    public ZebraLessonViewAspectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        HomeZebraLessonFragment.initViewBody((HomeZebraLessonFragment)state[0], (View)state[1], (JoinPoint)state[2]);
        // Null is returned because the body returns nothing.
        return null;
    }
}
