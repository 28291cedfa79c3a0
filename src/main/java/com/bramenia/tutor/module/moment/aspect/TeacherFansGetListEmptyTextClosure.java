/*
 * Lets AspectJ resume an around-advised call by passing the captured TeacherFansFragment (slot 0)
 * and JoinPoint (slot 1) to getListEmptyTextAdvice and returning its result.
 */
package com.bramenia.tutor.module.moment.aspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TeacherFansGetListEmptyTextClosure extends AroundClosure {
    public TeacherFansGetListEmptyTextClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return TeacherFansFragment.getListEmptyTextAdvice((TeacherFansFragment) state[0], (JoinPoint) state[1]);
    }
}
