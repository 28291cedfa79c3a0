package com.bramenia.tutor.module.address;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure: replays the captured call state into the original method body.

public class AddressManageBundleAdvice extends AroundClosure {
    public AddressManageBundleAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot order is fragment, bundle, join point. The bundle is passed through as captured,
        // with no check of its own.
        AddressListFragment.restoreState((AddressListFragment) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
