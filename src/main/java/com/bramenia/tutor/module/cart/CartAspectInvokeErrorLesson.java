/*
 * Wraps onAddToCartErrorBody in an AspectJ around-closure, and run replays the call with the
 * builder, error and lesson held in state.
 */
package com.bramenia.tutor.module.cart;

import com.bramenia.tutor.infra.api.base.NetApiException;
import com.bramenia.tutor.model.common.lesson.LessonListItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CartAspectInvokeErrorLesson extends AroundClosure {

    public CartAspectInvokeErrorLesson(Object[] objArr) {
        super(objArr);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] objArr) {
        // The state order is fixed: builder, NetApiException, LessonListItem, then join point. Any
        // other order fails the casts.
        WItemListOrBuilder.onAddToCartErrorBody((WItemListOrBuilder) this.state[0], (NetApiException) this.state[1], (LessonListItem) this.state[2], (JoinPoint) this.state[3]);
        // The wrapped method returns nothing, so run yields null.
        return null;
    }
}
