/*
 * Lets an around advice proceed into LessonChannelsFragment.onGradeChanged with the fragment, the
 * new Grade and the join point from slots 0 to 2. Because the call is void, run returns null
 * afterwards.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import com.bramenia.tutor.infra.model.user.Grade;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GradeChangedAdvice extends AroundClosure {
    public GradeChangedAdvice(Object[] state) {
        super(state);
    }
    @Override
    public Object run(Object[] state) {
        Object[] state1 = this.state;
        LessonChannelsFragment.onGradeChanged((LessonChannelsFragment) state1[0], (Grade) state1[1], (JoinPoint) state1[2]);
        return null;
    }
}
