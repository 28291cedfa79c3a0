/*
 * Around closure for OfflineCacheHomeFragment.createView that passes the inflater, container and
 * saved-state bundle stored in state.
 */
package com.bramenia.tutor.module.offlinecache.aspect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CreateViewClosure extends AroundClosure {
    public CreateViewClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Unlike the void closures, this one returns createView's result, so the value the advice
        // proceeds with becomes the fragment's view.
        return OfflineCacheHomeFragment.createView((OfflineCacheHomeFragment) state[0], (LayoutInflater) state[1], (ViewGroup) state[2], (Bundle) state[3], (JoinPoint) state[4]);
    }
}
