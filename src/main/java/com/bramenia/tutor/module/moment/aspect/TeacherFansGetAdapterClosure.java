/*
 * Resumes an around-advised call through getAdapterAdvice with the captured TeacherFansFragment
 * (slot 0) and JoinPoint (slot 1). Because run declares Throwable, exceptions pass straight
 * through.
 */
package com.bramenia.tutor.module.moment.aspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TeacherFansGetAdapterClosure extends AroundClosure {
    public TeacherFansGetAdapterClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        return TeacherFansFragment.getAdapterAdvice((TeacherFansFragment) state[0], (JoinPoint) state[1]);
    }
}
