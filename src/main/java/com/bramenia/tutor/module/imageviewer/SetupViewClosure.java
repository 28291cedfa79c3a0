/*
 * Lets around advice resume setupView: run passes the fragment from state[0] to the static Impl,
 * then the inflater, view and bundle in the order setupView received them.
 */
package com.bramenia.tutor.module.imageviewer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure of ImageViewerFragment.setupView: proceeds into setupViewImpl with the arguments
 * held in state, the join point last.
 */
public class SetupViewClosure extends AroundClosure {
    public SetupViewClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // A null entry passes through these casts unchanged; only an entry of the wrong type
        // throws ClassCastException.
        ImageViewerFragment.setupViewImpl((ImageViewerFragment) state[0], (LayoutInflater) state[1], (View) state[2], (Bundle) state[3], (JoinPoint) state[4]);
        return null;
    }
}
