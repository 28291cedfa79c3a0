package com.bramenia.tutor.module.address;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure: replays the captured call state into the original method body.

public class AddressManageStateAdviceThree extends AroundClosure {
    public AddressManageStateAdviceThree(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Fragment in slot 0, join point in slot 1. Nothing is returned from the target, so the
        // closure yields null.
        AddressListFragment.onLoadMore((AddressListFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
