/*
 * Resumes MomentPresenterImpl's praise-error handling from an around advice and returns the body's
 * boolean result.
 */
package com.bramenia.tutor.module.moment.timeline;

import com.bramenia.tutor.infra.api.base.NetApiException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class NetErrorHandledAdviceClosure extends AroundClosure {
    public NetErrorHandledAdviceClosure(Object args[]) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 1 is the boxed moment id and slot 2 the exception. The boolean result is boxed for
        // proceed.
        return Conversions.booleanObject(MomentPresenterImpl.handlePraiseError((MomentPresenterImpl) state[0], Conversions.longValue(state[1]), (NetApiException) state[2], (JoinPoint) state[3]));
    }
}
