/*
 * Lets an AspectJ around advice proceed into AccountInfoFragment.setupInputBody with the fragment
 * and the join point.
 */
package com.bramenia.tutor.module.usercenter.account;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SetupInputClosure extends AroundClosure {
    public SetupInputClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] _ajc_state) {
        Object[] state = this.state;
        NameGuideFragment.setupInputBody((NameGuideFragment) state[0], (JoinPoint) state[1]);
        // The body yields nothing, so run returns null.
        return null;
    }
}
