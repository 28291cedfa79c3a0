/*
 * Lets around advice proceed into OrderDetailFragment.bindAdjustment. It uses the fragment, view
 * model and join point saved in the state array.
 */
package com.bramenia.tutor.module.order;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BindAdjustmentClosure extends AroundClosure {
    public BindAdjustmentClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] state) {
        // If the caller's array holds other types in these slots, the casts fail with
        // ClassCastException.
        Object[] objArr = this.state;
        OrderDetailFragment.bindAdjustment((OrderDetailFragment) objArr[0], (OrderAdjustmentViewModel) objArr[1], (JoinPoint) objArr[2]);
        return null;
    }
}
