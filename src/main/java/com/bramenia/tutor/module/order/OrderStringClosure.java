/*
 * Lets around advice proceed into OrderTransferHelper.showConfirmTransferDialog, passing the
 * helper, a String and the join point read from the state array.
 */
package com.bramenia.tutor.module.order;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OrderStringClosure extends AroundClosure {
    public OrderStringClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] state) {
        Object[] objArr = this.state;
        OrderTransferHelper.showConfirmTransferDialog((OrderTransferHelper) objArr[0], (String) objArr[1], (JoinPoint) objArr[2]);
        return null;
    }
}
