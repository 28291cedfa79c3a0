/*
 * Deferred call to ChooseAddressFragment.doGetLayoutResId for around advice; run boxes the int
 * result with Conversions.intObject because it must return an Object.
 */
package com.bramenia.tutor.module.address;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class GetIntResultClosure extends AroundClosure {
    public GetIntResultClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // state holds the fragment, then the join point; run's own args are unused.
        Object[] state = this.state;
        return Conversions.intObject(ChooseAddressFragment.doGetLayoutResId((ChooseAddressFragment) state[0], (JoinPoint) state[1]));
    }
}
