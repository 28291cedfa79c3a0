/*
 * Resumes an around-advised call through getPresenterAdvice with the captured TeacherFansFragment
 * (slot 0) and JoinPoint (slot 1). Because run declares Throwable, failures propagate unwrapped.
 */
package com.bramenia.tutor.module.moment.aspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TeacherFansGetPresenterClosure extends AroundClosure {
    public TeacherFansGetPresenterClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        return TeacherFansFragment.getPresenterAdvice((TeacherFansFragment) state[0], (JoinPoint) state[1]);
    }
}
