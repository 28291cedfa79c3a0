package com.bramenia.tutor.module.address;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Wraps a deferred call to ChooseAddressFragment.doSetupView so around advice can decide
 * whether and when it runs.
 */
public class OnCreateViewClosure extends AroundClosure {
    public OnCreateViewClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state slots must stay in the order the creator packed them: fragment, inflater,
        // view, bundle, join point. A mismatch fails with ClassCastException.
        ChooseAddressFragment.doSetupView((ChooseAddressFragment) state[0], (LayoutInflater) state[1], (View) state[2], (Bundle) state[3], (JoinPoint) state[4]);
        return null;
    }
}
