/*
 * Lets an AspectJ around advice carry on with a selection change: run takes the fragment, the
 * selection set and the join point from the captured state and calls
 * DownloadFragment.applySelection.
 */
package com.bramenia.tutor.module.offlinecache.aspect;

import java.util.Set;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ApplySelectionClosure extends AroundClosure {

    public ApplySelectionClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The slots are fixed: 0 is the target, 1 the set, 2 the join point. Any other order fails
        // at the casts below.
        Object[] state = this.state;
        DownloadFragment target = (DownloadFragment) state[0];
        Set selection = (Set) state[1];
        JoinPoint joinPoint = (JoinPoint) state[2];
        DownloadFragment.applySelection(target, selection, joinPoint);
        return null;
    }
}
