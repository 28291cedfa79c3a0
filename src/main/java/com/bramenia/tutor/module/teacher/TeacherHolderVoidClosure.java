/*
 * Defers TeacherOverviewPresenter.loadTeacherDetailAdvice with the presenter and JoinPoint from
 * the captured state.
 */
package com.bramenia.tutor.module.teacher;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TeacherHolderVoidClosure extends AroundClosure {
    public TeacherHolderVoidClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The presenter is in slot 0, the JoinPoint in slot 1, and run returns null.
        TeacherOverviewPresenter.loadTeacherDetailAdvice((TeacherOverviewPresenter) state[0], (JoinPoint) state[1]);
        return null;
    }
}
