/*
 * Resumes TimelineFragment's toast of an API error from an around advice, using the captured
 * NetApiException.
 */
package com.bramenia.tutor.module.moment.timeline;

import com.bramenia.tutor.infra.api.base.NetApiException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NetErrorAdviceClosure extends AroundClosure {
    public NetErrorAdviceClosure(Object args[]) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The exception is passed as data in slot 1; run does not throw it.
        TimelineFragment.toastApiErrorBody((TimelineFragment) state[0], (NetApiException) state[1], (JoinPoint) state[2]);
        return null;
    }
}
