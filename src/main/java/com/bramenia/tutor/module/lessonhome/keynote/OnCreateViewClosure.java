/*
 * Lets around advice on onCreateView proceed: once the advice proceeds, run unpacks the captured
 * state and calls the static doCreateView, which holds the real body.
 */
package com.bramenia.tutor.module.lessonhome.keynote;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * State holds the fragment, the inflater, the container, the saved state and the join point, in
 * the order onCreateView packs them; run returns the created view.
 */
public class OnCreateViewClosure extends AroundClosure {
    public OnCreateViewClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The view goes back unchanged through proceed, and the casts must match the packing
        // order.
        return KeynotePagesFragment.doCreateView((KeynotePagesFragment) state[0], (LayoutInflater) state[1],
                (ViewGroup) state[2], (Bundle) state[3], (JoinPoint) state[4]);
    }
}
