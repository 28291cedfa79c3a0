/*
 * Around closure that replays OfflineCacheHomeFragment.onViewClick with the fragment, the clicked
 * View and the join point held in state.
 */
package com.bramenia.tutor.module.offlinecache.aspect;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ViewClickClosure extends AroundClosure {
    public ViewClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Returns null because onViewClick produces no value.
        OfflineCacheHomeFragment.onViewClick((OfflineCacheHomeFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
