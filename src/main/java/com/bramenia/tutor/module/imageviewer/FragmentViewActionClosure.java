/*
 * Defers setupBodyImpl for around advice. run unpacks the captured state as fragment, the View
 * being set up, then the JoinPoint, and declares Throwable because the target may throw.
 */
package com.bramenia.tutor.module.imageviewer;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FragmentViewActionClosure extends AroundClosure {
    public FragmentViewActionClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        PickImagesFragment.setupBodyImpl((PickImagesFragment) state[0], (View) state[1], (JoinPoint)state[2]);
        return null;
    }
}
