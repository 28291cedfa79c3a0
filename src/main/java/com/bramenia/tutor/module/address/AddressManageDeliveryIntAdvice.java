/*
 * Unpacks four saved values so around-advice can proceed into
 * AddressListFragment.handleAddressClick: the fragment, a DeliveryAddress, a boxed int and the
 * join point; it returns null because the call yields nothing.
 */
package com.bramenia.tutor.module.address;

import com.bramenia.tutor.module.model.misc.DeliveryAddress;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// Around-advice closure: replays the captured call state into the original method body.

public class AddressManageDeliveryIntAdvice extends AroundClosure {
    public AddressManageDeliveryIntAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // state[2] arrives boxed because the array holds Objects, and Conversions.intValue turns
        // it back into the int parameter, e.g. an Integer 3 becomes 3.
        AddressListFragment.handleAddressClick((AddressListFragment) state[0], (DeliveryAddress) state[1], Conversions.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
