package com.bramenia.tutor.module.lessonoverview.overview;

import com.bramenia.tutor.infra.api.base.NetApiException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around closure: run passes the fragment, the NetApiException in slot one and the join
 * point in slot two to renderCheckOrderFail, lets exceptions propagate, then returns null.
 */
public class NetErrorDismissClosure extends AroundClosure {

    public NetErrorDismissClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        LessonOverviewFragment.renderCheckOrderFail((LessonOverviewFragment) state[0], (NetApiException) state[1], (JoinPoint) state[2]);
        return null;
    }
}
