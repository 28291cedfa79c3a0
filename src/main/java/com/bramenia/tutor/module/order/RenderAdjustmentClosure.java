/*
 * Proceeds into OrderDetailFragment.renderAdjustment using the fragment, an
 * OrderAdjustmentViewModel and the join point stored in slots 0 to 2. run returns null.
 */
package com.bramenia.tutor.module.order;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RenderAdjustmentClosure extends AroundClosure {
    public RenderAdjustmentClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] state) {
        Object[] objArr = this.state;
        OrderDetailFragment.renderAdjustment((OrderDetailFragment) objArr[0], (OrderAdjustmentViewModel) objArr[1], (JoinPoint) objArr[2]);
        return null;
    }
}
