/*
 * Lets around advice proceed into TeacherPresenterAspect.loadPageAroundBody with a String, an int
 * and an ApiClient.ResultListener taken from state, between the aspect and the join point.
 */
package com.bramenia.tutor.module.teacher;

import com.bramenia.tutor.infra.api.base.ApiClient;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class TeacherPresenterApiAClosure extends AroundClosure {
    public TeacherPresenterApiAClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // state[2] is the int in boxed form and is unboxed by Conversions.intValue; the other
        // slots are cast directly.
        TeacherPresenterAspect.loadPageAroundBody((TeacherPresenterAspect)state[0], (String)state[1], Conversions.intValue(state[2]), (ApiClient.ResultListener)state[3], (JoinPoint)state[4]);
        return null;
    }
}
