/*
 * Lets AspectJ resume an around-advised call by passing the captured TeacherFansPresenter (slot 0)
 * and JoinPoint (slot 1) to resolveViewClass, returning its value unchanged.
 */
package com.bramenia.tutor.module.moment.aspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TeacherFansPresenterResolveViewClassClosure extends AroundClosure {
    public TeacherFansPresenterResolveViewClassClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return TeacherFansPresenter.resolveViewClass((TeacherFansPresenter) state[0], (JoinPoint) state[1]);
    }
}
