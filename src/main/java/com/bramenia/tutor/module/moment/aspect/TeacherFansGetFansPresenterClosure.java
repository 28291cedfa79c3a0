/*
 * Lets AspectJ resume an around-advised call by passing the captured TeacherFansFragment (slot 0)
 * and JoinPoint (slot 1) to getFansPresenterAdvice and returning its result.
 */
package com.bramenia.tutor.module.moment.aspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TeacherFansGetFansPresenterClosure extends AroundClosure {
    public TeacherFansGetFansPresenterClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return TeacherFansFragment.getFansPresenterAdvice((TeacherFansFragment) state[0], (JoinPoint) state[1]);
    }
}
