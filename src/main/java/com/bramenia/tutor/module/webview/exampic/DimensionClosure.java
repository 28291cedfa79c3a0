/*
 * Closure over workaround, Resources, key and join point that runs getInternalDimensionSize. It
 * boxes the int with Conversions.intObject, and the caller unboxes it again with
 * Conversions.intValue.
 */
package com.bramenia.tutor.module.webview.exampic;

import android.content.res.Resources;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DimensionClosure extends AroundClosure {
    public DimensionClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(AndroidBug5497Workaround.getInternalDimensionSize(
                (AndroidBug5497Workaround) state[0],
                (Resources) state[1],
                (String) state[2],
                (JoinPoint) state[3]));
    }
}
