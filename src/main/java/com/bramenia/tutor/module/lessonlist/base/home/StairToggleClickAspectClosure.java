/*
 * Lets AspectJ around advice proceed into
 * HomeLessonListFragment.StairToggleClickListener.onClickAdvice with the listener, clicked View
 * and JoinPoint captured in state.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StairToggleClickAspectClosure extends AroundClosure {
    public StairToggleClickAspectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The casts assume the state order listener, View, JoinPoint; run then returns null.
        HomeLessonListFragment.StairToggleClickListener.onClickAdvice((HomeLessonListFragment.StairToggleClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
