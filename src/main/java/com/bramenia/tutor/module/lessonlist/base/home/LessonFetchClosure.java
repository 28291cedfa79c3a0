/*
 * AspectJ around closure that calls LessonSearchFragment.dismissDropDownAndSearch. The slots are,
 * in order: fragment, two strings, a boxed int unboxed through Conversions, a StudyPhase, a result
 * listener and the join point. It returns null because the call returns nothing.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import com.bramenia.tutor.infra.api.base.ApiClient;
import com.bramenia.tutor.infra.model.user.StudyPhase;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class LessonFetchClosure extends AroundClosure {

    public LessonFetchClosure(Object[] state) {
        super(state);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = this.state;
        LessonSearchFragment.dismissDropDownAndSearch(
                (LessonSearchFragment)state[0],
                (String)state[1],
                (String)state[2],
                Conversions.intValue(state[3]),
                (StudyPhase)state[4],
                (ApiClient.ResultListener)state[5],
                (JoinPoint)state[6]
        );
        return null;
    }
}
