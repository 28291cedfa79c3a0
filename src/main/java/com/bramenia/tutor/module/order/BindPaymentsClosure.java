/*
 * Lets around advice proceed into OrderDetailFragment.bindPayments, passing the fragment, a
 * PaymentViewObject and the join point held in the constructor's array.
 */
package com.bramenia.tutor.module.order;

import com.bramenia.tutor.module.order.ui.OrderPaymentsView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BindPaymentsClosure extends AroundClosure {
    public BindPaymentsClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] state) {
        // Uses this.state, so the value given to run has no effect here.
        Object[] objArr = this.state;
        OrderDetailFragment.bindPayments((OrderDetailFragment) objArr[0], (OrderPaymentsView.PaymentViewObject) objArr[1], (JoinPoint) objArr[2]);
        return null;
    }
}
