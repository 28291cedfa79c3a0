/*
 * AspectJ around closure: run casts the stored fragment, Bundle and join point, in that order, and
 * hands them to restoreState, returning null.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BundleRestoreClosure extends AroundClosure {

    public BundleRestoreClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LessonOverviewFragment.restoreState((LessonOverviewFragment) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
