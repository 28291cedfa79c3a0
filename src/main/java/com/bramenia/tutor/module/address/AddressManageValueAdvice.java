package com.bramenia.tutor.module.address;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure: replays the captured call state into the original method body.

public class AddressManageValueAdvice extends AroundClosure {
    public AddressManageValueAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Fragment then join point. The target's result goes back as is, with no boxing step.
        return AddressListFragment.getLayoutId((AddressListFragment) state[0], (JoinPoint) state[1]);
    }
}
