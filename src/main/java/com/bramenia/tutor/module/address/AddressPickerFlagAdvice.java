package com.bramenia.tutor.module.address;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// Around-advice closure: replays the captured call state into the original method body.

public class AddressPickerFlagAdvice extends AroundClosure {
    public AddressPickerFlagAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The target returns a primitive boolean, so it is boxed here because run must return an
        // Object to the advice.
        return Conversions.booleanObject(EditAddressFragment.isBatchUpdate((EditAddressFragment) state[0], (JoinPoint) state[1]));
    }
}
