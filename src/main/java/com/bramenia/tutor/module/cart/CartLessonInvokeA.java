/*
 * Wraps getViewAdvice in an AspectJ around-closure, so that advice can resume the call through
 * run.
 */
package com.bramenia.tutor.module.cart;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CartLessonInvokeA extends AroundClosure {

    public CartLessonInvokeA(Object[] objArr) {
        super(objArr);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] objArr) {
        // The presenter is in state[0] and the join point in state[1]. The result is returned
        // unchanged.
        return SimilarLessonsPresenter.getViewAdvice((SimilarLessonsPresenter) this.state[0], (JoinPoint) this.state[1]);
    }
}
