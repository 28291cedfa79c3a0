/*
 * Deferred call to EditAddressFragment._WeaveHookShowDeleteErrorToast for around advice; state
 * holds the fragment and join point, and run returns null.
 */
package com.bramenia.tutor.module.address;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnDestroyClosure extends AroundClosure {
    public OnDestroyClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        EditAddressFragment._WeaveHookShowDeleteErrorToast((EditAddressFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
