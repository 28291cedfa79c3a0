/*
 * Deferred call to EditAddressFragment._WeaveBuildBundle for around advice; unlike the void
 * closures, run returns that call's result to the advice.
 */
package com.bramenia.tutor.module.address;

import com.bramenia.tutor.module.model.misc.DeliveryAddress;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BuildAddressClosure extends AroundClosure {
    public BuildAddressClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // state holds the address, a string and the join point, in that order; run's own args are
        // unused.
        Object[] state = this.state;
        return EditAddressFragment._WeaveBuildBundle((DeliveryAddress) state[0], (String) state[1], (JoinPoint) state[2]);
    }
}
