package com.bramenia.tutor.module.lessonoverview.overview;

import com.bramenia.tutor.infra.api.base.NetApiException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around closure that forwards the stored fragment, NetApiException and join point to
 * renderAdd2CartFail; run ignores its argument, propagates exceptions and returns null.
 */
public class NetErrorHandlerClosure extends AroundClosure {

    public NetErrorHandlerClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        LessonOverviewFragment.renderAdd2CartFail((LessonOverviewFragment) state[0], (NetApiException) state[1], (JoinPoint) state[2]);
        return null;
    }
}
