/*
 * Closure passed to TutorAspect by getLayoutId. Its run boxes the int from getLayoutResIdImpl with
 * Conversions.intObject so it can travel through weaveTutor's Object result, which getLayoutId
 * unboxes.
 */
package com.bramenia.tutor.module.usercenter.account;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class LayoutResIdClosure extends AroundClosure {
    public LayoutResIdClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(ClipAvatarFragment.getLayoutResIdImpl((ClipAvatarFragment) state[0], (JoinPoint) state[1]));
    }
}
