/*
 * Lets an AspectJ around advice proceed into NameGuideFragment.getLayoutResIdBody and return its
 * int result.
 */
package com.bramenia.tutor.module.usercenter.account;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class GetLayoutResIdClosure extends AroundClosure {
    public GetLayoutResIdClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] _ajc_state) {
        Object[] state = this.state;
        // The primitive result is boxed by Conversions.intObject because run can only return an
        // Object.
        return Conversions.intObject(NameGuideFragment.getLayoutResIdBody((NameGuideFragment) state[0], (JoinPoint) state[1]));
    }
}
