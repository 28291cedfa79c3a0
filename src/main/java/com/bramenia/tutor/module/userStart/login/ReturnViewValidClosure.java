/*
 * Replays QuickLoginFragment.isFirstResumeBody for AspectJ around advice. The primitive boolean
 * result is boxed with Conversions.booleanObject, because run can only return an Object to
 * proceed.
 */
package com.bramenia.tutor.module.userStart.login;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ReturnViewValidClosure extends AroundClosure {
    public ReturnViewValidClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] _AroundClosure_state) {
        Object[] state = this.state;
        Object thisObject = state[0];
        return Conversions.booleanObject(QuickLoginFragment.isFirstResumeBody((QuickLoginFragment) thisObject, (JoinPoint) state[1]));
    }
}
