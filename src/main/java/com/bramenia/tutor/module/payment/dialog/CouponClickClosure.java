/*
 * Closure that lets the tutor aspect proceed into a coupon click. Its state holds the
 * CouponClickListener, the clicked View and the JoinPoint; run passes them to
 * CouponClickListener.openCouponPage and returns null.
 */
package com.bramenia.tutor.module.payment.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CouponClickClosure extends AroundClosure
{
    public CouponClickClosure(final Object[] state) {
        super(state);
    }
    
    @Override
    public Object run(final Object[] array) {
        final Object[] state = this.state;
        CouponClickListener.openCouponPage((CouponClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
