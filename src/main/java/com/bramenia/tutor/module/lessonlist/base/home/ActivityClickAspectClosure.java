/*
 * Lets AspectJ around advice proceed into
 * HomeLessonListFragment.ActivityClickListener.onClickAdvice with the listener, clicked View and
 * JoinPoint captured in state.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ActivityClickAspectClosure extends AroundClosure {
    public ActivityClickAspectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        HomeLessonListFragment.ActivityClickListener.onClickAdvice((HomeLessonListFragment.ActivityClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
        // Always null, because the click body returns nothing to pass back.
        return null;
    }
}
