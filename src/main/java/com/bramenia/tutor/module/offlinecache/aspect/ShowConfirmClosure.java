/*
 * Around closure for OfflineCacheHomeFragment.showConfirmDialog that carries two Function0
 * callbacks along with the fragment and join point.
 */
package com.bramenia.tutor.module.offlinecache.aspect;

import kotlin.jvm.functions.Function0;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShowConfirmClosure extends AroundClosure {
    public ShowConfirmClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 1 is the delete callback and slot 2 the cancel callback, matching
        // showConfirmDialog's parameter order in the contract.
        OfflineCacheHomeFragment.showConfirmDialog((OfflineCacheHomeFragment) state[0], (Function0) state[1], (Function0) state[2], (JoinPoint) state[3]);
        return null;
    }
}
