/*
 * Around-advice closure that forwards observeContent to AggregationMaterialFragment with an
 * AggregationMaterialViewModel from slot 1.
 */
package com.bramenia.tutor.module.lessonhome;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MaterialObserveContentClosure extends AroundClosure {
    public MaterialObserveContentClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The slots must be fragment, view model, JoinPoint in that order to satisfy the casts.
        // The args parameter is ignored, and run returns null.
        Object[] state = this.state;
        AggregationMaterialFragment.observeContent((AggregationMaterialFragment) state[0], (AggregationMaterialViewModel) state[1], (JoinPoint) state[2]);
        return null;
    }
}
