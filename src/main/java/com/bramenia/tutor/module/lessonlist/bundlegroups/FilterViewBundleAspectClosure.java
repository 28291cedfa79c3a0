/*
 * Around-closure whose run calls FragmentAspect.viewBundleAroundBody with the captured aspect,
 * View, Bundle and join point, returning null in place of any result.
 */
package com.bramenia.tutor.module.lessonlist.bundlegroups;

import android.os.Bundle;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FilterViewBundleAspectClosure extends AroundClosure {
    public FilterViewBundleAspectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        FragmentAspect.viewBundleAroundBody((FragmentAspect) state[0], (View) state[1], (Bundle) state[2],
                (JoinPoint) state[3]);
        return null;
    }
}
