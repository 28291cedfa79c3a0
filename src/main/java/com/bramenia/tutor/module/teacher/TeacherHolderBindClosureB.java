/*
 * Defers TeacherOverviewPresenter.detachViewAdvice, passing it a TeacherDetailView taken from the
 * captured state, then returns null.
 */
package com.bramenia.tutor.module.teacher;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TeacherHolderBindClosureB extends AroundClosure {
    public TeacherHolderBindClosureB(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 0 must be the presenter, slot 1 the view, slot 2 the JoinPoint.
        TeacherOverviewPresenter.detachViewAdvice((TeacherOverviewPresenter) state[0], (TeacherDetailContract.TeacherDetailView) state[1], (JoinPoint) state[2]);
        return null;
    }
}
