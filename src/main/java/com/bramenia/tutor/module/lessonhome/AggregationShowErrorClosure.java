/*
 * Around-advice closure that forwards showError to BaseAggregationFragment, passing a
 * NetApiException, two ints and a Function0 callback.
 */
package com.bramenia.tutor.module.lessonhome;

import com.bramenia.tutor.infra.api.base.NetApiException;

import kotlin.jvm.functions.Function0;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AggregationShowErrorClosure extends AroundClosure {
    public AggregationShowErrorClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The six slots are fragment, NetApiException, int, int, Function0, JoinPoint. Slots 2 and
        // 3 are unboxed with Conversions.intValue, and any mismatch in order makes a cast fail.
        Object[] state = this.state;
        BaseAggregationFragment.showError((BaseAggregationFragment) state[0], (NetApiException) state[1], Conversions.intValue(state[2]), Conversions.intValue(state[3]), (Function0) state[4], (JoinPoint) state[5]);
        return null;
    }
}
