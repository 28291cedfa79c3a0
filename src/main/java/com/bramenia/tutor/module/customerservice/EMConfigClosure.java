/*
 * Wraps CustomerServiceFragment.applyEMConfig for around advice; run reads state as fragment,
 * EMConfig and join point, and returns null.
 */
package com.bramenia.tutor.module.customerservice;

import com.bramenia.tutor.module.customerservice.model.EMConfig;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EMConfigClosure extends AroundClosure {
    public EMConfigClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) throws java.lang.Throwable {
        Object[] state = ((Object[]) this.state);
        CustomerServiceFragment.applyEMConfig((CustomerServiceFragment) state[0], (EMConfig) state[1], (JoinPoint) state[2]);
        return null;
    }
}
