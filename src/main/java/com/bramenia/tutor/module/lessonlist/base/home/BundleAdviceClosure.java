/*
 * Continues the intercepted LessonChannelsFragment onCreate for around advice, passing the
 * captured fragment and saved-state Bundle to onCreateBody.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BundleAdviceClosure extends AroundClosure {
    public BundleAdviceClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LessonChannelsFragment.onCreateBody((LessonChannelsFragment) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        // The body returns nothing, so proceed yields null.
        return null;
    }
}
