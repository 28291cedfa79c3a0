/*
 * AspectJ around closure for LessonListBaseFragment.requestGrade: state holds two boxed ints, a
 * String, a Grade and the join point, with no fragment instance, and run returns requestGrade's
 * result.
 */
package com.bramenia.tutor.module.lessonlist.base.presenter;

import com.bramenia.tutor.infra.model.user.Grade;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class GradeRequestClosure extends AroundClosure {
    public GradeRequestClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return LessonListBaseFragment.requestGrade(Conversions.intValue(state[0]), Conversions.intValue(state[1]),
                (String) state[2], (Grade) state[3], (JoinPoint) state[4]);
    }
}
