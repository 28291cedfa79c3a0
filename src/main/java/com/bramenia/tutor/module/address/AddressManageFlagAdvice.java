package com.bramenia.tutor.module.address;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// Around-advice closure: replays the captured call state into the original method body.

public class AddressManageFlagAdvice extends AroundClosure {
    public AddressManageFlagAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Fragment then join point. The primitive boolean result is boxed because run must return
        // an Object.
        return Conversions.booleanObject(AddressListFragment.hasMore((AddressListFragment) state[0], (JoinPoint) state[1]));
    }
}
