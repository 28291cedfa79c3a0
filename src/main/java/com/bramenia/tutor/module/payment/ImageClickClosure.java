/*
 * Closure for AspectJ around advice whose state holds a LessonOpenOrderFragment, an OpenOrder, a
 * boxed int and the JoinPoint. run ignores its argument, passes those four values to
 * LessonOpenOrderFragment.applyRenderLessonOpenOrderInfo, and returns null.
 */
package com.bramenia.tutor.module.payment;

import com.bramenia.tutor.model.common.payment.OpenOrder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ImageClickClosure extends AroundClosure
{
    public ImageClickClosure(final Object[] state) {
        super(state);
    }

    @Override
    public Object run(final Object[] array) {
        final Object[] array2 = this.state;
        LessonOpenOrderFragment.applyRenderLessonOpenOrderInfo((LessonOpenOrderFragment)array2[0], (OpenOrder)array2[1], Conversions.intValue(array2[2]), (JoinPoint)array2[3]);
        return null;
    }
}
