/*
 * Calls AddressFragment.doCleanup with the fragment at state index 0 and the join point at index
 * 1, then returns null.
 */
package com.bramenia.tutor.module.address;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CleanupClosure extends AroundClosure {
    public CleanupClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AddressFragment.doCleanup((AddressFragment) state[0], (JoinPoint) state[1]);
        return null;
    }

}
