/*
 * Around-advice closure that returns AggregationMaterialFragment.getViewModel for the fragment
 * held in state slot 0.
 */
package com.bramenia.tutor.module.lessonhome;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MaterialGetViewModelClosure extends AroundClosure {
    public MaterialGetViewModelClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The result is returned without conversion. Only the constructor state, fragment then
        // JoinPoint, is consulted.
        Object[] state = this.state;
        return AggregationMaterialFragment.getViewModel((AggregationMaterialFragment) state[0], (JoinPoint) state[1]);
    }
}
