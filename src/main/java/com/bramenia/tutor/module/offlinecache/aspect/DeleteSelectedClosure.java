/*
 * Around closure for OfflineCacheHomeFragment.deleteSelected; run passes the fragment, the
 * selected set and the join point held in state.
 */
package com.bramenia.tutor.module.offlinecache.aspect;

import java.util.Set;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DeleteSelectedClosure extends AroundClosure {
    public DeleteSelectedClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The Set is passed raw and unchecked, so its element type depends entirely on the caller
        // that built state.
        OfflineCacheHomeFragment.deleteSelected((OfflineCacheHomeFragment) state[0], (Set) state[1], (JoinPoint) state[2]);
        return null;
    }
}
