/*
 * Lets around advice proceed into OrderDetailFragment.reload. run declares Throwable, so whatever
 * that call throws propagates to the caller of run.
 */
package com.bramenia.tutor.module.order;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReloadClosure extends AroundClosure {
    public ReloadClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] state) throws Throwable {
        Object[] objArr = this.state;
        OrderDetailFragment.reload((OrderDetailFragment) objArr[0], (JoinPoint) objArr[1]);
        return null;
    }
}
