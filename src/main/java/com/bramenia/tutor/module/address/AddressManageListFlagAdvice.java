/*
 * Proceeds into AddressListFragment.setAddressItems from four state slots: fragment, raw List,
 * boxed boolean and join point; run returns null and lets any Throwable from the call propagate.
 */
package com.bramenia.tutor.module.address;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// Around-advice closure: replays the captured call state into the original method body.

public class AddressManageListFlagAdvice extends AroundClosure {
    public AddressManageListFlagAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Conversions.booleanValue unboxes slot 2, e.g. Boolean.TRUE becomes true.
        AddressListFragment.setAddressItems((AddressListFragment) state[0], (List) state[1], Conversions.booleanValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
