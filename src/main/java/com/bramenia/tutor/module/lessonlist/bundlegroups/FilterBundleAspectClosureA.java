/*
 * Around-closure whose run passes the captured FilterStateAspect, Bundle and join point to
 * FilterStateAspect.firstBundleAroundBody and returns null; run declares no checked exceptions.
 */
package com.bramenia.tutor.module.lessonlist.bundlegroups;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FilterBundleAspectClosureA extends AroundClosure {
    public FilterBundleAspectClosureA(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        FilterStateAspect.firstBundleAroundBody((FilterStateAspect) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
