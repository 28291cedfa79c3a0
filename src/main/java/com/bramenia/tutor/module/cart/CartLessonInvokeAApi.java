/*
 * Wraps parseResponseAdvice in an AspectJ around-closure, and run replays the call with the
 * ApiResponse held in state.
 */
package com.bramenia.tutor.module.cart;

import com.bramenia.tutor.infra.api.base.ApiResponse;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CartLessonInvokeAApi extends AroundClosure {

    public CartLessonInvokeAApi(Object[] objArr) {
        super(objArr);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] objArr) {
        // Slots hold presenter, ApiResponse and join point, in that order. Whatever
        // parseResponseAdvice returns goes straight back to the caller of run.
        return SimilarLessonsPresenter.parseResponseAdvice((SimilarLessonsPresenter) this.state[0], (ApiResponse) this.state[1], (JoinPoint) this.state[2]);
    }
}
