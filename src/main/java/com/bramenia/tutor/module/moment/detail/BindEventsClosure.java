/*
 * Lets AspectJ around advice proceed into MomentDetailFragment.bindEvents_aroundBody2, reading the
 * fragment and join point back out of the array given to the constructor.
 */
package com.bramenia.tutor.module.moment.detail;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BindEventsClosure extends AroundClosure {
    /**
     * AroundClosure keeps this array as state, and run reads it by index, so the slot order is
     * fixed.
     */
    public BindEventsClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        MomentDetailFragment ajc$this = (MomentDetailFragment) state[0];
        JoinPoint joinPoint = (JoinPoint) state[1];
        MomentDetailFragment.bindEvents_aroundBody2(ajc$this, joinPoint);
        // The body returns nothing, so run hands null back to proceed.
        return null;
    }
}
