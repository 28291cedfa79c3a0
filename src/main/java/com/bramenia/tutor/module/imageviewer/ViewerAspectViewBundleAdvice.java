/*
 * Stores a SingleImageFragment, a View, a Bundle and a JoinPoint, and run hands them to
 * SingleImageFragment.setupViews, with throws Throwable letting its exceptions propagate.
 */
package com.bramenia.tutor.module.imageviewer;

import android.os.Bundle;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ViewerAspectViewBundleAdvice extends AroundClosure {
    public ViewerAspectViewBundleAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Slot order must match the array given to the constructor.
        SingleImageFragment.setupViews((SingleImageFragment) state[0], (View) state[1], (Bundle) state[2], (JoinPoint) state[3]);
        return null;
    }
}
