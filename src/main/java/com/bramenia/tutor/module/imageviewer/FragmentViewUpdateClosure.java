/*
 * Defers setupBottomBarImpl for around advice. run reads the fragment, the View and the JoinPoint
 * from the captured state by index and returns null.
 */
package com.bramenia.tutor.module.imageviewer;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FragmentViewUpdateClosure extends AroundClosure {
    public FragmentViewUpdateClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PickImagesFragment.setupBottomBarImpl((PickImagesFragment) state[0], (View) state[1], (JoinPoint)state[2]);
        return null;
    }
}
