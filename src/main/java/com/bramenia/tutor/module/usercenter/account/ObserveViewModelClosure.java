/*
 * Lets an AspectJ around advice proceed into NameGuideFragment.observeViewModel with the fragment
 * and the join point.
 */
package com.bramenia.tutor.module.usercenter.account;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ObserveViewModelClosure extends AroundClosure {
    public ObserveViewModelClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] _ajc_state) throws Throwable {
        Object[] state = this.state;
        NameGuideFragment.observeViewModel((NameGuideFragment) state[0], (JoinPoint) state[1]);
        // The body returns no value, so null is handed back.
        return null;
    }
}
