/*
 * Lets around advice proceed into OrderTransferHelper.renderGiftSummaries with the helper, a raw
 * List and the join point from the state array. The list's element type is not checked here.
 */
package com.bramenia.tutor.module.order;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GiftSummariesClosure extends AroundClosure {
    public GiftSummariesClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] state) {
        Object[] objArr = this.state;
        OrderTransferHelper.renderGiftSummaries((OrderTransferHelper) objArr[0], (List) objArr[1], (JoinPoint) objArr[2]);
        return null;
    }
}
