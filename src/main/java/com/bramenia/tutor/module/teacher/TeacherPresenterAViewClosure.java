/*
 * Lets around advice proceed into TeacherPresenterAspect.attachViewAroundBody, passing the aspect,
 * a ListContract.View and the join point from state.
 */
package com.bramenia.tutor.module.teacher;

import com.vallenix.tutor.base.mvp.list.ListContract;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TeacherPresenterAViewClosure extends AroundClosure {
    public TeacherPresenterAViewClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The slot order is aspect, view, join point, and the casts depend on it.
        TeacherPresenterAspect.attachViewAroundBody((TeacherPresenterAspect)state[0], (ListContract.View)state[1], (JoinPoint)state[2]);
        // The body is void, so the result is null.
        return null;
    }
}
