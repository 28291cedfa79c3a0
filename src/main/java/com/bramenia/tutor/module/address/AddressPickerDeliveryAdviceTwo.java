/*
 * Proceeds into EditAddressFragment.finishWithoutSync using the fragment, DeliveryAddress and join
 * point stored at construction, and returns null.
 */
package com.bramenia.tutor.module.address;

import com.bramenia.tutor.module.model.misc.DeliveryAddress;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure: replays the captured call state into the original method body.

public class AddressPickerDeliveryAdviceTwo extends AroundClosure {
    public AddressPickerDeliveryAdviceTwo(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Uses the same slot layout as AddressPickerDeliveryAdviceOne but a different target, so
        // the two classes must not be swapped.
        EditAddressFragment.finishWithoutSync((EditAddressFragment) state[0], (DeliveryAddress) state[1], (JoinPoint) state[2]);
        return null;
    }
}
