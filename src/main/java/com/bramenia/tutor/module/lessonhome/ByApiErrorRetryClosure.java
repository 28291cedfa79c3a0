/*
 * Holds the six arguments for LessonHomeAspect.retryOnApiError and passes them back by position
 * when run is called: aspect, NetApiException, two ints, Function0 callback and join point.
 */
package com.bramenia.tutor.module.lessonhome;

import com.bramenia.tutor.infra.api.base.NetApiException;

import kotlin.jvm.functions.Function0;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ByApiErrorRetryClosure extends AroundClosure {
    public ByApiErrorRetryClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The run parameter is ignored and only the state captured at construction is used, so the
        // constructor's array must already be complete.
        LessonHomeAspect.retryOnApiError((LessonHomeAspect) state[0], (NetApiException) state[1], Conversions.intValue(state[2]), Conversions.intValue(state[3]), (Function0) state[4], (JoinPoint) state[5]);
        return null;
    }
}
