/*
 * AspectJ around-closure whose run casts state slots 0 to 2 to PhotoAspect, Bundle and JoinPoint.
 * It passes them to PhotoAspect.bundleAroundBody and returns null.
 */
package com.bramenia.tutor.module.photo;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BundleClosure extends AroundClosure {
    public BundleClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        PhotoAspect.bundleAroundBody((PhotoAspect) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
