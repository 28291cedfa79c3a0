package com.bramenia.tutor.module.address;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure: replays the captured call state into the original method body.

public class AddressPickerStateAdviceFour extends AroundClosure {
    public AddressPickerStateAdviceFour(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Expects fragment then join point in the captured state. A void target, so the closure
        // always returns null.
        EditAddressFragment.performAdd((EditAddressFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
