/*
 * Proceeds into TransferLessonResultFragment.updateRedDotImpl with the fragment, an int from slot
 * 1, a boolean from slot 2 and the join point. Both primitives are unboxed via Conversions.
 */
package com.bramenia.tutor.module.order;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class RedDotUpdateClosure extends AroundClosure {
    public RedDotUpdateClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] state) {
        Object[] objArr = this.state;
        TransferLessonResultFragment.updateRedDotImpl((TransferLessonResultFragment) objArr[0], Conversions.intValue(objArr[1]), Conversions.booleanValue(objArr[2]), (JoinPoint) objArr[3]);
        return null;
    }
}
