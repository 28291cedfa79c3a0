/*
 * Defers a call to TeacherDbViewHolderAspect.bindViewHolderAdvice and feeds it the state captured
 * at construction.
 */
package com.bramenia.tutor.module.teacher;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DbHolderViewClosure extends AroundClosure {
    public DbHolderViewClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The casts expect the aspect, the View and the JoinPoint in slots 0 to 2; the args array
        // is ignored.
        TeacherDbAspect.TeacherDbViewHolderAspect.bindViewHolderAdvice((TeacherDbAspect.TeacherDbViewHolderAspect) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
