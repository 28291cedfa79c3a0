/*
 * Wraps onRequestSuccessAdvice in an AspectJ around-closure, and run replays it with the result
 * List held in state.
 */
package com.bramenia.tutor.module.cart;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CartLessonInvokeAList extends AroundClosure {

    public CartLessonInvokeAList(Object[] objArr) {
        super(objArr);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] objArr) {
        // The List in state[1] is cast raw, so its elements are not checked here. run returns
        // null.
        SimilarLessonsPresenter.onRequestSuccessAdvice((SimilarLessonsPresenter) this.state[0], (List) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
