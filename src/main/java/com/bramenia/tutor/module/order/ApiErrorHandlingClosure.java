/*
 * Lets around advice proceed into OrderDetailFragment.handleApiError. It replays the fragment, the
 * exception, two boxed ints, a Function0 callback and the join point, all stored at construction.
 */
package com.bramenia.tutor.module.order;

import com.bramenia.tutor.infra.api.base.NetApiException;

import kotlin.jvm.functions.Function0;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ApiErrorHandlingClosure extends AroundClosure {
    public ApiErrorHandlingClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] state) {
        // The run argument is ignored. Slots 2 and 3 are unboxed through Conversions, so the
        // caller's array order must match these casts.
        Object[] objArr = this.state;
        OrderDetailFragment.handleApiError((OrderDetailFragment) objArr[0], (NetApiException) objArr[1], Conversions.intValue(objArr[2]), Conversions.intValue(objArr[3]), (Function0) objArr[4], (JoinPoint) objArr[5]);
        return null;
    }
}
