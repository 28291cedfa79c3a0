/*
 * Calls AddressFragment.doSetupView with the fragment, inflater, root view, saved Bundle and join
 * point in that order. Its run declares Throwable, so exceptions from that method pass through
 * unwrapped.
 */
package com.bramenia.tutor.module.address;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SetupViewClosure extends AroundClosure {
    public SetupViewClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        AddressFragment.doSetupView((AddressFragment) state[0], (LayoutInflater) state[1], (View) state[2], (Bundle) state[3], (JoinPoint) state[4]);
        return null;
    }

}
