package com.bramenia.tutor.module.address;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// Around-advice closure: replays the captured call state into the original method body.

public class AddressManageCheckAdvice extends AroundClosure {
    public AddressManageCheckAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot order is fragment, boxed boolean, join point. The flag is unboxed before the call,
        // and the result is returned unchanged.
        return AddressListFragment.setVisible((AddressListFragment) state[0], Conversions.booleanValue(state[1]), (JoinPoint) state[2]);
    }
}
