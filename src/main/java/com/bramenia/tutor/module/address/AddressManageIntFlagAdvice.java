/*
 * Lets around-advice proceed into the static AddressListFragment.resolveAddressItem, which takes
 * no fragment: state holds a boxed int, two boxed booleans and the join point.
 */
package com.bramenia.tutor.module.address;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// Around-advice closure: replays the captured call state into the original method body.

public class AddressManageIntFlagAdvice extends AroundClosure {
    public AddressManageIntFlagAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 0 is an int rather than a fragment, so this closure must be built with the int
        // first.
        return AddressListFragment.resolveAddressItem(Conversions.intValue(state[0]), Conversions.booleanValue(state[1]), Conversions.booleanValue(state[2]), (JoinPoint) state[3]);
    }
}
