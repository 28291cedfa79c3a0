/*
 * Lets around advice proceed into OrderDetailFragment.showAdjustment, passing the fragment, an
 * OrderAdjustmentViewModel and the join point from slots 0 to 2. run returns null.
 */
package com.bramenia.tutor.module.order;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShowAdjustmentClosure extends AroundClosure {
    public ShowAdjustmentClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] state) {
        Object[] objArr = this.state;
        OrderDetailFragment.showAdjustment((OrderDetailFragment) objArr[0], (OrderAdjustmentViewModel) objArr[1], (JoinPoint) objArr[2]);
        return null;
    }
}
