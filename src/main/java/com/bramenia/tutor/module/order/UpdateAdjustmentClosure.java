/*
 * Lets around advice proceed into OrderDetailFragment.updateAdjustment with the fragment, an
 * OrderAdjustmentViewModel and the join point in slots 0 to 2. run returns null.
 */
package com.bramenia.tutor.module.order;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UpdateAdjustmentClosure extends AroundClosure {
    public UpdateAdjustmentClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] state) {
        Object[] objArr = this.state;
        OrderDetailFragment.updateAdjustment((OrderDetailFragment) objArr[0], (OrderAdjustmentViewModel) objArr[1], (JoinPoint) objArr[2]);
        return null;
    }
}
