package com.bramenia.tutor.module.address;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// Around-advice closure: replays the captured call state into the original method body.

public class AddressPickerIntAdvice extends AroundClosure {
    public AddressPickerIntAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The layout id comes back as a primitive int, so it is boxed for the Object return of
        // run.
        return Conversions.intObject(EditAddressFragment.getLayoutResIdImpl((EditAddressFragment) state[0], (JoinPoint) state[1]));
    }
}
