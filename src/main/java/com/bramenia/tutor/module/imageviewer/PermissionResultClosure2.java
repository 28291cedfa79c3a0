/*
 * Defers onRequestPermissionsResultImpl so around advice can run it. The captured state holds the
 * fragment, the boxed request code, the permissions array, the grant results and the JoinPoint, in
 * that order.
 */
package com.bramenia.tutor.module.imageviewer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PermissionResultClosure2 extends AroundClosure {
    public PermissionResultClosure2(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The request code arrives boxed in state[1] and is unboxed with Conversions.intValue. The
        // two arrays are cast directly.
        PickImagesFragment.onRequestPermissionsResultImpl(
            (PickImagesFragment) state[0], 
            Conversions.intValue(state[1]), 
            (String[]) state[2], 
            (int[]) state[3], 
            (JoinPoint)state[4]);
        return null;
    }
}
