/*
 * Proceeds into OrderDetailFragment.onRefundRequested with the fragment, the LessonAdjustment in
 * slot 1 and the join point. It uses the array captured by the constructor, not run's argument.
 */
package com.bramenia.tutor.module.order;

import com.bramenia.tutor.module.order.model.LessonAdjustment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RefundRequestClosure extends AroundClosure {
    public RefundRequestClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] state) {
        Object[] objArr = this.state;
        OrderDetailFragment.onRefundRequested((OrderDetailFragment) objArr[0], (LessonAdjustment) objArr[1], (JoinPoint) objArr[2]);
        return null;
    }
}
