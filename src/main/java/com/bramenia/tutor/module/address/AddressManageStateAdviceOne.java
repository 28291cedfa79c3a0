package com.bramenia.tutor.module.address;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure: replays the captured call state into the original method body.

public class AddressManageStateAdviceOne extends AroundClosure {
    public AddressManageStateAdviceOne(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Fragment in slot 0, join point in slot 1. A void target, so null is returned to the
        // advice.
        AddressListFragment.refreshList((AddressListFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
