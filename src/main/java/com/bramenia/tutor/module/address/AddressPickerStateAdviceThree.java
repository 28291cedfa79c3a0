package com.bramenia.tutor.module.address;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure: replays the captured call state into the original method body.

public class AddressPickerStateAdviceThree extends AroundClosure {
    public AddressPickerStateAdviceThree(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Expects exactly fragment then join point in the captured state. The target returns
        // nothing, so null is handed back.
        EditAddressFragment.performUpdate((EditAddressFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
