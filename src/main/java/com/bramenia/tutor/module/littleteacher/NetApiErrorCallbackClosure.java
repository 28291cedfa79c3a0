/*
 * Defers netApiErrorCallbackAroundBody with a NetApiException, two ints and a Kotlin Function0
 * stored after the aspect in the state array, and the JoinPoint last at index 5.
 */
package com.bramenia.tutor.module.littleteacher;

import com.bramenia.tutor.infra.api.base.NetApiException;

import kotlin.jvm.functions.Function0;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class NetApiErrorCallbackClosure extends AroundClosure {
    public NetApiErrorCallbackClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots 2 and 3 hold boxed ints that are unboxed in order, and swapping them would
        // silently pass each value to the other parameter.
        LittleTeacherAspect.netApiErrorCallbackAroundBody((LittleTeacherAspect) state[0], (NetApiException) state[1], Conversions.intValue(state[2]), Conversions.intValue(state[3]), (Function0) state[4], (JoinPoint) state[5]);
        return null;
    }
}
