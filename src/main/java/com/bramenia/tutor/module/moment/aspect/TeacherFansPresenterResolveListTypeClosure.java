/*
 * Lets AspectJ resume an around-advised call by passing the captured TeacherFansPresenter (slot 0)
 * and JoinPoint (slot 1) to resolveListType, returning its value unchanged.
 */
package com.bramenia.tutor.module.moment.aspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TeacherFansPresenterResolveListTypeClosure extends AroundClosure {
    public TeacherFansPresenterResolveListTypeClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return TeacherFansPresenter.resolveListType((TeacherFansPresenter) state[0], (JoinPoint) state[1]);
    }
}
