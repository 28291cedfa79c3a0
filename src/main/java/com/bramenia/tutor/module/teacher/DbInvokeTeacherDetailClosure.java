/*
 * Defers TeacherDbAspect.onTeacherDetailAdvice with a TeacherDetail taken from the captured state;
 * run may propagate any Throwable.
 */
package com.bramenia.tutor.module.teacher;

import com.bramenia.tutor.model.common.teacher.TeacherDetail;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DbInvokeTeacherDetailClosure extends AroundClosure {
    public DbInvokeTeacherDetailClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Slot order is aspect, TeacherDetail, JoinPoint; run ignores its args and returns null.
        TeacherDbAspect.onTeacherDetailAdvice((TeacherDbAspect) state[0], (TeacherDetail) state[1], (JoinPoint) state[2]);
        return null;
    }
}
