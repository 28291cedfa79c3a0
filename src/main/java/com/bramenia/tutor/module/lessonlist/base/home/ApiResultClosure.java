/*
 * AspectJ around closure whose run ignores its args and returns
 * LessonSearchFragment.parseSearchResults for the captured fragment, API response and join point.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import com.bramenia.tutor.infra.api.base.ApiResponse;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ApiResultClosure extends AroundClosure {

    public ApiResultClosure(Object[] state) {
        super(state);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = this.state;
        return LessonSearchFragment.parseSearchResults((LessonSearchFragment)state[0], (ApiResponse)state[1], (JoinPoint)state[2]);
    }
}
