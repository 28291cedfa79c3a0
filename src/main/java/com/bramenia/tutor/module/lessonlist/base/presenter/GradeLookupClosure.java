/*
 * AspectJ around closure for LessonListBaseFragment.lookupGrade: state holds only a Grade and the
 * join point, with no fragment instance, and run returns the lookup's result.
 */
package com.bramenia.tutor.module.lessonlist.base.presenter;

import com.bramenia.tutor.infra.model.user.Grade;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GradeLookupClosure extends AroundClosure {
    public GradeLookupClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return LessonListBaseFragment.lookupGrade((Grade) state[0], (JoinPoint) state[1]);
    }
}
