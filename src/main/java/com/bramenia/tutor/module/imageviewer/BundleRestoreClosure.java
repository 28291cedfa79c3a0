/*
 * Defers the fragment's onCreateImpl so around advice can run it later. run ignores its own
 * argument and reads the captured state array as fragment, Bundle, then JoinPoint.
 */
package com.bramenia.tutor.module.imageviewer;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BundleRestoreClosure extends AroundClosure {
    public BundleRestoreClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        PickImagesFragment.onCreateImpl((PickImagesFragment) state[0], (Bundle) state[1], (JoinPoint)state[2]);
        return null;
    }
}
