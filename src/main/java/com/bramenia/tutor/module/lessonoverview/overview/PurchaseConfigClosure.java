package com.bramenia.tutor.module.lessonoverview.overview;

import com.bramenia.tutor.module.lessonoverview.overview.model.LessonPurchaseConfig;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * AspectJ around closure for showPurchaseOptionDialog: run takes the fragment from slot zero, the
 * LessonPurchaseConfig from slot one, a boolean unboxed by Conversions.booleanValue from slot two
 * and the join point from slot three, then returns null.
 */
public class PurchaseConfigClosure extends AroundClosure {

    public PurchaseConfigClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LessonOverviewFragment.showPurchaseOptionDialog((LessonOverviewFragment) state[0], (LessonPurchaseConfig) state[1], Conversions.booleanValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
