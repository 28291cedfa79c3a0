/*
 * Lets around advice proceed into OrderDetailFragment.checkTransfer with the fragment,
 * LessonAdjustment and join point captured when the closure was built. run always returns null.
 */
package com.bramenia.tutor.module.order;

import com.bramenia.tutor.module.order.model.LessonAdjustment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CheckTransferClosure extends AroundClosure {
    public CheckTransferClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] state) {
        Object[] objArr = this.state;
        OrderDetailFragment.checkTransfer((OrderDetailFragment) objArr[0], (LessonAdjustment) objArr[1], (JoinPoint) objArr[2]);
        return null;
    }
}
