/*
 * Proceeds into EditAddressFragment.setupViewImpl with the fragment, a LayoutInflater, a View, a
 * Bundle and the join point from five slots; run returns null and passes on any Throwable.
 */
package com.bramenia.tutor.module.address;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure: replays the captured call state into the original method body.

public class AddressPickerInflateAdvice extends AroundClosure {
    public AddressPickerInflateAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Slot 2 is a View and slot 3 a Bundle, and reordering them breaks the casts.
        EditAddressFragment.setupViewImpl((EditAddressFragment) state[0], (LayoutInflater) state[1], (View) state[2], (Bundle) state[3], (JoinPoint) state[4]);
        return null;
    }
}
