/*
 * Proceeds into EditAddressFragment.returnResult with the fragment, a DeliveryAddress, a boolean
 * and the join point, and returns null.
 */
package com.bramenia.tutor.module.address;

import com.bramenia.tutor.module.model.misc.DeliveryAddress;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// Around-advice closure: replays the captured call state into the original method body.

public class AddressPickerDeliverySelectAdvice extends AroundClosure {
    public AddressPickerDeliverySelectAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The boolean travels boxed in slot 2 because state is an Object array, and
        // Conversions.booleanValue restores the primitive before the call.
        EditAddressFragment.returnResult((EditAddressFragment) state[0], (DeliveryAddress) state[1], Conversions.booleanValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
