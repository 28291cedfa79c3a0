/*
 * Replays QuickLoginFragment.getKeyFromBody for AspectJ around advice. That method gives an int,
 * and run must return Object, so the int is boxed before it goes back to proceed.
 */
package com.bramenia.tutor.module.userStart.login;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ReturnViewCountClosure extends AroundClosure {
    public ReturnViewCountClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] _AroundClosure_state) {
        Object[] state = this.state;
        Object thisObject = state[0];
        return Conversions.intObject(QuickLoginFragment.getKeyFromBody((QuickLoginFragment) thisObject, (JoinPoint) state[1]));
    }
}
