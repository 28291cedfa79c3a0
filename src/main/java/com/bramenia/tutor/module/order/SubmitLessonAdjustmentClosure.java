/*
 * Lets around advice proceed into OrderDetailFragment.submitLessonAdjustment with the fragment, a
 * LessonAdjustment and the join point. run declares Throwable, so failures from that call reach
 * the caller unchanged.
 */
package com.bramenia.tutor.module.order;

import com.bramenia.tutor.module.order.model.LessonAdjustment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SubmitLessonAdjustmentClosure extends AroundClosure {
    public SubmitLessonAdjustmentClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] state) throws Throwable {
        Object[] objArr = this.state;
        OrderDetailFragment.submitLessonAdjustment((OrderDetailFragment) objArr[0], (LessonAdjustment) objArr[1], (JoinPoint) objArr[2]);
        return null;
    }
}
