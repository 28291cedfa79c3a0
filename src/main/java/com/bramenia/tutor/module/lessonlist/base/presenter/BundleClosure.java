/*
 * AspectJ around closure for bundle handling: state holds the fragment, the Bundle and the join
 * point in that order. Run passes them to LessonListBaseFragment.handleBundle and returns null.
 */
package com.bramenia.tutor.module.lessonlist.base.presenter;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BundleClosure extends AroundClosure {
    public BundleClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LessonListBaseFragment.handleBundle((LessonListBaseFragment) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
