/*
 * Lets around advice proceed into OrderDetailFragment.onIntPairChanged. It passes the fragment,
 * two ints unboxed from slots 1 and 2 by Conversions.intValue, and the join point in slot 3.
 */
package com.bramenia.tutor.module.order;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class IntPairChangedClosure extends AroundClosure {
    public IntPairChangedClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] state) {
        Object[] objArr = this.state;
        OrderDetailFragment.onIntPairChanged((OrderDetailFragment) objArr[0], Conversions.intValue(objArr[1]), Conversions.intValue(objArr[2]), (JoinPoint) objArr[3]);
        return null;
    }
}
