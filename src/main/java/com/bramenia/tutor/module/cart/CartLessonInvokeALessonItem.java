/*
 * Wraps clickAdd2CartAdvice in an AspectJ around-closure, and run replays the add-to-cart click
 * for the lesson held in state.
 */
package com.bramenia.tutor.module.cart;

import com.bramenia.tutor.model.common.lesson.LessonListItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CartLessonInvokeALessonItem extends AroundClosure {

    public CartLessonInvokeALessonItem(Object[] objArr) {
        super(objArr);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] objArr) {
        // Slots are presenter, LessonListItem and join point. A mismatched slot throws
        // ClassCastException, and the void call leaves run returning null.
        SimilarLessonsPresenter.clickAdd2CartAdvice((SimilarLessonsPresenter) this.state[0], (LessonListItem) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
