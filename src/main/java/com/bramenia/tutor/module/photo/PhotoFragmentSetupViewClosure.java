/*
 * Holds the PhotoAspect, inflater, view, saved-state Bundle and join point in that order; the
 * index order must match the array built by the caller, or the casts in run fail.
 */
package com.bramenia.tutor.module.photo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PhotoFragmentSetupViewClosure extends AroundClosure {

    public PhotoFragmentSetupViewClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        PhotoAspect.runSetupView((PhotoAspect) state[0], (LayoutInflater) state[1], (View) state[2], (Bundle) state[3], (JoinPoint) state[4]);
        return null;
    }
}
