/*
 * Captures a fragment call that receives a NetApiException, letting around advice run the
 * intercepted handler body with the stored error.
 */
package com.bramenia.tutor.module.payment;

import com.bramenia.tutor.infra.api.base.NetApiException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NetApiExceptionAdviceClosure extends AroundClosure {
    
    public NetApiExceptionAdviceClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // run yields null here, so the advice sees no result from this call.
        BaseOpenOrderFragment.netApiExceptionAroundBody((BaseOpenOrderFragment) state[0], (NetApiException) state[1], (JoinPoint) state[2]);
        return null;
    }
}
