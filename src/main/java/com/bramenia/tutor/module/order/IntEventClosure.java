/*
 * Proceeds into OrderDetailFragment.onIntEvent. It passes the fragment, the int boxed in slot 1
 * (unboxed by Conversions.intValue), and the join point.
 */
package com.bramenia.tutor.module.order;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class IntEventClosure extends AroundClosure {
    public IntEventClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] state) {
        Object[] objArr = this.state;
        OrderDetailFragment.onIntEvent((OrderDetailFragment) objArr[0], Conversions.intValue(objArr[1]), (JoinPoint) objArr[2]);
        return null;
    }
}
