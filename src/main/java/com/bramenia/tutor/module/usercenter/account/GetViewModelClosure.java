/*
 * Lets an AspectJ around advice proceed into NameGuideFragment.getViewModelBody and return its
 * result.
 */
package com.bramenia.tutor.module.usercenter.account;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetViewModelClosure extends AroundClosure {
    public GetViewModelClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] _ajc_state) {
        Object[] state = this.state;
        // The body's result goes straight back to the advice as run's return value.
        return NameGuideFragment.getViewModelBody((NameGuideFragment) state[0], (JoinPoint) state[1]);
    }
}
