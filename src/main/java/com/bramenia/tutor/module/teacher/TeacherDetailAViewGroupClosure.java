/*
 * Lets around advice proceed into TeacherDbAspect.createHeaderViewAroundBody, passing the aspect,
 * a ViewGroup and the join point from the captured state.
 */
package com.bramenia.tutor.module.teacher;

import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TeacherDetailAViewGroupClosure extends AroundClosure {
    public TeacherDetailAViewGroupClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The result of the body is returned unchanged as the result of proceeding.
        return TeacherDbAspect.createHeaderViewAroundBody((TeacherDbAspect)state[0], (ViewGroup)state[1], (JoinPoint)state[2]);
    }
}
