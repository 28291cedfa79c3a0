/*
 * Holds the fragment, inflater, view, saved-state Bundle and join point in the order setupView
 * builds them; run casts each slot back and calls runSetupView, returning null.
 */
package com.bramenia.tutor.module.photo;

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
    public Object run(Object[] args) {
        Object[] state = this.state;
        PhotoTakeFragment.runSetupView((PhotoTakeFragment) state[0], (LayoutInflater) state[1], (View) state[2], (Bundle) state[3], (JoinPoint) state[4]);
        return null;
    }
}
