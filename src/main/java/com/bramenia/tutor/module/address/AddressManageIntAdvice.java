package com.bramenia.tutor.module.address;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// Around-advice closure: replays the captured call state into the original method body.

public class AddressManageIntAdvice extends AroundClosure {
    public AddressManageIntAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Fragment then join point. The int count is boxed here because the advice receives an
        // Object.
        return Conversions.intObject(AddressListFragment.getCount((AddressListFragment) state[0], (JoinPoint) state[1]));
    }
}
