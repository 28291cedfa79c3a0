/*
 * Holds a PhotoAspect, inflater, parent ViewGroup, saved-state Bundle and join point, and returns
 * runOnCreateView's result unchanged so the advice can pass it back as the advised call's value.
 */
package com.bramenia.tutor.module.photo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PhotoFragmentViewCreateClosure extends AroundClosure {

    public PhotoFragmentViewCreateClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return PhotoAspect.runOnCreateView((PhotoAspect) state[0], (LayoutInflater) state[1], (ViewGroup) state[2], (Bundle) state[3], (JoinPoint) state[4]);
    }
}
