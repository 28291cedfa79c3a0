/*
 * Defers the fragment's setupHeadImpl so advice can run it. The captured state must hold the
 * fragment, the head View and the JoinPoint, in that order.
 */
package com.bramenia.tutor.module.imageviewer;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FragmentViewClickClosure extends AroundClosure {
    public FragmentViewClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PickImagesFragment.setupHeadImpl((PickImagesFragment) state[0], (View) state[1], (JoinPoint)state[2]);
        return null;
    }
}
