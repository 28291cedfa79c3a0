/*
 * Lets AspectJ around advice proceed into
 * HomeLessonListFragment.GuidanceClickListener.onClickAdvice with the listener, clicked View and
 * JoinPoint captured in state.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GuidanceClickAspectClosure extends AroundClosure {
    public GuidanceClickAspectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        HomeLessonListFragment.GuidanceClickListener.onClickAdvice((HomeLessonListFragment.GuidanceClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
        // Null is returned because the click body returns nothing.
        return null;
    }
}
