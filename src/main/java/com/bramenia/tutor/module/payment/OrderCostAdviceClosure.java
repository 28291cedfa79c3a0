/*
 * Captures a fragment call taking an OrderCost and returns its result to the around advice that
 * proceeds into it.
 */
package com.bramenia.tutor.module.payment;

import com.bramenia.tutor.module.payment.model.OrderCost;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OrderCostAdviceClosure extends AroundClosure {
    
    public OrderCostAdviceClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Values come from the state set at construction, not from args.
        return BaseOpenOrderFragment.orderCostAroundBody((BaseOpenOrderFragment) state[0], (OrderCost) state[1], (JoinPoint) state[2]);
    }
}
