/*
 * Defers onExternalStoragePermissionNeverAskAgainImpl so advice can run it. run ignores its own
 * args and uses the captured fragment and JoinPoint.
 */
package com.bramenia.tutor.module.imageviewer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FragmentVoidClosure extends AroundClosure {
    public FragmentVoidClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PickImagesFragment.onExternalStoragePermissionNeverAskAgainImpl((PickImagesFragment) state[0], (JoinPoint)state[1]);
        return null;
    }
}
