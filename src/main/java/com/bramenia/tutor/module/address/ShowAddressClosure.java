/*
 * Deferred call to EditAddressFragment._WeaveFillFieldsFromAddress for around advice; state holds
 * the fragment, the address and the join point, and run declares Throwable and returns null.
 */
package com.bramenia.tutor.module.address;

import com.bramenia.tutor.module.model.misc.DeliveryAddress;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShowAddressClosure extends AroundClosure {
    public ShowAddressClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        EditAddressFragment._WeaveFillFieldsFromAddress((EditAddressFragment) state[0], (DeliveryAddress) state[1], (JoinPoint) state[2]);
        return null;
    }
}
