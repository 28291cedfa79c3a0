package com.bramenia.tutor.module.address;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure: replays the captured call state into the original method body.

public class AddressPickerValueAdvice extends AroundClosure {
    public AddressPickerValueAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Fragment then join point. The built value is passed straight back without any
        // conversion.
        return EditAddressFragment.buildAddressFromView((EditAddressFragment) state[0], (JoinPoint) state[1]);
    }
}
