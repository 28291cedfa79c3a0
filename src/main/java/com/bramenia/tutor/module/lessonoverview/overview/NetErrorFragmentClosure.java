package com.bramenia.tutor.module.lessonoverview.overview;

import com.bramenia.tutor.infra.api.base.NetApiException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around closure: run casts the state to fragment, NetApiException and join point, in that
 * order, calls renderCreateOrderFailed and returns null.
 */
public class NetErrorFragmentClosure extends AroundClosure {

    public NetErrorFragmentClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LessonOverviewFragment.renderCreateOrderFailed((LessonOverviewFragment) state[0], (NetApiException) state[1], (JoinPoint) state[2]);
        return null;
    }
}
