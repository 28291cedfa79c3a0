/*
 * Lets around advice proceed into TransferLessonResultFragment.routeToCustomerServiceImpl. It
 * passes the fragment, an int unboxed from slot 1 with Conversions.intValue, and the join point.
 */
package com.bramenia.tutor.module.order;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CustomerServiceRouteClosure extends AroundClosure {
    public CustomerServiceRouteClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] state) {
        // Reads this.state and ignores run's own argument.
        Object[] objArr = this.state;
        TransferLessonResultFragment.routeToCustomerServiceImpl((TransferLessonResultFragment) objArr[0], Conversions.intValue(objArr[1]), (JoinPoint) objArr[2]);
        return null;
    }
}
