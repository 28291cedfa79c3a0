/*
 * Stores a SingleImageFragment, a Bundle and a JoinPoint, and on run passes them to
 * SingleImageFragment.readArguments, returning null.
 */
package com.bramenia.tutor.module.imageviewer;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ViewerAspectBundleAdvice extends AroundClosure {
    public ViewerAspectBundleAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Casting null succeeds, so a null Bundle in slot 1 is passed through unchanged.
        SingleImageFragment.readArguments((SingleImageFragment) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
