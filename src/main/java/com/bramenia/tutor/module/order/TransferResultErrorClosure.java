/*
 * Lets around advice proceed into TransferLessonResultFragment.showErrorImpl. It replays six
 * stored values: the fragment, a NetApiException, two ints unboxed from slots 2 and 3, a Function0
 * callback and the join point.
 */
package com.bramenia.tutor.module.order;

import com.bramenia.tutor.infra.api.base.NetApiException;

import kotlin.jvm.functions.Function0;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class TransferResultErrorClosure extends AroundClosure {
    public TransferResultErrorClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] state) {
        // Reads this.state; run's own argument is not used.
        Object[] objArr = this.state;
        TransferLessonResultFragment.showErrorImpl((TransferLessonResultFragment) objArr[0], (NetApiException) objArr[1], Conversions.intValue(objArr[2]), Conversions.intValue(objArr[3]), (Function0) objArr[4], (JoinPoint) objArr[5]);
        return null;
    }
}
