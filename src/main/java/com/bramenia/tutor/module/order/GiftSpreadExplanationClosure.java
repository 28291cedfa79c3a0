/*
 * Lets around advice proceed into TransferLessonResultFragment.renderGiftSpreadExplanationImpl
 * with the fragment, a String and the join point captured by the constructor. run returns null.
 */
package com.bramenia.tutor.module.order;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GiftSpreadExplanationClosure extends AroundClosure {
    public GiftSpreadExplanationClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] state) {
        Object[] objArr = this.state;
        TransferLessonResultFragment.renderGiftSpreadExplanationImpl((TransferLessonResultFragment) objArr[0], (String) objArr[1], (JoinPoint) objArr[2]);
        return null;
    }
}
