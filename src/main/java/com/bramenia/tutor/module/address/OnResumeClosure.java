/*
 * Deferred call to EditAddressFragment._WeavePerformDelete for around advice; state holds the
 * fragment and join point, and run returns null.
 */
package com.bramenia.tutor.module.address;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnResumeClosure extends AroundClosure {
    public OnResumeClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        EditAddressFragment._WeavePerformDelete((EditAddressFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
