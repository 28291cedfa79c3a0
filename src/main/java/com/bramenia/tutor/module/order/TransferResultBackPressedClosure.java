/*
 * Proceeds into TransferLessonResultFragment.interceptOnBackPressedImpl for the stored fragment
 * and join point. The primitive boolean is boxed with Conversions.booleanObject because run must
 * return an Object.
 */
package com.bramenia.tutor.module.order;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class TransferResultBackPressedClosure extends AroundClosure {
    public TransferResultBackPressedClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] state) {
        Object[] objArr = this.state;
        return Conversions.booleanObject(TransferLessonResultFragment.interceptOnBackPressedImpl((TransferLessonResultFragment) objArr[0], (JoinPoint) objArr[1]));
    }
}
