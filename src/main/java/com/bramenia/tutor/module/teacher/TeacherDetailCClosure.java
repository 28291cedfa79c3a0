/*
 * Lets around advice proceed into TeacherDbAspect.renderDetailAroundBody with the aspect, a
 * TeacherDetail and the join point from state.
 */
package com.bramenia.tutor.module.teacher;

import com.bramenia.tutor.model.common.teacher.TeacherDetail;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TeacherDetailCClosure extends AroundClosure {
    public TeacherDetailCClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The values come from the state captured at construction, not from the args parameter of
        // run.
        TeacherDbAspect.renderDetailAroundBody((TeacherDbAspect)state[0], (TeacherDetail)state[1], (JoinPoint)state[2]);
        return null;
    }
}
