/*
 * AspectJ around closure that calls MentorQAListFragment.showListError using six state slots: the
 * fragment, two unboxed booleans, a NetApiException, a kotlin Function0 and the join point.
 */
package com.bramenia.tutor.module.qa;

import com.bramenia.tutor.infra.api.base.NetApiException;

import kotlin.jvm.functions.Function0;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class NetErrorClosure extends AroundClosure {

    public NetErrorClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The exception and function slots are plain casts, so nulls in them pass through
        // unchanged.
        MentorQAListFragment.showListError((MentorQAListFragment) state[0], Conversions.booleanValue(state[1]), Conversions.booleanValue(state[2]), (NetApiException) state[3], (Function0) state[4], (JoinPoint) state[5]);
        return null;
    }
}
