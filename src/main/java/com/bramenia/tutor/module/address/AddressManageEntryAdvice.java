package com.bramenia.tutor.module.address;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure: replays the captured call state into the original method body.

public class AddressManageEntryAdvice extends AroundClosure {
    public AddressManageEntryAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Fragment then join point. The result is returned directly, so it is already an Object.
        return AddressListFragment.isEmpty((AddressListFragment) state[0], (JoinPoint) state[1]);
    }
}
