package com.bramenia.tutor.module.address;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// Around-advice closure: replays the captured call state into the original method body.

public class AddressPickerCheckFlagAdvice extends AroundClosure {
    public AddressPickerCheckFlagAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Fragment sits in slot 0 and join point in slot 1. The boolean result is boxed before
        // returning to the advice.
        return Conversions.booleanObject(EditAddressFragment.validateFields((EditAddressFragment) state[0], (JoinPoint) state[1]));
    }
}
