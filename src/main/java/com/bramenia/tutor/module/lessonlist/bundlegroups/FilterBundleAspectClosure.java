/*
 * Around-closure whose run calls FragmentAspect.bundleAroundBody with the aspect, the Bundle in
 * state[1] and the join point, then returns null.
 */
package com.bramenia.tutor.module.lessonlist.bundlegroups;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FilterBundleAspectClosure extends AroundClosure {
    public FilterBundleAspectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        FragmentAspect.bundleAroundBody((FragmentAspect) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
