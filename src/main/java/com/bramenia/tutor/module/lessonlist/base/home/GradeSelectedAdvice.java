/*
 * Lets an around advice proceed into LessonChannelsFragment.onGradeSelected, passing on the stored
 * Grade with its GradeSelectCallback. The slots run fragment, grade, callback, join point; if they
 * are in another order, the casts throw ClassCastException.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import com.bramenia.tutor.infra.gradeselect.GradeSelectCallback;
import com.bramenia.tutor.infra.model.user.Grade;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GradeSelectedAdvice extends AroundClosure {
    public GradeSelectedAdvice(Object[] state) {
        super(state);
    }
    @Override
    public Object run(Object[] state) {
        Object[] state1 = this.state;
        LessonChannelsFragment.onGradeSelected((LessonChannelsFragment) state1[0], (Grade) state1[1], (GradeSelectCallback) state1[2], (JoinPoint) state1[3]);
        return null;
    }
}
