/*
 * Defers onExternalStoragePermissionDeniedImpl for around advice. run reads the fragment and
 * JoinPoint from the captured state by position, ignoring the args passed in.
 */
package com.bramenia.tutor.module.imageviewer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FragmentEventClosure extends AroundClosure {
    public FragmentEventClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PickImagesFragment.onExternalStoragePermissionDeniedImpl((PickImagesFragment) state[0], (JoinPoint)state[1]);
        return null;
    }
}
