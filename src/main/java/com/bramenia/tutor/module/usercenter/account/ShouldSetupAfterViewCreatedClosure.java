/*
 * Lets an AspectJ around advice proceed into MyAvatarFragment.shouldSetupAfterViewCreated and
 * return its boolean answer.
 */
package com.bramenia.tutor.module.usercenter.account;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ShouldSetupAfterViewCreatedClosure extends AroundClosure {
    public ShouldSetupAfterViewCreatedClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] _ajc_state) {
        Object[] state = this.state;
        // Because run must return an Object, Conversions.booleanObject boxes the primitive boolean
        // result.
        return Conversions.booleanObject(MyAvatarFragment.shouldSetupAfterViewCreated((MyAvatarFragment) state[0], (JoinPoint) state[1]));
    }
}
