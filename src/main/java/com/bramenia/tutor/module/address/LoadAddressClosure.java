/*
 * Deferred call to EditAddressFragment._WeaveCreateBundleWithoutUrl for around advice; run passes
 * that call's result back and declares Throwable.
 */
package com.bramenia.tutor.module.address;

import com.bramenia.tutor.module.model.misc.DeliveryAddress;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LoadAddressClosure extends AroundClosure {
    public LoadAddressClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // state holds the address, then the join point; run's own args are unused.
        Object[] state = this.state;
        return EditAddressFragment._WeaveCreateBundleWithoutUrl((DeliveryAddress) state[0], (JoinPoint) state[1]);
    }
}
