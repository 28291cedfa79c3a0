/*
 * Proceeds into EditAddressFragment.handleApiError with the fragment, a NetApiException and the
 * join point, and boxes its boolean answer so around-advice can return it as an Object.
 */
package com.bramenia.tutor.module.address;

import com.bramenia.tutor.infra.api.base.NetApiException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// Around-advice closure: replays the captured call state into the original method body.

public class AddressPickerErrorFlagAdvice extends AroundClosure {
    public AddressPickerErrorFlagAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Conversions.booleanObject wraps the primitive, e.g. false becomes Boolean.FALSE, which
        // the caller must unbox again.
        return Conversions.booleanObject(EditAddressFragment.handleApiError((EditAddressFragment) state[0], (NetApiException) state[1], (JoinPoint) state[2]));
    }
}
