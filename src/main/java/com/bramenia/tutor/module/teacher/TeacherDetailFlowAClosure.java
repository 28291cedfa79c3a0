/*
 * Lets around advice proceed into TeacherDbAspect.renderTagsAroundBody using four state slots, in
 * order: the aspect, a TutorFlowLayout, a TeacherDetail and the join point.
 */
package com.bramenia.tutor.module.teacher;

import com.bramenia.tutor.infra.widget.layout.TutorFlowLayout;
import com.bramenia.tutor.model.common.teacher.TeacherDetail;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TeacherDetailFlowAClosure extends AroundClosure {
    public TeacherDetailFlowAClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The casts rely on that slot order, so a state array in another order fails here with
        // ClassCastException.
        TeacherDbAspect.renderTagsAroundBody((TeacherDbAspect)state[0], (TutorFlowLayout)state[1], (TeacherDetail)state[2], (JoinPoint)state[3]);
        return null;
    }
}
