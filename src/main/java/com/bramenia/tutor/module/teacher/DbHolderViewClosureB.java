/*
 * Defers TeacherDbViewAspect.onViewAttachAdvice and rebuilds its arguments from the state array
 * captured at construction.
 */
package com.bramenia.tutor.module.teacher;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DbHolderViewClosureB extends AroundClosure {
    public DbHolderViewClosureB(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot order is aspect, View, JoinPoint; run returns null whatever the advice does.
        TeacherDbAspect.TeacherDbViewAspect.onViewAttachAdvice((TeacherDbAspect.TeacherDbViewAspect) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
