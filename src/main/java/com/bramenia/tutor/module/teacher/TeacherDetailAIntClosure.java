/*
 * Lets around advice proceed into TeacherDbAspect.getItemAroundBody, passing the aspect, an int
 * and the join point held in this closure's state.
 */
package com.bramenia.tutor.module.teacher;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class TeacherDetailAIntClosure extends AroundClosure {
    public TeacherDetailAIntClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // state[1] holds the int in boxed form, and Conversions.intValue unboxes it; the args
        // given to run are not read.
        return TeacherDbAspect.getItemAroundBody((TeacherDbAspect)state[0], Conversions.intValue(state[1]), (JoinPoint)state[2]);
    }
}
