/*
 * Lets around advice proceed into OrderDetailFragment.refresh for the fragment and join point held
 * in its state array. run returns null.
 */
package com.bramenia.tutor.module.order;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RefreshClosure extends AroundClosure {
    public RefreshClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] state) {
        Object[] objArr = this.state;
        OrderDetailFragment.refresh((OrderDetailFragment) objArr[0], (JoinPoint) objArr[1]);
        return null;
    }
}
