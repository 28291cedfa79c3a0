/*
 * Lets AspectJ around-advice proceed into AddressListFragment.selectAddress by unpacking the
 * fragment, a DeliveryAddress and the join point from a three-slot state array.
 */
package com.bramenia.tutor.module.address;

import com.bramenia.tutor.module.model.misc.DeliveryAddress;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure: replays the captured call state into the original method body.

public class AddressManageDeliveryAdvice extends AroundClosure {
    public AddressManageDeliveryAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Slot order must match the array given to the constructor: fragment, address, join point;
        // a wrong order fails here with ClassCastException.
        AddressListFragment.selectAddress((AddressListFragment) state[0], (DeliveryAddress) state[1], (JoinPoint) state[2]);
        return null;
    }
}
