package com.bramenia.tutor.module.address;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure: replays the captured call state into the original method body.

public class AddressPickerListAdvice extends AroundClosure {
    public AddressPickerListAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot order is fragment, list, join point. The list is cast raw, so its element type is
        // not checked here.
        return EditAddressFragment.formatAreas((EditAddressFragment) state[0], (List) state[1], (JoinPoint) state[2]);
    }
}
