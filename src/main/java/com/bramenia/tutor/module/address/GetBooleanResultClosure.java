/*
 * Deferred call to ChooseAddressFragment.doInterceptOnBackPressed for around advice; run boxes the
 * boolean result with Conversions.booleanObject because it must return an Object.
 */
package com.bramenia.tutor.module.address;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class GetBooleanResultClosure extends AroundClosure {
    public GetBooleanResultClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // state holds the fragment, then the join point; run's own args are unused.
        Object[] state = this.state;
        return Conversions.booleanObject(ChooseAddressFragment.doInterceptOnBackPressed((ChooseAddressFragment) state[0], (JoinPoint) state[1]));
    }
}
