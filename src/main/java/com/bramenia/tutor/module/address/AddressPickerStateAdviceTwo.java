package com.bramenia.tutor.module.address;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure: replays the captured call state into the original method body.

public class AddressPickerStateAdviceTwo extends AroundClosure {
    public AddressPickerStateAdviceTwo(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Slot 0 holds the fragment and slot 1 the join point, so the packing side must keep that
        // order.
        EditAddressFragment.submitAddress((EditAddressFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
