/*
 * Wraps a call to CustomerServiceFragment.handleBundle for around advice; run reads state as
 * fragment, Bundle and join point, and returns null.
 */
package com.bramenia.tutor.module.customerservice;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BundleClosure extends AroundClosure {
    public BundleClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) throws java.lang.Throwable {
        Object[] state = ((Object[]) this.state);
        CustomerServiceFragment.handleBundle((CustomerServiceFragment) state[0], (android.os.Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
