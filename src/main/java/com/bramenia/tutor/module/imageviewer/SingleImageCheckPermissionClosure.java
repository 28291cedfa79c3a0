/*
 * Closure that runs checkReadStoragePermission on the fragment and JoinPoint from state slots 0
 * and 1, and boxes the boolean with Conversions.booleanObject because around advice returns
 * Object.
 */
package com.bramenia.tutor.module.imageviewer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SingleImageCheckPermissionClosure extends AroundClosure {

    public SingleImageCheckPermissionClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.booleanObject(SingleImageFragment.checkReadStoragePermission((SingleImageFragment) state[0],
                (JoinPoint) state[1]));
    }
}
