/*
 * AspectJ around closure that calls LessonSearchFragment.updateEmptyView with the captured
 * fragment, view and join point. It returns null because the call returns nothing.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * In LessonSearch Fragment
 */
public class ViewClickClosure extends AroundClosure {

    public ViewClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) throws java.lang.Throwable {
        Object[] state = this.state;
        LessonSearchFragment.updateEmptyView((LessonSearchFragment)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
