/*
 * Calls ChooseAddressFragment.doOnDestroy on the fragment at state index 0, passing the join point
 * stored at index 1.
 */
package com.bramenia.tutor.module.address;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DestroyClosure extends AroundClosure {
    public DestroyClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ((ChooseAddressFragment) state[0]).doOnDestroy((JoinPoint) state[1]);
        return null;
    }

}
