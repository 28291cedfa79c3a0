/*
 * AspectJ around-closure that unpacks the aspect, a View, a float unboxed via Conversions and the
 * JoinPoint from its state. It passes them to PhotoAspect.viewFloatAroundBody and returns null.
 */
package com.bramenia.tutor.module.photo;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ViewFloatClosure extends AroundClosure {
    public ViewFloatClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PhotoAspect.viewFloatAroundBody((PhotoAspect) state[0], (View) state[1], Conversions.floatValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
