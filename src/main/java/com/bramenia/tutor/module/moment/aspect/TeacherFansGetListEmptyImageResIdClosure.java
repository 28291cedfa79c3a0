/*
 * Lets AspectJ resume an around-advised call by passing the captured TeacherFansFragment (slot 0)
 * and JoinPoint (slot 1) to getListEmptyImageResIdAdvice.
 */
package com.bramenia.tutor.module.moment.aspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class TeacherFansGetListEmptyImageResIdClosure extends AroundClosure {
    public TeacherFansGetListEmptyImageResIdClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Boxing with Conversions.intObject turns the int resource id into the Object run must
        // return.
        return Conversions.intObject(TeacherFansFragment.getListEmptyImageResIdAdvice((TeacherFansFragment) state[0], (JoinPoint) state[1]));
    }
}
