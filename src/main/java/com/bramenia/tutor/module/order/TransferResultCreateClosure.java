/*
 * Proceeds into TransferLessonResultFragment.onCreateImpl with the fragment, the Bundle from slot
 * 1 and the join point. A null slot casts to a null Bundle without error.
 */
package com.bramenia.tutor.module.order;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TransferResultCreateClosure extends AroundClosure {
    public TransferResultCreateClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] state) {
        Object[] objArr = this.state;
        TransferLessonResultFragment.onCreateImpl((TransferLessonResultFragment) objArr[0], (Bundle) objArr[1], (JoinPoint) objArr[2]);
        return null;
    }
}
