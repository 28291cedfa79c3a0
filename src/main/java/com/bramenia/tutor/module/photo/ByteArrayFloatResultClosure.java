/*
 * AspectJ around-closure that passes a byte array, a float unboxed via Conversions and the
 * JoinPoint to the static PhotoAspect.byteArrayFloatResultAroundBody. It returns that call's
 * result unchanged; no aspect instance is captured.
 */
package com.bramenia.tutor.module.photo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ByteArrayFloatResultClosure extends AroundClosure {
    public ByteArrayFloatResultClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        return PhotoAspect.byteArrayFloatResultAroundBody((byte[]) state[0], Conversions.floatValue(state[1]), (JoinPoint) state[2]);
    }
}
