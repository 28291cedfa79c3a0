/*
 * Proceeds into AddressListFragment.onActivityResult with the fragment, two boxed ints, an Intent
 * and the join point, in the shape of the Android activity-result callback; run returns null.
 */
package com.bramenia.tutor.module.address;

import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// Around-advice closure: replays the captured call state into the original method body.

public class AddressManageResultAdvice extends AroundClosure {
    public AddressManageResultAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Slots 1 and 2 are unboxed in that order, and both are ints, so swapping them when the
        // state is built would silently swap the two arguments.
        AddressListFragment.onActivityResult((AddressListFragment) state[0], Conversions.intValue(state[1]), Conversions.intValue(state[2]), (Intent) state[3], (JoinPoint) state[4]);
        return null;
    }
}
