/*
 * Lets around advice proceed into TeacherDbAspect.isFavoriteAroundBody and returns its boolean
 * result in boxed form.
 */
package com.bramenia.tutor.module.teacher;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class TeacherDetailJClosure extends AroundClosure {
    public TeacherDetailJClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The aspect sits at state[0] and the join point at state[1].
        return Conversions.booleanObject(TeacherDbAspect.isFavoriteAroundBody((TeacherDbAspect)state[0], (JoinPoint)state[1]));
    }
}
