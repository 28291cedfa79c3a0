/*
 * Wraps renderCalendarImpl in an AspectJ around-closure, and run unpacks six state slots to replay
 * the call.
 */
package com.bramenia.tutor.module.cart;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CartFragmentInvokeAListLongs extends AroundClosure {

    public CartFragmentInvokeAListLongs(Object[] objArr) {
        super(objArr);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] objArr) {
        // Conversions unboxes slots 2 and 3 to long and slot 4 to int. The List in slot 1 is
        // passed raw, and the join point sits last at index 5.
        CartCalendarFragment.renderCalendarImpl((CartCalendarFragment) this.state[0], (List) this.state[1], Conversions.longValue(this.state[2]), Conversions.longValue(this.state[3]), Conversions.intValue(this.state[4]), (JoinPoint) this.state[5]);
        return null;
    }
}
