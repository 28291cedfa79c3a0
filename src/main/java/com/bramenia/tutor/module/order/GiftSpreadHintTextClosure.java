/*
 * Proceeds into TransferLessonResultFragment.getGiftSpreadHintText for the stored fragment and
 * join point, and hands its result back unchanged as run's return value.
 */
package com.bramenia.tutor.module.order;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GiftSpreadHintTextClosure extends AroundClosure {
    public GiftSpreadHintTextClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] state) {
        Object[] objArr = this.state;
        return TransferLessonResultFragment.getGiftSpreadHintText((TransferLessonResultFragment) objArr[0], (JoinPoint) objArr[1]);
    }
}
