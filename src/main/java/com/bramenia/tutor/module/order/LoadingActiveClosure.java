/*
 * Lets around advice proceed into OrderDetailFragment.setLoadingActive. It passes the fragment, a
 * flag unboxed from slot 1 by Conversions.booleanValue, and the join point; run returns null.
 */
package com.bramenia.tutor.module.order;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class LoadingActiveClosure extends AroundClosure {
    public LoadingActiveClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] state) {
        Object[] objArr = this.state;
        OrderDetailFragment.setLoadingActive((OrderDetailFragment) objArr[0], Conversions.booleanValue(objArr[1]), (JoinPoint) objArr[2]);
        return null;
    }
}
