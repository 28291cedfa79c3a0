package com.bramenia.tutor.module.address;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure: replays the captured call state into the original method body.

public class AddressManageRefreshAdvice extends AroundClosure {
    public AddressManageRefreshAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Fragment then join point. The returned value is passed back without conversion.
        return AddressListFragment.getHeader((AddressListFragment) state[0], (JoinPoint) state[1]);
    }
}
