/*
 * Wraps getViewClassAdvice in an AspectJ around-closure, so that advice can resume the call
 * through run.
 */
package com.bramenia.tutor.module.cart;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CartLessonInvokeB extends AroundClosure {

    public CartLessonInvokeB(Object[] objArr) {
        super(objArr);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] objArr) {
        // Reads the presenter from state[0] and the join point from state[1], and returns the
        // result unchanged.
        return SimilarLessonsPresenter.getViewClassAdvice((SimilarLessonsPresenter) this.state[0], (JoinPoint) this.state[1]);
    }
}
