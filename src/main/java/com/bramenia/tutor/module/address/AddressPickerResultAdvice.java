/*
 * Proceeds into EditAddressFragment.handleActivityResult with the fragment, two unboxed ints, an
 * Intent and the join point, and returns null; the layout matches AddressManageResultAdvice.
 */
package com.bramenia.tutor.module.address;

import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// Around-advice closure: replays the captured call state into the original method body.

public class AddressPickerResultAdvice extends AroundClosure {
    public AddressPickerResultAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Both ints share a type, so state built in the wrong order still compiles and runs, but
        // passes each value in the other's place.
        EditAddressFragment.handleActivityResult((EditAddressFragment) state[0], Conversions.intValue(state[1]), Conversions.intValue(state[2]), (Intent) state[3], (JoinPoint) state[4]);
        return null;
    }
}
