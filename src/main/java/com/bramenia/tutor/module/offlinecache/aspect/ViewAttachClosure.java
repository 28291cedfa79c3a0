/*
 * Around closure that replays OfflineCacheHomeFragment.onViewAttached with the fragment, the
 * attached View and the join point held in state.
 */
package com.bramenia.tutor.module.offlinecache.aspect;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ViewAttachClosure extends AroundClosure {
    public ViewAttachClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 1 must be a View or null for the cast to succeed.
        OfflineCacheHomeFragment.onViewAttached((OfflineCacheHomeFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
