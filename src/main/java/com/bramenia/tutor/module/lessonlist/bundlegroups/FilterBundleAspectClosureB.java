/*
 * Around-closure whose run passes the captured FilterStateAspect, Bundle and join point to
 * FilterStateAspect.secondBundleAroundBody, then returns null.
 */
package com.bramenia.tutor.module.lessonlist.bundlegroups;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FilterBundleAspectClosureB extends AroundClosure {
    public FilterBundleAspectClosureB(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        FilterStateAspect.secondBundleAroundBody((FilterStateAspect) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
