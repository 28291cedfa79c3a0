/*
 * Lets AspectJ around advice proceed into
 * HomeLessonListFragment.ConsultClickListener.onClickAdvice with the listener, clicked View and
 * JoinPoint captured in state.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ConsultClickAspectClosure extends AroundClosure {
    public ConsultClickAspectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        HomeLessonListFragment.ConsultClickListener.onClickAdvice((HomeLessonListFragment.ConsultClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
        // Null is returned because the click body returns nothing.
        return null;
    }
}
