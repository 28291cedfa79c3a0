/*
 * Wraps loadAdvice in an AspectJ around-closure, and run replays the load with the DataHandler
 * held in state.
 */
package com.bramenia.tutor.module.cart;

import com.bramenia.tutor.infra.api.callback.DataHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CartLessonInvokeAApiC extends AroundClosure {

    public CartLessonInvokeAApiC(Object[] objArr) {
        super(objArr);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] objArr) {
        // The DataHandler from state[1] is passed through as is. The join point comes from
        // state[2], and run returns null.
        SimilarLessonsPresenter.loadAdvice((SimilarLessonsPresenter) this.state[0], (DataHandler) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
