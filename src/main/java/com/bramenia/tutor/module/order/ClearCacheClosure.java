/*
 * Proceeds into OrderDetailFragment.clearCache for the fragment in slot 0 and the join point in
 * slot 1, then returns null to the advice.
 */
package com.bramenia.tutor.module.order;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClearCacheClosure extends AroundClosure {
    public ClearCacheClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] state) {
        Object[] objArr = this.state;
        OrderDetailFragment.clearCache((OrderDetailFragment) objArr[0], (JoinPoint) objArr[1]);
        return null;
    }
}
