package com.bramenia.tutor.module.address;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure: replays the captured call state into the original method body.

public class AddressPickerStateAdviceOne extends AroundClosure {
    public AddressPickerStateAdviceOne(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Slot 0 is the fragment and slot 1 the join point. Reordering the packed array breaks
        // these casts at runtime.
        EditAddressFragment.checkNetworkThenConfirm((EditAddressFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
