/*
 * Lets AspectJ around advice proceed into OfflineCacheLessonEpisodesFragment.applyBodySetup by
 * replaying the arguments captured when the closure was built.
 */
package com.bramenia.tutor.module.offlinecache.aspect;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ApplyBodySetupClosure extends AroundClosure {
    public ApplyBodySetupClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] closureState = this.state;
        // Reads the array captured by the constructor, not the run argument. The slot order is
        // fragment, View, then JoinPoint, and null is returned because the target returns nothing.
        OfflineCacheLessonEpisodesFragment.applyBodySetup((OfflineCacheLessonEpisodesFragment) closureState[0], (View) closureState[1], (JoinPoint) closureState[2]);
        return null;
    }
}
