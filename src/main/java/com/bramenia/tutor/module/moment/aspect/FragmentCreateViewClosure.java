/*
 * AspectJ around closure that rebuilds MomentPraisesFragment's view-creation call from captured
 * state and returns the body's result.
 */
package com.bramenia.tutor.module.moment.aspect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FragmentCreateViewClosure extends AroundClosure {
    public FragmentCreateViewClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots: fragment, inflater, parent ViewGroup, saved Bundle, join point; the order must
        // match the constructor's array.
        return MomentPraisesFragment.onCreateViewBody((MomentPraisesFragment) state[0], (LayoutInflater) state[1], (ViewGroup) state[2], (Bundle) state[3], (JoinPoint) state[4]);
    }
}
