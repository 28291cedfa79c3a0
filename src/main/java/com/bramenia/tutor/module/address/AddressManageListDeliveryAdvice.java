/*
 * Proceeds into AddressListFragment.refreshAddresses with the fragment, a raw List, a
 * DeliveryAddress and the join point taken from four state slots, then returns null.
 */
package com.bramenia.tutor.module.address;

import com.bramenia.tutor.module.model.misc.DeliveryAddress;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure: replays the captured call state into the original method body.

public class AddressManageListDeliveryAdvice extends AroundClosure {
    public AddressManageListDeliveryAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The List cast is unchecked, so a list holding the wrong element type only fails later,
        // when its items are read.
        AddressListFragment.refreshAddresses((AddressListFragment) state[0], (List) state[1], (DeliveryAddress) state[2], (JoinPoint) state[3]);
        return null;
    }
}
