/*
 * Lets AspectJ resume an around-advised call by passing the captured TeacherFansFragment (slot 0)
 * and JoinPoint (slot 1) to getFansListViewAdvice and returning its result.
 */
package com.bramenia.tutor.module.moment.aspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TeacherFansGetFansListViewClosure extends AroundClosure {
    public TeacherFansGetFansListViewClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return TeacherFansFragment.getFansListViewAdvice((TeacherFansFragment) state[0], (JoinPoint) state[1]);
    }
}
