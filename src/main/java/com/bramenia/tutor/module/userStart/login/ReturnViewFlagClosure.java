/*
 * Replays QuickLoginFragment.isQuickLoginEnabledBody for AspectJ around advice. The boolean result
 * is boxed with Conversions.booleanObject, because run returns Object and proceed expects a
 * wrapper it can unbox.
 */
package com.bramenia.tutor.module.userStart.login;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ReturnViewFlagClosure extends AroundClosure {
    public ReturnViewFlagClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] _AroundClosure_state) {
        Object[] state = this.state;
        Object thisObject = state[0];
        return Conversions.booleanObject(QuickLoginFragment.isQuickLoginEnabledBody((QuickLoginFragment) thisObject, (JoinPoint) state[1]));
    }
}
