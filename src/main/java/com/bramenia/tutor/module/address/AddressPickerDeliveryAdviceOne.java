/*
 * Proceeds into EditAddressFragment.showSynchronizedDialog with an edit fragment, a
 * DeliveryAddress and the join point taken from three state slots; nothing is returned.
 */
package com.bramenia.tutor.module.address;

import com.bramenia.tutor.module.model.misc.DeliveryAddress;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure: replays the captured call state into the original method body.

public class AddressPickerDeliveryAdviceOne extends AroundClosure {
    public AddressPickerDeliveryAdviceOne(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // run's own args are ignored, and only the state captured at construction reaches the
        // call.
        EditAddressFragment.showSynchronizedDialog((EditAddressFragment) state[0], (DeliveryAddress) state[1], (JoinPoint) state[2]);
        return null;
    }
}
