/*
 * Proceeds into OrderDetailFragment.isEnabled for the stored fragment and join point. The
 * primitive boolean result is boxed, since AroundClosure.run returns Object.
 */
package com.bramenia.tutor.module.order;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class EnabledStateClosure extends AroundClosure {
    public EnabledStateClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] state) {
        Object[] objArr = this.state;
        return Conversions.booleanObject(OrderDetailFragment.isEnabled((OrderDetailFragment) objArr[0], (JoinPoint) objArr[1]));
    }
}
